/*
 * Shows the battery charge, health, temperature, voltage and estimated time left, plus run times
 * per activity, as rows in a list under a progress bar. Each ACTION_BATTERY_CHANGED intent passes
 * through onBatteryChanged. That intent is either the sticky one fetched in onResume or one
 * delivered by BatteryStatusReceiver. onBatteryChanged updates the single BatteryStatus, records
 * it in ChargeStats, stores a snapshot in the "sp_store" preferences and calls updateDisplay to
 * rebuild every row. onCreate must run first, because the adapter, status object and preferences
 * it builds are used by the later lifecycle methods; the receiver is registered only between
 * onResume and onPause.
 */
package com.obsavia.battery.life.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.adapter.BatteryInfoAdapter;
import com.obsavia.battery.life.estimation.BatteryStatus;
import com.obsavia.battery.life.estimation.BatteryUsage;
import com.obsavia.battery.life.estimation.ChargeStats;
import com.obsavia.battery.life.estimation.RateHelper;
import com.obsavia.battery.life.estimation.Settings2;
import com.obsavia.battery.life.estimation.Status;
import com.obsavia.battery.life.estimation.TimeSpan;
import com.obsavia.battery.life.widget.BatteryProgressBar;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class BatteryInfoFragment extends Fragment {

	/**
	 * Wall-clock time of the latest onBatteryChanged call; it is saved as "last_status_cTM" and
	 * compared with batteryStatus.lastStatusTime.
	 */
	private long lastUpdateTime;

	/**
	 * Rows shown by infoAdapter; updateDisplay clears and refills this same list instance, so the
	 * adapter always sees the current rows.
	 */
	private List items;
	private BatteryInfoAdapter infoAdapter;

	/**
	 * One status object for the fragment's lifetime, updated in place by each intent and read by
	 * updateDisplay.
	 */
	private BatteryStatus batteryStatus;
	private BroadcastReceiver batteryReceiver;

	/**
	 * Indexed directly by status codes from BatteryStatus, so every code used as an index must lie
	 * within the R.array.statuses array.
	 */
	private String[] statusNames;
	private String[] pluggedNames;

	private Context context;
	private BatteryProgressBar batteryBar;
	private Settings2 settings;

	private ListView infoList;
	private ChargeStats statsHelper;

	private SharedPreferences prefs;
	private TextView powerSavingView;

	private String healthText = "";
	private String pluggedText = "";
	private String chargeStatusText = "";
	private String temperatureText = "";
	private String technologyText = "";
	private String voltageText = "";

	/**
	 * Called with the sticky intent from onResume, which may be null, and with each broadcast from
	 * BatteryStatusReceiver. A null intent skips the update but still records, re-estimates and
	 * redraws from the previous state.
	 */
	void onBatteryChanged(Intent intent) {
		lastUpdateTime = System.currentTimeMillis();

		if (intent != null) {
			batteryStatus.update(intent, prefs);
		}

		statsHelper.setMode("-3");
		statsHelper.record(batteryStatus);
		batteryStatus.estimate.updateTimeLeft();
		// Charge stored at the last snapshot; 100 when nothing has been stored yet.
		int prevCharge = this.prefs.getInt("KEY_PREVIOUS_CHARGE", 100);
		// Store a full snapshot when the state changed or the charge jumped while on battery
		boolean save = false;
		// A change of status saves on its own; otherwise any one of the three checks below is
		// enough.
		if (batteryStatus.lastStatus != batteryStatus.status) {
			save = true;
		} else {
			// A stored status time at or after this call's timestamp also forces a save.
			if (batteryStatus.lastStatusTime >= lastUpdateTime) {
				save = true;
			}
			if (batteryStatus.lastPlugged != batteryStatus.plugged) {
				save = true;
			}
			// Only applies on battery (plugged 0). Example: with prevCharge 50, a percent of 71
			// saves but 70 does not, because the test is strictly greater than prevCharge + 20.
			if (batteryStatus.plugged == 0
					&& batteryStatus.percent > (prevCharge + 20)) {
				save = true;
			}
		}

		// A full snapshot also records time, status, percent and plugged state. Otherwise only
		// charge, temperature and health are refreshed, and only at multiples of ten percent.
		// commit writes synchronously before the display update.
		if (save) {
			SharedPreferences.Editor edit = this.prefs.edit();
			edit.putLong("last_status_cTM", lastUpdateTime);
			edit.putInt("last_status", batteryStatus.status);
			edit.putInt("last_percent", batteryStatus.percent);
			edit.putInt("last_plugged", batteryStatus.plugged);
			edit.putInt("KEY_PREVIOUS_CHARGE", batteryStatus.percent);
			edit.putInt("KEY_PREVIOUS_TEMP", batteryStatus.temperature);
			edit.putInt("KEY_PREVIOUS_HEALTH", batteryStatus.health);
			edit.commit();
		} else {

			if (batteryStatus.percent % 10 == 0) {
				SharedPreferences.Editor edit = this.prefs.edit();
				edit.putInt("KEY_PREVIOUS_CHARGE", batteryStatus.percent);
				edit.putInt("KEY_PREVIOUS_TEMP", batteryStatus.temperature);
				edit.putInt("KEY_PREVIOUS_HEALTH", batteryStatus.health);
				edit.commit();
			}
		}

		updateDisplay(batteryStatus);
	}

	/**
	 * Rebuilds every row from status and redraws the bar; the order in which rows are added here
	 * is the order the list shows.
	 */
	private void updateDisplay(BatteryStatus status) {

		// BATTERY_HEALTH_UNKNOWN and any code not listed show "Unknown".
		switch (status.health) {

		case BatteryManager.BATTERY_HEALTH_GOOD:
			healthText = "Good";
			break;

		case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			healthText = "Overheat";
			break;

		case BatteryManager.BATTERY_HEALTH_DEAD:
			healthText = "Dead";
			break;

		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			healthText = "Over voltage";
			break;

		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			healthText = "Unspecified failure";
			break;

		case BatteryManager.BATTERY_HEALTH_UNKNOWN:
		default:
			healthText = "Unknown";
			break;
		}

		// percent goes straight into a bar whose maximum is set to 100 in onActivityCreated.
		int charge = status.percent;
		this.batteryBar.setProgress(charge);
		this.batteryBar.setText(String.format("%d", charge) + "%");

		// 0 means on battery. Any other value shows "Unknown".
		switch (status.plugged) {
		case BatteryManager.BATTERY_PLUGGED_AC:
			pluggedText = "AC";
			break;
		case BatteryManager.BATTERY_PLUGGED_USB:
			pluggedText = "USB";
			break;
		case 0:
			pluggedText = "Battery";
			break;
		default:
			pluggedText = "Unknown";
			break;
		}

		String statusText;
		// rawStatus is the broadcast value, while status is used as an index into statusNames.
		switch (status.rawStatus) {
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			statusText = "Not charging";
			break;
		case BatteryManager.BATTERY_STATUS_CHARGING:
			statusText = "Charging";
			break;
		case BatteryManager.BATTERY_STATUS_FULL:
			statusText = "Full";
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			statusText = "Discharging";
			break;
		default:
			statusText = "Unknown";
			break;
		}

		chargeStatusText = statusText;

		// Temperature arrives in tenths of a degree, and integer division drops the fraction, so
		// 287 shows as "28 °C"; 0x00B0 is the Unicode degree sign.
		temperatureText = String.valueOf(status.temperature / 10) + " " + (char) 0x00B0
				+ "C";
		technologyText = status.technology;

		// Shown as received, with " mV" appended in its row below.
		voltageText = String.valueOf(status.voltage);

		items.clear();

		// Estimate mode 0 gives an empty title and a status name as its value; mode 2 is titled as
		// time until charged, and any other mode as time until drained.
		Status targetInfo = new Status();
		targetInfo.name = status.estimate.mode == 0 ? "" : status.estimate.mode == 2 ? this
				.getString(R.string.activity_until_charged) : this
				.getString(R.string.activity_until_drained);
		String remaining;
		if (status.estimate.mode == 0) {
			remaining = statusNames[status.status];
		} else {
			TimeSpan span = status.estimate.timeLeft;
			// Example: a span of 1d 3h 20m shows "1d 3h"; 0d 3h 20m shows "3h 20m"; 0d 0h 20m
			// shows "20 mins".
			remaining = span.days > 0 ? span.days + "d " + span.hours + "h"
					: span.hours > 0 ? span.hours + "h " + span.minutes + "m"
					: span.minutes + " mins";
		}
		targetInfo.status = remaining;
		items.add(targetInfo);

		Status healthInfo = new Status();
		healthInfo.name = this.getString(R.string.health);
		healthInfo.status = healthText;
		items.add(healthInfo);

		Status tempInfo = new Status();
		tempInfo.name = this.getString(R.string.temperature);
		tempInfo.status = temperatureText;
		items.add(tempInfo);

		Status chargeInfo = new Status();
		chargeInfo.name = this.getString(R.string.status);
		chargeInfo.status = chargeStatusText;
		items.add(chargeInfo);

		Status pluggedInfo = new Status();
		pluggedInfo.name = this.getString(R.string.plugged);
		pluggedInfo.status = pluggedText;
		items.add(pluggedInfo);

		Status voltInfo = new Status();
		voltInfo.name = this.getString(R.string.voltage);
		voltInfo.status = voltageText + " mV";
		items.add(voltInfo);

		Status techInfo = new Status();
		techInfo.name = this.getString(R.string.technology);
		techInfo.status = technologyText;
		items.add(techInfo);

			// The BatteryUsage getters reflect only the latest computeTotalMinutes call. Each call
			// must stay directly before the row that reads them.
			BatteryUsage.computeTotalMinutes(10, status.percent);

			Status standbyInfo = new Status();
			standbyInfo.name = "Standby Time";
			standbyInfo.status = BatteryUsage.getHours() + "h " + BatteryUsage.getRemainingMinutes() + "m";
			items.add(standbyInfo);

			BatteryUsage.computeTotalMinutes(2, status.percent);

			Status talkInfo = new Status();
			talkInfo.name = "Talk Time";
			talkInfo.status = BatteryUsage.getHours() + "h " + BatteryUsage.getRemainingMinutes() + "m";
			items.add(talkInfo);

			BatteryUsage.computeTotalMinutes(3, status.percent);

			Status audioInfo = new Status();
			audioInfo.name = "Audio Playback";
			audioInfo.status = BatteryUsage.getHours() + "h " + BatteryUsage.getRemainingMinutes() + "m";
			items.add(audioInfo);

			BatteryUsage.computeTotalMinutes(4, status.percent);

			Status videoInfo = new Status();
			videoInfo.name = "Video Playback";
			videoInfo.status = BatteryUsage.getHours() + "h " + BatteryUsage.getRemainingMinutes() + "m";
			items.add(videoInfo);

			BatteryUsage.computeTotalMinutes(5, status.percent);

			Status webInfo = new Status();
			webInfo.name = "Web Surfing";
			webInfo.status = BatteryUsage.getHours() + "h " + BatteryUsage.getRemainingMinutes()
					+ "m";
			items.add(webInfo);

			BatteryUsage.computeTotalMinutes(7, status.percent);

			Status gameInfo = new Status();
			gameInfo.name = "Games";
			gameInfo.status = BatteryUsage.getHours() + "h " + BatteryUsage.getRemainingMinutes() + "m";
			items.add(gameInfo);

			BatteryUsage.computeTotalMinutes(8, status.percent);

			Status navInfo = new Status();
			navInfo.name = "Navigation";
			navInfo.status = BatteryUsage.getHours() + "h " + BatteryUsage.getRemainingMinutes() + "m";
			items.add(navInfo);

		// Called once, after all rows are added, so the list redraws once per update.
		infoAdapter.notifyDataSetChanged();

		String str2 = statusNames[status.lastStatus];
		if (status.lastStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
			str2 += " " + pluggedNames[status.lastPlugged];
		}
	}

	/**
	 * Runs after onCreateView, so batteryBar and infoList already exist here; RateHelper.onLaunch
	 * receives the hosting activity.
	 */
	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		this.batteryBar.setMax(100);
		this.infoList.setAdapter(infoAdapter);

		RateHelper.onLaunch(getActivity());
	}

	/**
	 * Uses the application context throughout, so receivers registered on it must be unregistered
	 * on it as well. The "sp_store" preferences are shared with ChargeFragment.
	 */
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		FragmentActivity activity = getActivity();

		this.context = activity.getApplicationContext();
		this.settings = new Settings2(this.context);

		this.items = new ArrayList();
		this.infoAdapter = new BatteryInfoAdapter(this.context, this.items);

		this.statusNames = getResources().getStringArray(R.array.statuses);
		this.pluggedNames = getResources().getStringArray(R.array.pluggeds);

		this.batteryStatus = new BatteryStatus();
		this.statsHelper = new ChargeStats(this.context);
		this.prefs = this.context.getSharedPreferences("sp_store",
				Context.MODE_MULTI_PROCESS);
	}

	/**
	 * Only looks the views up; their setup waits for onActivityCreated.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.battery_info_fragment, container, false);
		this.batteryBar = (BatteryProgressBar) view
				.findViewById(R.id.batteryBar);
		this.infoList = (ListView) view.findViewById(R.id.batteryInfoList);
		this.powerSavingView = (TextView) view
				.findViewById(R.id.txtPowerSavingMode);

		return view;
	}

	/**
	 * Dropping the receiver makes the next onResume build a new one.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		this.items = null;
		this.batteryReceiver = null;
	}

	/**
	 * Unregisters the receiver that onResume registered on the same application context.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		this.context.unregisterReceiver(this.batteryReceiver);
	}

	/**
	 * Registering a null receiver only returns the current sticky battery intent. That intent is
	 * processed at once, so the screen is filled before any broadcast arrives.
	 */
	@Override
	public final void onResume() {
		super.onResume();

		Intent i = this.context.registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		this.onBatteryChanged(i);

		// Sets the capacity BatteryUsage uses for the per-activity rows drawn by the updateDisplay
		// call below.
		BatteryUsage.setBatteryCapacity(settings.getBatteryCapacity());

		// The same receiver instance is reused across resumes until onDestroy clears it.
		if (this.batteryReceiver == null) {
			this.batteryReceiver = new BatteryStatusReceiver(this);
		}

		Intent intent = this.context.registerReceiver(this.batteryReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// Registration also returns the sticky intent. read takes that intent, then load is called
		// with the preferences before the redraw.
		this.batteryStatus.read(intent);
		this.batteryStatus.load(this.prefs);
		updateDisplay(this.batteryStatus);

		// Shows the power saving setting from Settings2 on each resume.
		if (this.settings.isPowerSavingMode()) {
			this.powerSavingView.setText("Activated");
		} else {
			this.powerSavingView.setText("Normal Mode");
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.setUserVisibleHint(true);
	}

	@Override
	public final void onStop() {
		super.onStop();

	}

}
