/*
 * Starts MainActivity through TestHost after a battery broadcast, then checks four behaviours.
 * These are tab and page syncing, the double back press, which page SCREEN_NUM opens, and when
 * pausing enables the power receiver. Page switches are read only after idling the main looper for
 * 800 ms, including on a stopped instance that receives a new intent.
 */
package com.obsavia.battery.life;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import com.obsavia.battery.life.receiver.PowerConnectionReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Every test starts discharging at 40 percent with nothing plugged, so screen 3 is refused
        // until a test sends a charging state.
        TestHost.sendBattery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
    }

    @Test
    public void tabsAndPagesFollowEachOtherAndBackNeedsTwoPresses() {
        MainActivity activity = TestHost.startMain(new Intent());
        ActionBar bar = activity.getSupportActionBar();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        // Six tabs, the fifth labelled Kill Apps; getTabAt is zero-based.
        assertEquals(6, bar.getTabCount());
        assertEquals("Kill Apps", bar.getTabAt(4).getText());

        // Selecting tab 3 moves the pager, and moving the pager to 5 selects tab 5, so the link
        // runs both ways.
        bar.selectTab(bar.getTabAt(3));
        TestHost.idle();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(5);
        TestHost.idle();
        assertEquals(5, bar.getSelectedNavigationIndex());

        // The first back press only toasts; the second moves the task to the back instead of
        // finishing.
        activity.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void screenNumOpensOptimizeAndChargeOnlyWhileCharging() {
        MainActivity optimize = TestHost.startMain(new Intent().putExtra("SCREEN_NUM", 1));
        // Idles 800 ms before reading the page, which covers a switch that is not made at once.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(1, ((ViewPager) optimize.findViewById(R.id.pager)).getCurrentItem());

        MainActivity onBattery = TestHost.startMain(new Intent().putExtra("SCREEN_NUM", 3));
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        // Screen 3 while discharging leaves the pager on page 0.
        assertEquals(0, ((ViewPager) onBattery.findViewById(R.id.pager)).getCurrentItem());

        // Charging on AC makes the same request open page 3.
        TestHost.sendBattery(60, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        MainActivity charging = TestHost.startMain(new Intent().putExtra("SCREEN_NUM", 3));
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(3, ((ViewPager) charging.findViewById(R.id.pager)).getCurrentItem());

        // A running, stopped instance reached by the save-battery dialog's intent.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        running.pause().stop();
        // The switch must also happen through newIntent on a stopped instance, not only on a fresh
        // create.
        running.newIntent(new Intent().putExtra("SCREEN_NUM", 1)).restart().start().resume();
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(1, ((ViewPager) running.get().findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void pauseEnablesThePowerReceiverOnlyWhenANotificationIsOn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        PackageManager pm = controller.get().getPackageManager();
        ComponentName receiver = new ComponentName(controller.get(), PowerConnectionReceiver.class);

        // With both notify settings off, pausing disables the receiver.
        controller.pause();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(receiver));

        controller.resume();
        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit()
                .putBoolean("pref_key_plugin_power_source_notify", true).commit();
        // One notify key is enough for pause to enable the receiver, and resume disables it again.
        // So it is on only while the activity is paused.
        controller.pause();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
        controller.resume();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(receiver));
    }
}
