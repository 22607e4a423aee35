package com.obsavia.battery.life;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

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
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // With a null receiver, registerReceiver returns the sticky BATTERY_CHANGED intent
            // without registering anything. So the Charge page opens only while charging, and a
            // missing extra never counts as charging.
            if (mainActivity.registerReceiver(null, ifilter).getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN) == BatteryManager.BATTERY_STATUS_CHARGING) {
                mainActivity.pager.setCurrentItem(mainActivity.screenNum);
            }
        }
        // Page 1 opens without any battery check.
        if (mainActivity.screenNum == 1) {
            mainActivity.pager.setCurrentItem(mainActivity.screenNum);
        }
    }
}
