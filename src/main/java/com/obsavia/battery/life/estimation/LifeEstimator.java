/*
 * Estimates when the battery will be full while charging or empty while discharging (status 0),
 * from the time each percent level was reached. onStateChange is the entry point: it either starts
 * a new session at the current level or stamps the levels crossed since the last call, and it
 * nudges the learned default step time for the current tier. recalculate then projects the event
 * time through computeRate, passes it (at least 60000 after now) to the session's estimate, and
 * saves the state that needsRecalc later checks against. estimationMode selects the per-step
 * formula; every formula reads timestamps between the current level and endIndex, walking by step.
 */
package com.obsavia.battery.life.estimation;

import android.os.BatteryManager;

public final class LifeEstimator {
  private static final int[] DEFAULT_INTERVALS = {864000, 108000, 144000, 216000};
  /**
   * Weights for mode -4, newest step first; they sum to 1.0, so five equal steps of 60000 give
   * 60000.
   */
  private static final double[] WEIGHTS = {0.39D, 0.27D, 0.18D, 0.11D, 0.05D};
  /**
   * Time at which each level 0..100 was reached in the current session, indexed by percent.
   */
  private long[] timestamps;
  private double[] defaults;
  private boolean resetPending;
  private int endIndex;
  private int estimationMode;
  /**
   * -1 while charging and 1 otherwise, so adding step to a level moves back toward older levels
   * and endIndex.
   */
  private int step;
  /**
   * When true, the time since the current level was reached counts as one in-progress step at
   * level percent - step.
   */
  private boolean sampled;
  private double rate;
  private long now;
  private long alarmTime;
  private BatteryStatus session;
  private int lastKind;
  private int lastType;
  private int lastIndex;
  private double[] recentRates;
  public int tier;

  public LifeEstimator(float dischargeDefault, float chargeDefault, float wirelessChargeDefault, float usbChargeDefault)
  {
    this.estimationMode = -3;
    this.timestamps = new long[101];
    this.defaults = new double[4];
    this.lastKind = -1;
    this.recentRates = new double[5];
    this.defaults[0] = (dischargeDefault == -1.0F ? DEFAULT_INTERVALS[0] : dischargeDefault);
    this.defaults[1] = (chargeDefault == -1.0F ? DEFAULT_INTERVALS[1] : chargeDefault);
    this.defaults[2] = (wirelessChargeDefault == -1.0F ? DEFAULT_INTERVALS[2] : wirelessChargeDefault);
    this.defaults[3] = (usbChargeDefault == -1.0F ? DEFAULT_INTERVALS[3] : usbChargeDefault);
  }

  /**
   * Average step time over the most recent span: counts whole steps back from the newest until
   * span is used up, counts the step that overruns it as a fraction, and turns any span left past
   * endIndex into steps at the tier default. Span 300000, steps 100000 and 100000, then endIndex,
   * default 50000: 2 + 100000 / 50000 = 4 steps, giving 75000.
   */
  private double estimateDuration(double span) {
    int start = session.percent;
    if (this.sampled) {
      start -= step;
    }
    double left = span;
    double steps = 0.0D;

    for (int i = start; i != this.endIndex; i += step) {
      double stepTime = (i == start) && (this.sampled) ? this.now - this.timestamps[this.session.percent] : this.timestamps[i] - this.timestamps[(this.step + i)];

      if (stepTime > left) {
        steps += left / stepTime;
        left = 0.0D;
        break;
      } else {
        steps += 1.0D;
        left -= stepTime;
      }
    }

    if (left > 0.0D) {
      steps += left / this.defaults[this.tier];
    }
    return span / steps;
  }

  /**
   * Mean of the last count step times, with steps missing before endIndex filled by the default:
   * count 5, steps 80000 and 100000, default 60000 give (180000 + 3 * 60000) / 5 = 72000.
   */
  private double averageRate(double count) {
    int start = session.percent;

    if (this.sampled) {
      start -= step;
    }
    if ((start == endIndex) || (count < 1.0D)) {
      return defaults[tier];
    }
    int i = start;
    double left = count;
    double total = 0.0D;
    for (; (i != endIndex) && (left > 0.0D); i += step) {
      total += ((i == start) && (sampled) ? now - timestamps[session.percent] : timestamps[i] - timestamps[(i + step)]);
      left -= 1.0D;
    }
    if (left > 0.0D) {
      total += defaults[tier] * left;
    }
    return total / count;
  }

