/*
 * Holds one public void method, not a constructor, with an empty body.
 */
package com.calrodor.wifi.Util;

public class KakaoHashKey {
    public void KaKaoHashKey() {
    }
}
