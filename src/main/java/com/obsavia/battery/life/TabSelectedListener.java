/*
 * Moves MainActivity's pager to the tapped tab's position, the reverse direction of
 * PageChangeListener. The resulting page change reselects that same tab, which the empty callbacks
 * here ignore.
 */
package com.obsavia.battery.life;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

final class TabSelectedListener implements ActionBar.TabListener {
    final MainActivity mainActivity;

    TabSelectedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onTabSelected (ActionBar.Tab tab, FragmentTransaction ft) {
        mainActivity.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected (ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public final void onTabReselected (ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
