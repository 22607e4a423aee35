/*
 * Hides KillAppFragment's spinner and redraws its list once KillAppTask has appended the loaded
 * apps.
 */
package com.obsavia.battery.life.fragment;

import android.view.View;

final class RefreshUiRunnable implements Runnable {
    final KillAppTask task;

    RefreshUiRunnable(KillAppTask killAppTask) {
        this.task = killAppTask;
    }

    @Override
    public final void run() {
        this.task.fragment.progressSpinner.setVisibility(View.GONE);
        this.task.fragment.adapter.notifyDataSetChanged();
    }
}
