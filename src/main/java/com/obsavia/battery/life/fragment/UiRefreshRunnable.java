/*
 * Runs on the UI thread after a load finishes: hides the progress spinner and tells the adapter
 * that items changed, so the list redraws.
 */
package com.obsavia.battery.life.fragment;

import android.view.View;

final class UiRefreshRunnable implements Runnable {

    final LoadAppsTask loadAppsTask;

    @Override
    public void run() {

        loadAppsTask.fragment.progressSpinner.setVisibility(View.GONE);
        loadAppsTask.fragment.adapter.notifyDataSetChanged();
    }

    UiRefreshRunnable(LoadAppsTask loadAppsTask) {
        this.loadAppsTask = loadAppsTask;
    }
}
