/*
 * Unit checks of the estimation classes with no activity running. BatteryStatus reads an intent
 * built by TestHost.battery, and LifeEstimator turns a timed series of those readings into a
 * disableTime on the status's DisableCountdown. BatteryUsage turns a capacity and a usage case
 * into hours and minutes. The measured helper feeds one fixed five-reading session, so each mode's
 * expected time can be worked by hand from steps of 100, 200 and 300 s. Times passed to
 * onStateChange are milliseconds from an arbitrary origin, while the countdown test works from
 * SystemClock.elapsedRealtime.
 */
package com.obsavia.battery.life.estimation;

import android.os.BatteryManager;

import com.obsavia.battery.life.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import android.os.SystemClock;

import static org.junit.Assert.assertEquals;

/** The rules that the life estimate and the usage rows rest on. */
@RunWith(RobolectricTestRunner.class)
public class EstimationTest {

    /**
     * Each call reads into a fresh BatteryStatus, so no earlier reading carries over.
     */
    private static BatteryStatus status(int level, int rawStatus, int plugged) {
        BatteryStatus status = new BatteryStatus();
        status.read(TestHost.battery(level, rawStatus, plugged));
        return status;
    }

    private static final int DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;
    private static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING;

    @Test
    public void batteryStatusMapsDischargingToZeroAndScalesTheLevel() {
        // Discharging maps to status 0 while rawStatus keeps the platform value; the charging,
        // full and not-charging statuses pass through unchanged.
        BatteryStatus status = status(50, DISCHARGING, 0);
        assertEquals(0, status.status);
        assertEquals(DISCHARGING, status.rawStatus);
        assertEquals(CHARGING, status(50, CHARGING, 1).status);
        assertEquals(BatteryManager.BATTERY_STATUS_FULL, status(100, BatteryManager.BATTERY_STATUS_FULL, 1).status);
        assertEquals(BatteryManager.BATTERY_STATUS_NOT_CHARGING,
                status(80, BatteryManager.BATTERY_STATUS_NOT_CHARGING, 1).status);

        // Reading again into the same object replaces its fields: level 50 over scale 200 gives 25
        // percent.
        status.read(TestHost.battery(50, DISCHARGING, 0).putExtra(BatteryManager.EXTRA_SCALE, 200));
        assertEquals(25, status.percent);
    }

    /**
     * From start, one level on after 100 s (the baseline), then steps of 100, 200 and 300 s: down
     * while discharging, up while charging.
     */
    private static LifeEstimator measured(BatteryStatus status, int start, int rawStatus, int plugged) {
        LifeEstimator estimator = new LifeEstimator(-1, -1, -1, -1);
        // Gaps of 100, 100, 200 and 300 s. The first gap only fixes the baseline, so the measured
        // steps are 100, 200 and 300 s, in that order.
        long[] times = {0, 100000, 200000, 400000, 700000};
        for (int i = 0; i < times.length; i++) {
            // Moves one level per reading: discharging from 50 gives 50, 49, 48, 47, 46; charging
            // from 0 gives 0 to 4.
            status.read(TestHost.battery(rawStatus == CHARGING ? start + i : start - i, rawStatus, plugged));
            estimator.onStateChange(status, times[i]);
        }
        return estimator;
    }

    @Test
    public void estimationModesPickTheirRateFromTheMeasuredSteps() {
        BatteryStatus status = status(50, DISCHARGING, 0);
        LifeEstimator estimator = measured(status, 50, DISCHARGING, 0);
        // Level 46 at 700 s; the steps from 46 back to the baseline 49 are 300, 200 and 100 s.
        estimator.setEstimationMode(2); // mean of the last two steps
        // Mean of 300 and 200 s is 250 s a level, times 46 levels left: 700000 + 11500000 =
        // 12200000 ms.
        assertEquals(700000 + 46 * 250000, status.estimate.disableTime);
        estimator.setEstimationMode(400000); // steps within the last 400 s: 300 s and half of 200 s
        // 400 s spread over 1.5 steps is about 266667 ms a level, cast to long after multiplying
        // by 46.
        assertEquals(700000 + (long) (46 * (400000 / 1.5)), status.estimate.disableTime);
        estimator.setEstimationMode(-1); // the whole session: 600 s over 3 steps
        // 600 s over 3 steps is 200 s a level.
        assertEquals(700000 + 46 * 200000, status.estimate.disableTime);
        estimator.setEstimationMode(-4); // weighted recent steps, missing ones at the default
        // The weights 0.39, 0.27, 0.18 and 0.16 add up to 1 and fall from the newest step. Only
        // three steps exist, so the fourth weight falls on the learned default.
        double weighted = 0.39 * 300000 + 0.27 * 200000 + 0.18 * 100000 + 0.16 * estimator.getCurrentDefault();
        assertEquals(700000 + (long) (46 * weighted), status.estimate.disableTime);
        estimator.setEstimationMode(0); // the learned default alone
        assertEquals(700000 + (long) (46 * estimator.getCurrentDefault()), status.estimate.disableTime);
        // Each measured step moved the default 0.2 % of the way toward it.
        double expected = 864000;
        for (int step : new int[]{100000, 200000, 300000}) {
            expected = expected * 0.998 + step * 0.002;
        }
        assertEquals(expected, estimator.getCurrentDefault(), 0.001);
        // On battery the mode is 1; the other tests show 2 while charging and 0 at full.
        assertEquals(1, status.estimate.mode);
    }

