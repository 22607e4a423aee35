/*
 * Keeps the action bar tab equal to the pager page: each page change selects the tab with the same
 * index, which assumes tabs were added in page order.
 */
package com.obsavia.battery.life;

import android.support.v4.view.ViewPager;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MainActivity mainActivity;

    PageChangeListener(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onPageSelected (int i) {
        super.onPageSelected(i);
        mainActivity.actionBar.setSelectedNavigationItem(i);
    }
}
