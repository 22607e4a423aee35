/*
 * Fills itself from a battery broadcast through read and from stored preferences through load.
 * After update runs both, the fields hold one intent's values plus the last stored snapshot. The
 * estimate countdown is created with a reference to this object.
 */
package com.obsavia.battery.life.estimation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

/**
 * The battery state read from a BATTERY_CHANGED intent, with the last stored snapshot and the
 * countdown that LifeEstimator sets.
 */
public final class BatteryStatus {

	/** Charge in percent, 0 to 100. */
	public int percent;

	/** BatteryManager's BATTERY_STATUS_* value as broadcast. */
	public int rawStatus;

	/** rawStatus, except that discharging is 0, the estimator's "on battery". */
	public int status;

	/**
	 * BATTERY_PLUGGED_* bits from EXTRA_PLUGGED; 0 when the extra is absent.
	 */
	public int plugged;
	public int health;

	/** In tenths of a degree Celsius. */
	public int temperature;

	/** In millivolts. */
	public int voltage;
	public String technology;

	/** The snapshot that BatteryInfoFragment stored last. */
	public long lastStatusTime;
	public int lastStatus;
	public int lastPlugged;

	/**
	 * Created once with a reference to this object; final, so it is never replaced.
	 */
	public final DisableCountdown estimate = new DisableCountdown(this);

	public void read(Intent intent) {
		// Scales the level to a percentage with integer division. For example, level 37 on scale
		// 50 gives 3700 / 50 = 74. Multiplying first keeps the fraction until the single
		// truncation at the end. A missing scale defaults to 100.
		percent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
				/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		rawStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
		// Only DISCHARGING is remapped; charging, full and the rest keep their BatteryManager
		// values.
		status = rawStatus == BatteryManager.BATTERY_STATUS_DISCHARGING ? 0 : rawStatus;
		plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
		health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
		temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
		voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
		technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
	}

	/**
	 * Missing keys read as 0, so lastStatusTime is 0 until a snapshot has been stored.
	 */
	public void load(SharedPreferences prefs) {
		lastStatusTime = prefs.getLong("last_status_cTM", 0);
		lastStatus = prefs.getInt("last_status", 0);
		lastPlugged = prefs.getInt("last_plugged", 0);
	}

	/**
	 * read and load write separate fields, so their order does not change the result.
	 */
	public void update(Intent intent, SharedPreferences prefs) {
		read(intent);
		load(prefs);
	}
}
