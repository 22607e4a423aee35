/*
 * Runs on PowerSaver's handler every checkIntervalMs while power saving is on. When a selected
 * package is in the foreground, it turns the chosen network on, marks active and stops any
 * countdown. Otherwise, unless the settings app is on top, it starts a CountdownToast once per
 * active spell and turns that network off once the countdown finishes. Network type "0" picks
 * Wi-Fi, and any other value picks mobile data. It reposts itself at the end, so only
 * removeCallbacks in setPowerSavingMode ends the cycle.
 */
package com.obsavia.battery.life.info;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.obsavia.battery.life.estimation.CountdownToast;
import com.obsavia.battery.life.estimation.ToastHelper;

import java.util.List;

final class PowerStateChecker implements Runnable {

    final PowerSaver powerSaver;

    @Override
    public void run() {

        ActivityManager activityManager = (ActivityManager) powerSaver.context
                .getSystemService(Context.ACTIVITY_SERVICE);
        boolean inForeground = false;
        List<ActivityManager.RunningAppProcessInfo> apps = activityManager
                .getRunningAppProcesses();

        // Look for a selected app running in the foreground
        int appSize = apps.size();
        inner:
        for (int i=0; i<appSize; i++) {
            ActivityManager.RunningAppProcessInfo info = apps.get(i);
            // Only a foreground process named exactly like a kept-alive package counts.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                // keepAliveApps is filled by setPowerSavingMode before the first post.
                int listLen = powerSaver.keepAliveApps.size();

                String aliveApp;

                for (int k=0; k<listLen; k++) {
                    aliveApp = (String) powerSaver.keepAliveApps.get(k);
                    if (info.processName.equals(aliveApp)) {
                        inForeground = true;
                        break inner;
                    }
                }
            }
        }

        if (inForeground) {

            if (powerSaver.prefs.getSelectedNetworkType().equals("0")) {
                if (!powerSaver.wifiManager.isWifiEnabled()) {
                    powerSaver.wifiManager.setWifiEnabled(true);
                    ToastHelper.show(powerSaver.context, "Please wait Wi-Fi to be connected");
                }
            } else {
                // Called on every foreground run, without checking whether data is already on.
                powerSaver.setMobileDataEnabled(true);
            }

            // Lets the next background run start a fresh countdown.
            powerSaver.active = true;

            if (!CountdownToast.isFinished()) {
                CountdownToast.stop(powerSaver.context);
            }
        }
        else {

            String settingsPackageName = "com.android.settings";
            ActivityManager am = powerSaver.activityManager;
            // getRunningTasks(1) returns only the top task, which is checked against the settings
            // app. Newer platforms list only this app's own tasks, so the list may be empty; that
            // counts as not the settings app.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.isEmpty() ? new ComponentName("", "") : taskInfo.get(0).topActivity;
            String topPackage = componentInfo.getPackageName();

            // Leave the network alone while the user is in the system settings
            if (!topPackage.equals(settingsPackageName)) {
                // Starts the countdown once per switch to background. Run 1 in front sets active;
                // run 2 in back starts the countdown and clears active; run 3 sees false and does
                // not restart it.
                if (powerSaver.active) {
                    powerSaver.active = false;
                    CountdownToast.start(powerSaver.context);
                }
                // The network is only switched off once the countdown has finished.
                if (CountdownToast.isFinished()) {

                    if (powerSaver.prefs.getSelectedNetworkType().equals("0")) {
                        powerSaver.disableWifi();
                    } else {
                        powerSaver.setMobileDataEnabled(false);
                    }
                }
                // With Wi-Fi already off, by disableWifi above or otherwise, the countdown is
                // stopped.
                if (!powerSaver.wifiManager.isWifiEnabled()
                        && powerSaver.prefs.getSelectedNetworkType().equals("0")) {
                    CountdownToast.stop(powerSaver.context);
                }
            }
        }
        // Reposted on every path, with checkIntervalMs of 3000 ms between runs.
        powerSaver.handler.postDelayed(powerSaver.checkTask, powerSaver.checkIntervalMs);
    }

    PowerStateChecker(PowerSaver powerSaver) {
        this.powerSaver = powerSaver;
    }
}