  /**
   * Answers no while the current step is within rate; otherwise it projects once with the
   * in-progress step and answers whether that lands after the current alarm. sampled is restored
   * to false, leaving the caller to set it.
   */
  private boolean needsRecalc() {
    if (sampled) {
      return true;
    }
    if (now - timestamps[lastIndex] <= rate) {
      return false;
    }
    sampled = true;
    long projected = projectNextEvent();
    sampled = false;
    return projected > alarmTime;
  }

  private void recalculate() {
    alarmTime = projectNextEvent();
    scheduleAlarm();
    saveState();
  }

  private void scheduleAlarm() {
    // Projections of 0 for other statuses are also lifted to this floor.
    if (alarmTime < now + 60000L) {
      alarmTime = (now + 60000L);
    }
    session.estimate.setDisableTime(alarmTime);
  }

  /**
   * Full time while charging, empty time while discharging (status 0), and 0 for any other
   * status. For example, discharging at level 40 with rate 90000 gives timestamps[40] +
   * 3600000.
   */
  private long projectNextEvent() {
    if (session.status == BatteryManager.BATTERY_STATUS_CHARGING) {
      int level = session.percent;
      long from = timestamps[session.percent];
      // With an in-progress step, the projection starts at now and one fewer level remains:
      // charging at 60 projects 39 steps, not 40.
      if (sampled) {
        level -= step;
        from = now;
      }
      return from + (long) ((100 - level) * computeRate());
    }
    if (session.status == 0) {
      int level = session.percent;
      long from = timestamps[session.percent];
      if (sampled) {
        level -= step;
        from = now;
      }
      return from + (long) (level * computeRate());
    }
    return 0L;
  }

  private void saveState() {
    lastIndex = session.percent;
    lastKind = session.status;
    lastType = session.plugged;
    rate = computeRate();
  }

  // Time per percent step, computed the way estimationMode selects.
  private double computeRate() {
    double perStep = 0.0D;
    // Above 100 the value is a time span for estimateDuration, 1 to 100 a step count for
    // averageRate; values not handled below take the default.
    if (estimationMode > 100) {
      perStep = estimateDuration(estimationMode);
    } else if (estimationMode > 0) {
      perStep = averageRate(estimationMode);
    } else if (estimationMode == -1) {
      perStep = 0.0D;
      double steps = 0.0D;
      if (sampled) {
        perStep += now - timestamps[session.percent];
        steps += 1.0D;
      }
      perStep += timestamps[session.percent] - timestamps[endIndex];
      steps += Math.abs(endIndex - session.percent);
      if (steps < 1.0D) {
        perStep = defaults[tier];
      } else {
        perStep = perStep / steps;
      }
    } else if (estimationMode == -3) {
      // median of the span estimate, the recent average and the default
      perStep = estimateDuration(300000.0D);
      double average = averageRate(5.0D);
      double fallback = defaults[tier];
      // Span 90000, average 70000 and default 80000 fail the first three tests and take the
      // default, which is the median.
      if ((perStep >= average) && (average >= fallback)) {
        perStep = average;
      } else if ((fallback >= average) && (average >= perStep)) {
        perStep = average;
      } else if (((average >= perStep) && (perStep >= fallback)) || ((fallback >= perStep) && (perStep >= average))) {
        // The span estimate is the median and stays.
      } else {
        perStep = fallback;
      }
    } else if (estimationMode == -4) {
      int start = session.percent;
      if (sampled) {
        start -= step;
      }
      // Positions at or past endIndex, in the session direction, take the default.
      int level = start;
      for (int slot = 0; slot < recentRates.length; slot++) {
        if (step * (level - endIndex) >= 0) {
          recentRates[slot] = defaults[tier];
        } else {
          recentRates[slot] = (level == start) && (sampled) ? now - timestamps[session.percent] : timestamps[level] - timestamps[(level + step)];
        }
        level += step;
      }
      for (int slot = 0; slot < recentRates.length; slot++) {
        perStep += recentRates[slot] * WEIGHTS[slot];
      }
    } else {
      perStep = defaults[tier];
    }
    return perStep;
  }

