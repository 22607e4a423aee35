package com.obsavia.battery.life.estimation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obsavia.battery.life.R;

import java.util.regex.Pattern;

/**
 * Manages the application's settings.
 * <p>
 * Uses default shared preferences for the context it is associated with.
 * 
 * 
 */
public final class Settings2 {

	/** A universal macro for strings of digits. */
	static private final Pattern digitsPattern = Pattern.compile("\\d+");

	/** The context in which this instance operates. */
	private Context context;

	/** The shared preferences from which all options are obtained. */
	private SharedPreferences prefs;

	/** The editor for updating shared preferences. */
	private SharedPreferences.Editor editor;

	/**
	 * Delays in milliseconds, indexed by the network disable time preference.
	 */
	public static final int[] delayOptions = { 5 * 1000, 15 * 1000, 25 * 1000,
			45 * 1000, 1 * 60 * 1000, 0 };

	/**
	 * Sole constructor.
	 * 
	 * @param context
	 *            The context from which shared preferences will be instantiated
	 *            from.
	 */
	public Settings2(final Context context) {
		this.context = context;
		// No editor is made here; each setter takes a fresh one and commits synchronously.
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Returns the persistent low-battery flag.
	 * 
	 * @return Low battery status.
	 */
	public boolean isBatteryLowNotify() {
		return prefs.getBoolean(
				context.getString(R.string.pref_key_battery_low_notify), false);

	}

	/**
	 * Indicates if power source plug-in notifications are turned on.
	 * 
	 * @return True if notifying is enabled, false otherwise.
	 */
	public boolean isPluginNotifyEnabled() {
		return prefs.getBoolean(
				context.getString(R.string.pref_key_plugin_power_source_notify),
				false);
	}

	/**
	 * Indicates if power saving mode is enabled.
	 * 
	 * @return True if enabled, false otherwise.
	 */
	public boolean isPowerSavingMode() {
		return prefs.getBoolean(
				context.getString(R.string.pref_key_power_saving_mode), false);
	}

	public void setPowerSavingMode(final boolean enable) {
		editor = prefs.edit();
		editor.putBoolean(
				context.getString(R.string.pref_key_power_saving_mode), enable);
		editor.commit();
	}

	public int getBatteryCapacity() {
		// Defaults to 2100 when unset.
		String str = prefs.getString(
				context.getString(R.string.pref_key_battery_capacity), "2100");
		// Only all-digit strings are parsed; empty, signed or decimal text gives 0. Digit strings
		// beyond the int range throw NumberFormatException.
		if (digitsPattern.matcher(str).matches()) {
			return Integer.valueOf(str);
		}
		return 0;
	}

	public String getSelectedNetworkType() {
		return prefs.getString(
				context.getString(R.string.pref_key_selected_network_type), "0");
	}

	/**
	 * Returns the selected network disable delay.
	 * 
	 * @return The index into {@link #delayOptions}.
	 */
	public String getNetworkDisableTime() {
		// Kept as a string; callers parse it with Integer.valueOf to index delayOptions.
		return prefs.getString(
				context.getString(R.string.pref_key_network_disable_time), "2");
	}

	public boolean isChargerAlertEnabled() {
		// Defaults to true, so the alert is on until turned off.
		return prefs.getBoolean(
				context.getString(R.string.pref_key_alert_dialog_charger), true);
	}

	public void setChargerAlert(final boolean enable) {
		editor = prefs.edit();
		editor.putBoolean(
				context.getString(R.string.pref_key_alert_dialog_charger),
				enable);
		editor.commit();

	}

	public boolean isDisplayNetworkTime() {
		return prefs.getBoolean(
				context.getString(R.string.pref_key_display_network_time), true);
	}

	/**
	 * Only ever sets the flag to true; nothing in this class clears it.
	 */
	public void setAppInfoDefault() {
		editor = prefs.edit();
		editor.putBoolean(
				context.getString(R.string.pref_key_app_info_default), true);
		editor.commit();
		
	}

	/**
	 * Commits the editor that the last setter used, if any.
	 */
	public void commit() {
		if (editor != null) {
			editor.commit();
		}
	}

	public boolean isAppInfoDefault() {
		return prefs.getBoolean(
				context.getString(R.string.pref_key_app_info_default), false);
	}

}