    @Test
    public void chargingModesWalkDownToTheSessionStart() {
        // Charging on AC from 0: level 4 at 700 s, and the steps from 4 back to the baseline 1 are
        // 300, 200 and 100 s. Full is 96 steps away.
        BatteryStatus status = status(0, CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        LifeEstimator estimator = measured(status, 0, CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        estimator.setEstimationMode(-1);
        // Charging counts levels up to 100, so level 4 leaves 96 steps at 200 s each.
        assertEquals(700000 + 96 * 200000, status.estimate.disableTime);
        estimator.setEstimationMode(-4);
        double weighted = 0.39 * 300000 + 0.27 * 200000 + 0.18 * 100000 + 0.16 * estimator.getCurrentDefault();
        assertEquals(700000 + (long) (96 * weighted), status.estimate.disableTime);
        assertEquals(2, status.estimate.mode);
    }

    @Test
    public void sessionsRestartOnPlugChangeFullAndLevelAgainstTheDirection() {
        BatteryStatus status = status(50, DISCHARGING, 0);
        LifeEstimator estimator = measured(status, 50, DISCHARGING, 0);

        // Rising while discharging restarts from the new level at the default rate.
        status.read(TestHost.battery(55, DISCHARGING, 0));
        // Level 55 is above the last reading of 46 while still discharging, so no measured step
        // survives and all 55 levels go at the default.
        estimator.onStateChange(status, 800000);
        assertEquals(800000 + (long) (55 * estimator.getCurrentDefault()), status.estimate.disableTime);

        // Charging on AC (tier 1, 108 s a step), then the plug changes to USB (tier 3, 216 s).
        status.read(TestHost.battery(60, CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        // Starting to charge restarts the session too: with no steps yet, 40 levels to full go at
        // the AC tier's 108000 ms.
        estimator.onStateChange(status, 900000);
        assertEquals(1, estimator.tier);
        assertEquals(900000 + 40 * 108000, status.estimate.disableTime);
        status.read(TestHost.battery(61, CHARGING, BatteryManager.BATTERY_PLUGGED_USB));
        // The plug changing from AC to USB restarts again: tier 3 at 216000 ms for the 39 levels
        // left.
        estimator.onStateChange(status, 1000000);
        assertEquals(3, estimator.tier);
        assertEquals(1000000 + 39 * 216000, status.estimate.disableTime);
        assertEquals(2, status.estimate.mode);

        // Full: no projection, so the alarm floor of one minute.
        status.read(TestHost.battery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_USB));
        // At full there is nothing to project, so disableTime is the one-minute floor: 2000000 +
        // 60000.
        estimator.onStateChange(status, 2000000);
        assertEquals(2060000, status.estimate.disableTime);
        assertEquals(0, status.estimate.mode);
    }

    @Test
    public void countdownKeepsAMinuteAndRoundsDays() {
        DisableCountdown countdown = new BatteryStatus().estimate;
        long now = SystemClock.elapsedRealtime();
        // A target 5 s away is raised to one minute from now once updateTimeLeft runs.
        countdown.setDisableTime(now + 5000);
        countdown.updateTimeLeft();
        assertEquals(now + 60000, countdown.disableTime);
        assertEquals(1, countdown.timeLeft.minutes);

        // 25 h 40 m shows as 1 day 2 hours: when days are shown the hours are rounded, and the 40
        // minutes carry one hour up.
        countdown.setDisableTime(now + (25 * 60 + 40) * 60000L);
        countdown.updateTimeLeft();
        assertEquals(1, countdown.timeLeft.days);
        assertEquals(2, countdown.timeLeft.hours);
        // 24 h 29 m rounds down to 1 day 0 hours.
        countdown.setDisableTime(now + (24 * 60 + 29) * 60000L);
        countdown.updateTimeLeft();
        assertEquals(1, countdown.timeLeft.days);
        assertEquals(0, countdown.timeLeft.hours);
        // Under a day, hours and minutes are kept exactly: 2 h 15 m.
        countdown.setDisableTime(now + (2 * 60 + 15) * 60000L);
        countdown.updateTimeLeft();
        assertEquals(0, countdown.timeLeft.days);
        assertEquals(2, countdown.timeLeft.hours);
        assertEquals(15, countdown.timeLeft.minutes);
    }

    @Test
    public void usageRatesUseTheCapacityInWholeHundreds() {
        // Only whole hundreds count, so 2150 is taken as 21.
        BatteryUsage.setBatteryCapacity(2150);
        BatteryUsage.computeTotalMinutes(2, 10); // 10 * 21 * 60 / 180 = 70
        assertEquals(1, BatteryUsage.getHours());
        assertEquals(10, BatteryUsage.getRemainingMinutes());
        BatteryUsage.computeTotalMinutes(6, 50); // case 6 keeps the last total
        assertEquals(1, BatteryUsage.getHours());
        // Case 10 at rate 10 with 21 hundreds gives 210 minutes, shown as 3 hours and 30 minutes.
        BatteryUsage.computeTotalMinutes(10, 10);
        assertEquals(3, BatteryUsage.getHours());
        assertEquals(30, BatteryUsage.getRemainingMinutes());
        // Case 1 at rate 10 gives less than an hour.
        BatteryUsage.computeTotalMinutes(1, 10);
        assertEquals(0, BatteryUsage.getHours());
        // 99 has no whole hundred, so every case comes out at zero.
        BatteryUsage.setBatteryCapacity(99);
        BatteryUsage.computeTotalMinutes(10, 100);
        assertEquals(0, BatteryUsage.getHours());
    }
}
