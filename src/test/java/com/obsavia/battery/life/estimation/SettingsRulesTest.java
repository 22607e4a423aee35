/*
 * Checks the settings reader, the file that lists the apps kept on the network, and the static
 * countdown, against the preferences and external files directory that Robolectric gives the app.
 * Settings2 is read after the preferences change under it, so its getters see values committed
 * after construction. AppDetailsStore and CountdownToast outlive a single test, so the tests clear
 * or stop them before and after use.
 */
package com.obsavia.battery.life.estimation;

import android.content.Context;
import android.preference.PreferenceManager;

import com.obsavia.battery.life.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings2's defaults and parsing, the kept-app file and the countdown's delay. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    private final Context app = TestHost.app();

    @Test
    public void defaultsAndCapacityParsing() {
        Settings2 settings = new Settings2(app);
        assertFalse(settings.isBatteryLowNotify());
        assertFalse(settings.isPluginNotifyEnabled());
        assertFalse(settings.isPowerSavingMode());
        assertTrue(settings.isChargerAlertEnabled());
        assertTrue(settings.isDisplayNetworkTime());
        assertEquals("0", settings.getSelectedNetworkType());
        assertEquals("2", settings.getNetworkDisableTime());
        // With nothing stored the capacity is 2100.
        assertEquals(2100, settings.getBatteryCapacity());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_key_battery_capacity", "3000").commit();
        assertEquals(3000, settings.getBatteryCapacity());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_key_battery_capacity", "30.5").commit();
        // A value that isn't a whole number gives 0 rather than an exception.
        assertEquals(0, settings.getBatteryCapacity());
    }

    @Test
    public void keptAppsRoundTripThroughTheFile() throws Exception {
        AppDetailsStore store = AppDetailsStore.getInstance();
        // The private name set is cleared by reflection so names from earlier tests are not
        // written into the file.
        ReflectionHelpers.<Set<?>>getField(store, "names").clear();
        File file = new File(app.getExternalFilesDir(null), "appDetails.txt");
        store.addName(app, "a.one");
        store.addName(app, "a.two");
        // Compared as sets, since the order of lines in the file isn't fixed.
        assertEquals(new HashSet<>(Arrays.asList("a.one", "a.two")), new HashSet<>(Files.readAllLines(file.toPath())));
        store.removeName(app, "a.one");
        assertEquals(Arrays.asList("a.two"), Files.readAllLines(file.toPath()));
        assertEquals(Arrays.asList("a.two"), store.readNames(app));
        store.removeName(app, "a.two");
        // Removing the last name deletes the file, and reading afterwards gives an empty list.
        assertFalse(file.exists());
        assertTrue(store.readNames(app).isEmpty());
    }

    @Test
    public void countdownLastsTheDelayThatTheSettingIndexes() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_key_network_disable_time", "1").commit(); // delayOptions[1]: 15 s
        // Stopping first resets any countdown an earlier test left running.
        CountdownToast.stop(app);
        CountdownToast.start(app);
        // At 14 s it is still running, and the 15th second ends it: the length is exactly the
        // indexed delay.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertFalse(CountdownToast.isFinished());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(CountdownToast.isFinished());
        // The countdown is static; leave none behind for the next test.
        CountdownToast.stop(app);
    }
}
