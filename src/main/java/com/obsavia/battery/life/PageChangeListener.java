package com.obsavia.battery.life;

import android.support.v4.view.bv;

/**
 * Passes each index from the pager to MainActivity's action bar. It is registered on the pager in
 * MainActivity.onCreate.
 */
final class PageChangeListener extends bv {
    final MainActivity mainActivity;

    PageChangeListener(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }

    @Override
    public final void a (int i) {
        // Keeps the superclass behaviour before forwarding.
        super.a(i);
        mainActivity.actionBar.a(i);
    }
}
