/*
 * Supplies three tab fragments to a view pager. The constructor builds one instance of each
 * fragment up front, and getItem and getFragment both map positions 0, 1 and 2 to those same
 * instances and return null for any other position. getCount reports the tabCount passed in, not
 * three, so any position from 3 up yields null. resume calls onResume by hand on fragments that
 * are not already resumed.
 */
package com.calrodor.wifi.model;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calrodor.wifi.TabFragmentHistory;
import com.calrodor.wifi.TabFragmentHotspot;
import com.calrodor.wifi.TabFragmentMap;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Set by the caller and not checked against the three fragments that exist.
     */
    private int tabCount;
    private TabFragmentHotspot tabFragmentHotspot;
    private TabFragmentMap tabFragmentMap;
    private TabFragmentHistory tabFragmentHistory;

    public TabPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
        tabFragmentHotspot = new TabFragmentHotspot();
        tabFragmentMap = new TabFragmentMap();
        tabFragmentHistory = new TabFragmentHistory();
    }

    /**
     * Hands back the cached instance instead of a new fragment, so repeated calls for one position
     * return the same object.
     */
    @Override public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return tabFragmentHotspot;
            case 1:
                return tabFragmentMap;
            case 2:
                return tabFragmentHistory;
            default:
                return null;
        }
    }

    @Override public int getCount() {
        return this.tabCount;
    }

    /**
     * Same mapping as getItem, for callers that need a fragment without going through the pager.
     */
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return tabFragmentHotspot;
            case 1:
                return tabFragmentMap;
            case 2:
                return tabFragmentHistory;
            default:
                return null;
        }
    }

    public void resume(int position) {
        // Falls through: the given tab and every tab after it are resumed
        switch (position) {
            case 0:
                // The isResumed checks skip fragments that are already resumed; for example,
                // resume(1) may resume the map and history tabs but never touches the hotspot tab,
                // and a position outside 0 to 2 does nothing.
                if (!tabFragmentHotspot.isResumed())
                    tabFragmentHotspot.onResume();
            case 1:
                if (!tabFragmentMap.isResumed())
                    tabFragmentMap.onResume();
            case 2:
                if (!tabFragmentHistory.isResumed())
                    tabFragmentHistory.onResume();
        }
    }
}
