/*
 * Base for callers told whether tethering started or failed; subclasses implement both outcomes.
 */
package com.calrodor.libUtil;

public abstract class OnStartTetheringCallback {
    public abstract void onTetheringFailed();

    public abstract void onTetheringStarted();
}