  public final double getCurrentDefault() {
    return defaults[tier];
  }

  public final void setEstimationMode(int mode) {
    if (mode == estimationMode) {
      return;
    }
    estimationMode = mode;
    if (session != null) {
      sampled = false;
      alarmTime = projectNextEvent();
      if (timestamps[lastIndex] != now) {
        if (needsRecalc()) {
          sampled = true;
          alarmTime = projectNextEvent();
        }
      }
      scheduleAlarm();
    }
  }

  public final void onStateChange(BatteryStatus batteryStatus, long time) {
    session = batteryStatus;
    // Charging over USB uses tier 3, wireless tier 2, other plugs tier 1. Discharging uses tier 0.
    tier = (session.status == BatteryManager.BATTERY_STATUS_CHARGING ? session.plugged == BatteryManager.BATTERY_PLUGGED_USB ? 3
        : session.plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS ? 2 : 1 : 0);
    now = time;
    if (alarmTime < this.now + 60000) {
      alarmTime = (this.now + 60000);
      this.session.estimate.setDisableTime(this.alarmTime);
    }
    int crossed;
    // A new session starts on a status or plug change, when full, or when the level passes
    // endIndex against the session direction.
    if ((batteryStatus.status != lastKind) || (batteryStatus.plugged != lastType) || (batteryStatus.status == BatteryManager.BATTERY_STATUS_FULL) || ((batteryStatus.status == BatteryManager.BATTERY_STATUS_CHARGING) && (batteryStatus.percent < endIndex)) || ((batteryStatus.status == 0) && (batteryStatus.percent > endIndex)))
    {
        this.resetPending = true;
        this.sampled = false;
        this.endIndex = batteryStatus.percent;
        this.step = (batteryStatus.status == BatteryManager.BATTERY_STATUS_CHARGING ? -1 : 1);
        this.timestamps[batteryStatus.percent] = this.now;
        recalculate();
    }
    else
    {
        if (((batteryStatus.status != BatteryManager.BATTERY_STATUS_CHARGING) || (batteryStatus.percent >= this.lastIndex)) && ((batteryStatus.status != 0) || (batteryStatus.percent <= this.lastIndex)))
        {
            crossed = Math.abs(this.lastIndex - batteryStatus.percent);
            if (crossed != 0)
            {
                this.sampled = false;
                // Elapsed time is split evenly over the crossed levels: discharging from 50 to 47
                // over 300000 stamps 47, 48 and 49 at now, now - 100000 and now - 200000.
                double stepTime = (double) (this.now - this.timestamps[this.lastIndex]) / crossed;
                for (int k = 0; k < crossed; k++) {
                    this.timestamps[(batteryStatus.percent + this.step * k)] = this.now - (long) (k * stepTime);
                }
                // On the first change after a session start, a step shorter than rate re-anchors
                // the session here without updating the default or the alarm.
                if ((this.resetPending) && (stepTime < this.rate))
                {
                    this.resetPending = false;
                    this.endIndex = batteryStatus.percent;
                    saveState();
                    return;
                }
                this.resetPending = false;
                // Moves the default 0.2% toward stepTime per crossed level: 60000 with stepTime
                // 100000 becomes 60080.
                for (int k = 0; k < crossed; k++) {
                    this.defaults[this.tier] = (this.defaults[this.tier] * 0.998D + stepTime * (1.0D - 0.998D));
                }
            }
            else
            {
                // With no level change, sampled is set only once the current step is overdue and
                // would push past the alarm; it stays set until the next change.
                if (!needsRecalc())
                {
                    return;
                }
                this.sampled = true;
            }
            recalculate();
            return;
        }
        this.sampled = false;
        this.timestamps[batteryStatus.percent] = this.now;
        recalculate();
    }
  }
}
