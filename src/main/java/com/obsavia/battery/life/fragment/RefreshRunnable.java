/*
 * Redraws KillAppFragment's list; it is posted one second after each tap and removed in onPause.
 */
package com.obsavia.battery.life.fragment;

final class RefreshRunnable implements Runnable {
    final KillAppFragment fragment;

    RefreshRunnable(KillAppFragment killAppFragment) {
        this.fragment = killAppFragment;
    }

    @Override
    public final void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
