package com.obsavia.battery.life;

import android.content.IntentFilter;

/**
 * Runs once, 800 ms after MainActivity resumes with SCREEN_NUM 1 or 3.
 */
final class StatusCheckRunnable implements Runnable {
    final MainActivity mainActivity;

    StatusCheckRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run () {
        // The ad is offered before any page change, whatever screenNum is.
        mainActivity.showInterstitialAd();
    	if (mainActivity.screenNum == 3) {
            IntentFilter ifilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            // With a null receiver, registerReceiver returns the sticky BATTERY_CHANGED intent
            // without registering anything. Status 2 is BATTERY_STATUS_CHARGING, and the default 1
            // is BATTERY_STATUS_UNKNOWN. So the Charge page opens only while charging, and a
            // missing extra never counts as charging.
            if (mainActivity.registerReceiver(null, ifilter).getIntExtra("status", 1) == 2) {
                mainActivity.pager.setCurrentItem(mainActivity.screenNum);
            }
        }
        // Page 1 opens without any battery check.
        if (mainActivity.screenNum == 1) {
            mainActivity.pager.setCurrentItem(mainActivity.screenNum);
        }
    }
}
