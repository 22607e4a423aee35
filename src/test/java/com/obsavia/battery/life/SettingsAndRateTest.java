/*
 * Edits the settings screen's preferences and reads them back through Settings2, then walks the
 * rate prompt through its launch and day thresholds. Launches are counted both by starting
 * MainActivity, once per start, and by calling RateHelper.onLaunch directly. Instead of waiting,
 * the stored first-launch time is moved back three days. ShadowAlertDialog keeps the latest
 * dialog, so reset comes before any check that expects no new one.
 */
package com.obsavia.battery.life;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;

import com.obsavia.battery.life.estimation.RateHelper;
import com.obsavia.battery.life.estimation.Settings2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndRateTest {

    @Before
    public void setUp() {
        TestHost.sendBattery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void settingsScreenEditsWhatSettings2Reads() {
        SettingsActivity screen = Robolectric.setupActivity(SettingsActivity.class);
        String[] keys = {"pref_key_battery_low_notify", "pref_key_plugin_power_source_notify",
                "pref_key_power_saving_mode", "pref_key_battery_capacity", "pref_key_selected_network_type",
                "pref_key_network_disable_time", "pref_key_alert_dialog_charger", "pref_key_display_network_time"};
        // The screen holds exactly these eight preferences at top level.
        assertEquals(keys.length, screen.getPreferenceScreen().getPreferenceCount());
        for (String key : keys) {
            assertNotNull(key, screen.findPreference(key));
        }
        ((EditTextPreference) screen.findPreference("pref_key_battery_capacity")).setText("3000");
        ((ListPreference) screen.findPreference("pref_key_selected_network_type")).setValue("1");
        ((ListPreference) screen.findPreference("pref_key_network_disable_time")).setValue("5");
        ((CheckBoxPreference) screen.findPreference("pref_key_battery_low_notify")).setChecked(true);
        ((CheckBoxPreference) screen.findPreference("pref_key_alert_dialog_charger")).setChecked(false);

        Settings2 settings = new Settings2(screen);
        // Capacity is stored as the text 3000 and read back as an int, while network type and
        // disable time come back as strings.
        assertEquals(3000, settings.getBatteryCapacity());
        assertEquals("1", settings.getSelectedNetworkType());
        assertEquals("5", settings.getNetworkDisableTime());
        assertTrue(settings.isBatteryLowNotify());
        assertFalse(settings.isChargerAlertEnabled());
    }

    @Test
    public void ratePromptComesFromTheSeventhLaunchAfterThreeDaysUntilNever() {
        // Six starts count six launches; the start below is the seventh.
        for (int launch = 1; launch <= 6; launch++) {
            TestHost.startMain(new Intent());
        }
        // Moved back after the six starts, because the first start stored the real current time.
        firstLaunchThreeDaysAgo();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        TestHost.startMain(new Intent());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Later only dismisses the dialog, and the counters stay past both thresholds, so the next
        // start prompts again.
        prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // later
        TestHost.idle();
        assertFalse(prompt.isShowing());

        TestHost.startMain(new Intent());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Must be a new dialog object, so the old prompt cannot satisfy the check.
        assertTrue(again != prompt && again.isShowing());
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // never
        TestHost.idle();
        // Reset so that the final null means this start showed nothing.
        ShadowAlertDialog.reset();
        TestHost.startMain(new Intent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The prompt counts wall-clock days from the first launch that it stored. */
    private static void firstLaunchThreeDaysAgo() {
        // Exactly 3 days earlier meets onLaunch's greater-or-equal test at once.
        TestHost.app().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).commit();
    }

    @Test
    public void rateThresholdsAndRatingStopThePrompt() {
        // One start plus six direct calls make seven launches within the first day.
        MainActivity activity = TestHost.startMain(new Intent()); // launch 1
        for (int launch = 2; launch <= 7; launch++) {
            RateHelper.onLaunch(activity);
        }
        // Seven launches, but not yet three days.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        firstLaunchThreeDaysAgo();
        RateHelper.onLaunch(activity);

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Rate opens this package's market page and sets dontshowagain, so the next onLaunch
        // returns at once.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // rate
        TestHost.idle();
        assertEquals(Uri.parse("market://details?id=com.obsavia.battery.life"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("dontshowagain", false));
        ShadowAlertDialog.reset();
        RateHelper.onLaunch(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
