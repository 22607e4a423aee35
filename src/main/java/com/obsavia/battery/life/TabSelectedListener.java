package com.obsavia.battery.life;

import android.support.v7.a.e;
import android.support.v7.a.f;

/**
 * Forwards the value of a chosen tab to MainActivity's pager. One instance serves all tabs.
 */
final class TabSelectedListener implements f {
    final MainActivity mainActivity;

    TabSelectedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void a (e tab) {
        // Reads pager at call time, so onCreate must have assigned it first.
        mainActivity.pager.b(tab.a());
    }
}
