/*
 * Starts MainActivity through Robolectric and checks what the Info page (pager position 0) and the
 * Charge page (position 3) show for given battery broadcasts. Each test sends a sticky reading
 * before starting the activity, so the first reading is already in place. Later readings come
 * through TestHost.sendBattery, which drains the main looper, so the pages have updated before the
 * asserts run. The info list is read through its adapter's Status rows; the charge bars' labels
 * come from a private field read by reflection.
 */
package com.obsavia.battery.life.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.obsavia.battery.life.MainActivity;
import com.obsavia.battery.life.R;
import com.obsavia.battery.life.TestHost;
import com.obsavia.battery.life.estimation.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The Info and Charge pages and the life estimate they show, from MainActivity's pager. */
@RunWith(RobolectricTestRunner.class)
public class BatteryPagesTest {

    private static final int DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;
    private static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING;

    @Test
    public void infoPageShowsTheBroadcastAndTheUsageRows() {
        // Committed before the activity starts, so its first read already sees capacity 3000 and
        // power saving mode on.
        PreferenceManager.getDefaultSharedPreferences(TestHost.app()).edit()
                .putString("pref_key_battery_capacity", "3000")
                .putBoolean("pref_key_power_saving_mode", true).commit();
        TestHost.sendBattery(40, DISCHARGING, 0);
        MainActivity activity = TestHost.startMain(new Intent());
        View page = TestHost.page(activity, 0, BatteryInfoFragment.class).getView();

        // With no measured steps, 40 levels at the default 864 s each make 34560 s, shown as 9h
        // 36m. The temperature 307 is in tenths of a degree and shows as 30 °C.
        String[] rows = {"Until drained", "9h 36m", "Health", "Good", "Temperature", "30 °C",
                "Status", "Discharging", "Plugged", "Battery", "Voltage", "3900 mV", "Technology", "Li-ion",
                // capacity 3000 counts as 30 hundreds: standby 40 * 30 = 1200 minutes
                "Standby Time", "20h 0m", "Talk Time", "6h 40m", "Audio Playback", "13h 20m",
                "Video Playback", "5h 27m", "Web Surfing", "2h 38m", "Games", "2h 9m", "Navigation", "2h 53m"};
        ListView list = (ListView) page.findViewById(R.id.batteryInfoList);
        // Rows are name/value pairs, so the list holds half as many items as the array.
        assertEquals(rows.length / 2, list.getAdapter().getCount());
        for (int i = 0; i < rows.length / 2; i++) {
            Status row = (Status) list.getAdapter().getItem(i);
            assertEquals(rows[2 * i], row.name);
            assertEquals(rows[2 * i + 1], row.status);
        }

        ProgressBar bar = (ProgressBar) page.findViewById(R.id.batteryBar);
        assertEquals(40, bar.getProgress());
        // The fill colour follows the level: 40, 24 and 61 each fall in a different band.
        assertEquals(0xFFE65100, fillColour(bar));
        TestHost.sendBattery(24, DISCHARGING, 0);
        assertEquals(0xFFC62828, fillColour(bar));
        TestHost.sendBattery(61, DISCHARGING, 0);
        assertEquals(0xFF2E7D32, fillColour(bar));
        assertEquals("Activated", TestHost.text(page, R.id.txtPowerSavingMode));

        SharedPreferences store = TestHost.app().getSharedPreferences("sp_store", Context.MODE_PRIVATE);
        // 40 was kept as the baseline (a multiple of ten) and 61 on battery is more than 20 above
        // it, so a whole snapshot was taken.
        assertEquals(61, store.getInt("last_percent", -1));
        // The stored temperature is the raw 307, not the 30 °C shown, and health 2 is the
        // platform's BATTERY_HEALTH_GOOD.
        assertEquals(61, store.getInt("KEY_PREVIOUS_CHARGE", -1));
        // Stored status is the mapped value, where 0 means discharging.
        assertEquals(0, store.getInt("last_status", -1));
        assertEquals(2, store.getInt("KEY_PREVIOUS_HEALTH", -1));
        assertEquals(307, store.getInt("KEY_PREVIOUS_TEMP", -1));
    }

