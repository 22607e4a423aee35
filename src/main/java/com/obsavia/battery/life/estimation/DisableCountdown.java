package com.obsavia.battery.life.estimation;

import android.os.BatteryManager;
import android.os.SystemClock;

/**
 * Represents a single countdown for disabling some aspect of
 * the device.
 *
 */
public final class DisableCountdown {

	final BatteryStatus parent;

	/**
	 * Sole constructor.
	 * 
	 * @param parent The battery status controlling this countdown.
	 */
	public DisableCountdown(BatteryStatus parent) {
		this.parent = parent;
		timeLeft = new TimeSpan();
	}

	/** The time when this aspect is to be disabled. */
	public long disableTime;

	/** The time remaining to disabling this aspect. */
	public TimeSpan timeLeft;

	/** The operating mode, derived from the battery status. */
	public int mode;

	/**
	 * Updates the time left until disabling.
	 */
	public final void updateTimeLeft() {
		final long now = SystemClock.elapsedRealtime();
		// Pushes the deadline to at least one minute from now, so the countdown never shows under
		// a minute; this moves disableTime itself.
		if(disableTime < now + 60 * 1000){
			disableTime = now + 60 * 1000;
		}
		final int seconds = (int) ((disableTime - now) / 1000);
		timeLeft.days = 0;
		timeLeft.hours = seconds / 3600;
		timeLeft.minutes = seconds / 60 % 60;

		// From one day on, minutes of 30 or more round the hour up before the split. Example: 25 h
		// 40 min gives 26 h, shown as 1 day 2 hours.
		if(timeLeft.hours >= 24) {
			if(timeLeft.minutes >= 30) {
				timeLeft.hours++;
			}

			timeLeft.days = timeLeft.hours / 24;
			timeLeft.hours = timeLeft.hours % 24;
		}
	}

	/**
	 * Sets the time when disabling occurs.
	 * <p>
	 * Side-effects: Sets the operating mode for this countdown.
	 * 
	 * @param disableTime An elapsed-realtime timestamp in milliseconds.
	 */
	public final void setDisableTime(final long disableTime) {
		this.disableTime = disableTime;
		// 0 means full, 2 charging, 1 any other battery status.
		if(parent.status == BatteryManager.BATTERY_STATUS_FULL)
			mode = 0;
		else if (parent.status == BatteryManager.BATTERY_STATUS_CHARGING)
			mode = 2;
		else 
			mode = 1;
	}
}
