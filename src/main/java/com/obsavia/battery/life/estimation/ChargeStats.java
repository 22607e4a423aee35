/*
 * Restores four stored per-tier defaults into a new LifeEstimator when built. Then each record
 * call passes a state with the current elapsed time and saves the default for whichever tier the
 * estimator is on afterwards.
 */
package com.obsavia.battery.life.estimation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Feeds battery states to one LifeEstimator and keeps its learned per-step defaults, one for each
 * tier, in the "sp_store" preferences.
 */
public final class ChargeStats {

	private static final String DEFAULT_KEY = "estimator_default_";

	private final SharedPreferences prefs;
	private final LifeEstimator estimator;

	public ChargeStats(Context context) {
		// MODE_MULTI_PROCESS asks Android to reload the file when another process has changed it.
		prefs = context.getSharedPreferences("sp_store", Context.MODE_MULTI_PROCESS);
		// -1 makes LifeEstimator take its own default for that tier.
		estimator = new LifeEstimator(prefs.getFloat(DEFAULT_KEY + 0, -1.0F),
				prefs.getFloat(DEFAULT_KEY + 1, -1.0F), prefs.getFloat(DEFAULT_KEY + 2, -1.0F),
				prefs.getFloat(DEFAULT_KEY + 3, -1.0F));
	}

	public void setMode(String mode) {
		// mode must hold a decimal integer; a non-numeric string throws NumberFormatException.
		estimator.setEstimationMode(Integer.parseInt(mode));
	}

	public void record(BatteryStatus batteryStatus) {
		// Elapsed realtime, the time base that DisableCountdown counts in.
		estimator.onStateChange(batteryStatus, SystemClock.elapsedRealtime());
		// The key is estimator_default_ plus the tier, e.g. estimator_default_2, matching the four
		// read in the constructor. The double is narrowed to float and written synchronously with
		// commit.
		prefs.edit().putFloat(DEFAULT_KEY + estimator.tier, (float) estimator.getCurrentDefault())
				.commit();
	}
}
