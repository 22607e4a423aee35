/*
 * Pauses and resumes MainActivity with power saving on and maps stored in AppDetailsStore, then
 * watches Wi-Fi and the latest toast as main-looper time passes. While paused with maps in front,
 * Wi-Fi is switched on and a wait toast appears. Once maps is in the background, a countdown toast
 * runs and Wi-Fi goes off. With the settings app on top, or once resumed, Wi-Fi is left alone.
 */
package com.obsavia.battery.life.info;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import com.obsavia.battery.life.MainActivity;
import com.obsavia.battery.life.R;
import com.obsavia.battery.life.TestHost;
import com.obsavia.battery.life.estimation.AppDetailsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** While MainActivity is paused with power saving on, Wi-Fi follows the kept-alive apps. */
@RunWith(RobolectricTestRunner.class)
public class PowerSavingLoopTest {

    @Test
    public void wifiFollowsTheForegroundAppAndTheCountdown() {
        PreferenceManager.getDefaultSharedPreferences(TestHost.app()).edit()
                .putBoolean("pref_key_power_saving_mode", true)
                .putString("pref_key_network_disable_time", "0").commit(); // 5 s
        AppDetailsStore.getInstance().addName(TestHost.app(), "com.example.maps");
        WifiManager wifi = (WifiManager) TestHost.app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        TestHost.install("com.example.maps", "Maps");
        // Maps starts with 100 and as the top task, which this test treats as in front; switching
        // it to 400 below is what sends it to the background.
        TestHost.setProcesses(TestHost.process("com.example.maps", 1001, 100));
        TestHost.setTopTask("com.example.maps");
        TestHost.sendBattery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        controller.pause();
        TestHost.idle();
        assertTrue(wifi.isWifiEnabled());
        assertEquals("Please wait Wi-Fi to be connected", toastText());

        // The kept-alive app leaves the foreground: a 5 s countdown, then Wi-Fi goes off. Newer
        // platforms list no task of another app.
        TestHost.setProcesses(TestHost.process("com.example.maps", 1001, 400));
        shadowOf((ActivityManager) TestHost.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(new ArrayList<>());
        // Looper time after the switch: at 4 s the toast reads 4, at 7 s Wi-Fi is still on, and by
        // 9 s it is off. Wi-Fi therefore goes off more than 5 s after maps left the front.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("4", toastText());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(wifi.isWifiEnabled());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(wifi.isWifiEnabled());

        // In the system settings nothing changes.
        controller.resume();
        // Wi-Fi is switched back on by hand so the settings case starts from on.
        wifi.setWifiEnabled(true);
        TestHost.setTopTask("com.android.settings");
        controller.pause();
        // Twelve seconds is well past the 5 s countdown, yet Wi-Fi stays on.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertTrue(wifi.isWifiEnabled());

        // Back in the foreground the loop stops.
        controller.resume();
        TestHost.setTopTask("com.example.launcher");
        // With the activity resumed, a launcher on top and maps still at 400, twelve seconds still
        // leave Wi-Fi on.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertTrue(wifi.isWifiEnabled());
    }

    /**
     * Reads the text of the view with id R.id.text inside the latest toast's view. It throws if no
     * toast has been shown.
     */
    private static String toastText() {
        return TestHost.text(ShadowToast.getLatestToast().getView(), R.id.text);
    }
}