    @Test
    public void estimateFollowsTheMeasuredRateAndTheChargingState() {
        TestHost.sendBattery(50, DISCHARGING, 0);
        MainActivity activity = TestHost.startMain(new Intent());
        ListView list = (ListView) TestHost.page(activity, 0, BatteryInfoFragment.class).getView()
                .findViewById(R.id.batteryInfoList);
        // One level a minute, far faster than the default of 14.4 minutes a level.
        for (int level = 49; level >= 40; level--) {
            // The shadow clock is moved before each reading, so the estimator sees readings 60 s
            // apart.
            ShadowSystemClock.advanceBy(60, TimeUnit.SECONDS);
            TestHost.sendBattery(level, DISCHARGING, 0);
        }
        assertEquals("Until drained", ((Status) list.getAdapter().getItem(0)).name);
        // Measured at 60 s a level, the 40 levels left take 40 minutes.
        assertEquals("40 mins", ((Status) list.getAdapter().getItem(0)).status);

        // Charging on AC from 50: 50 steps of the default 108 seconds.
        TestHost.sendBattery(50, CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("Until charged", ((Status) list.getAdapter().getItem(0)).name);
        // 50 levels at 108 s make 5400 s, or 1h 30m.
        assertEquals("1h 30m", ((Status) list.getAdapter().getItem(0)).status);

        TestHost.sendBattery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC);
        // At full the title is empty and the value reads "Full".
        assertEquals("", ((Status) list.getAdapter().getItem(0)).name);
        assertEquals("Full", ((Status) list.getAdapter().getItem(0)).status);
    }

    @Test
    public void chargePageFillsTheStageBarsAndExplainsThem() throws Exception {
        TestHost.sendBattery(50, CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        MainActivity activity = TestHost.startMain(new Intent());
        View page = TestHost.page(activity, 3, ChargeFragment.class).getView();
        ProgressBar[] bars = {(ProgressBar) page.findViewById(R.id.progressHealthBarStep1),
                (ProgressBar) page.findViewById(R.id.progressHealthBarStep2),
                (ProgressBar) page.findViewById(R.id.progressHealthBarStep3)};

        assertEquals("Until charged", TestHost.text(page, R.id.txtBatteryStatusTitle));
        // On USB the default is 216 s a level: 50 levels make 10800 s, or 3h 0m.
        assertEquals("3h 0m", TestHost.text(page, R.id.txtBatteryRemainingTimer));
        assertStages(bars, "High Speed: 50%", 50, "Continuation: 0%", 0, "Trickle: 0%", 0);
        TestHost.sendBattery(90, CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        // Each label gives its stage's completion, while the bars hold other numbers: at 90 the
        // first bar stops at 80 although its label reads 100%.
        assertStages(bars, "High Speed: 100%", 80, "Continuation: 90%", 90, "Trickle: 0%", 0);
        TestHost.sendBattery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_USB);
        // At full the three bars read 80, 99 and 1.
        assertStages(bars, "High Speed: 100%", 80, "Continuation: 100%", 99, "Trickle: 100%", 1);
        TestHost.sendBattery(95, DISCHARGING, 0);
        // Unplugged, all three stages read zero even at 95.
        assertStages(bars, "High Speed: 0%", 0, "Continuation: 0%", 0, "Trickle: 0%", 0);

        String[] toasts = {"Battery first charges quickly to 80%",
                "The electrical current is lowered to ensure a complete charge",
                "Complete the trickle stage to help extend battery life"};
        for (int i = 0; i < 3; i++) {
            // Each bar's click shows a toast explaining its stage.
            bars[i].performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    private static void assertStages(ProgressBar[] bars, Object... expected) throws Exception {
        for (int i = 0; i < 3; i++) {
            // getDeclaredField finds only fields declared by the bar's own runtime class, so the
            // bars must be a class that declares "text" itself.
            Field text = bars[i].getClass().getDeclaredField("text");
            text.setAccessible(true);
            assertEquals(expected[2 * i], text.get(bars[i]));
            assertEquals(expected[2 * i + 1], bars[i].getProgress());
        }
    }

    private static int fillColour(ProgressBar bar) {
        // Expects the progress drawable to be a ClipDrawable around a GradientDrawable; any other
        // drawable makes the casts fail.
        return ((GradientDrawable) ((ClipDrawable) bar.getProgressDrawable()).getDrawable()).getColor()
                .getDefaultColor();
    }
}
