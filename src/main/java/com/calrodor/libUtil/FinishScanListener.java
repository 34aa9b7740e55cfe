/*
 * Callback that receives the full list of ClientScanResult entries once a scan completes.
 */
package com.calrodor.libUtil;

import java.util.ArrayList;

public interface FinishScanListener {
    void onFinishScan(ArrayList<ClientScanResult> arrayList);
}
