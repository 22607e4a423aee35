/*
 * Shows the charge percentage, the estimated time until charged or drained, and three bars for the
 * high speed, continuation and trickle charging stages, together with a banner ad. Battery intents
 * reach onBatteryChanged from the sticky fetch in onResume and from ChargeReceiver.
 * onBatteryChanged updates BatteryStatus, records it in ChargeStats, re-estimates the time left
 * and calls updateDisplay. Unlike BatteryInfoFragment, it stores no snapshot of its own in
 * preferences. A click on any stage bar shows a toast explaining that stage.
 */
package com.obsavia.battery.life.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obsavia.battery.life.R;
import com.obsavia.battery.life.estimation.BatteryStatus;
import com.obsavia.battery.life.estimation.ChargeStats;
import com.obsavia.battery.life.estimation.TimeSpan;
import com.obsavia.battery.life.widget.BatteryProgressBar;
import com.obsavia.battery.life.widget.HealthProgressBar;

public final class ChargeFragment extends Fragment {

	private long lastUpdateTime;
	private BatteryStatus batteryInfo;
	private BroadcastReceiver batteryReceiver;
	/**
	 * Package-private so the three click listeners can pass it to Toast.makeText.
	 */
	Context context;
	private String[] statusNames;
	private String[] pluggedNames;

	private BatteryProgressBar batteryBar;
	private HealthProgressBar highSpeedBar;
	private HealthProgressBar continuationBar;
	private HealthProgressBar trickleBar;

	private TextView statusTitleView;
	private TextView remainingTimeView;
	private ChargeStats chargeStats;
	private SharedPreferences prefs;

	/**
	 * A null intent from onResume skips the update but still records, re-estimates and redraws
	 * from the current state.
	 */
	void onBatteryChanged(Intent intent) {

		this.lastUpdateTime = System.currentTimeMillis();

		if (intent != null)
			this.batteryInfo.update(intent, this.prefs);

		this.chargeStats.setMode("-3");
		this.chargeStats.record(this.batteryInfo);
		this.batteryInfo.estimate.updateTimeLeft();

		updateDisplay(this.batteryInfo);

	}

	private void updateDisplay(BatteryStatus batteryStatus) {

		String status2 = statusNames[batteryStatus.lastStatus];
		if (batteryStatus.lastStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
			status2 += " " + pluggedNames[batteryStatus.lastPlugged];
		}

		// Battery Progress Bar
		int charge = batteryStatus.percent;
		this.batteryBar.setProgress(charge);
		this.batteryBar.setText(String.format("%d", charge) + "%");

		String remaining;
		// Same formatting as in BatteryInfoFragment: mode 0 shows a status name, otherwise days
		// and hours, hours and minutes, or minutes alone.
		if (batteryStatus.estimate.mode == 0) {
			remaining = statusNames[batteryStatus.status];
		} else {
			TimeSpan span = batteryStatus.estimate.timeLeft;
			remaining = span.days > 0 ? span.days + "d " + span.hours + "h"
					: span.hours > 0 ? span.hours + "h " + span.minutes + "m"
					: span.minutes + " mins";
		}
		this.remainingTimeView.setText(remaining);

		this.statusTitleView
				.setText(batteryStatus.estimate.mode == 0 ? ""
						: batteryStatus.estimate.mode == 2 ? this.context
								.getString(R.string.activity_until_charged)
								: this.context
										.getString(R.string.activity_until_drained));

		// Health Progress Bar
		if (batteryStatus.status == BatteryManager.BATTERY_STATUS_CHARGING
				|| batteryStatus.status == BatteryManager.BATTERY_STATUS_FULL) {
			if (batteryStatus.percent <= 80) {
				this.highSpeedBar.setProgress(batteryStatus.percent);
				this.highSpeedBar.setText("High Speed: " + batteryStatus.percent + "%");
			} else {
				if (batteryStatus.percent > 80 && batteryStatus.percent <= 99) {
					this.highSpeedBar.setProgress(100);
					this.highSpeedBar.setText("High Speed: 100%");
					this.continuationBar.setProgress(batteryStatus.percent);
					this.continuationBar.setText("Continuation: "
							+ batteryStatus.percent + "%");
				} else {
					this.highSpeedBar.setProgress(100);
					this.highSpeedBar.setText("High Speed: 100%");
					this.continuationBar.setProgress(100);
					this.continuationBar.setText("Continuation: 100%");
					this.trickleBar.setProgress(100);
					this.trickleBar.setText("Trickle: 100%");
				}
			}
		} else {
			// Any status other than charging or full resets all three bars to 0%.
			this.highSpeedBar.setText("High Speed: 0%");
			this.highSpeedBar.setProgress(0);
			this.continuationBar.setText("Continuation: 0%");
			this.continuationBar.setProgress(0);
			this.trickleBar.setText("Trickle: 0%");
			this.trickleBar.setProgress(0);
		}
	}

	/**
	 * The bar maxima split charging into stages ending at 80 and 99 percent, and the trickle bar
	 * has max 1. The texts read 0% until the first updateDisplay in onResume.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.batteryBar.setMax(100);
		this.highSpeedBar.setMax(80);
		this.continuationBar.setMax(99);
		this.trickleBar.setMax(1);

		this.highSpeedBar.setText("High Speed: 0%");
		this.continuationBar.setText("Continuation: 0%");
		this.trickleBar.setText("Trickle: 0%");

		this.highSpeedBar.setOnClickListener(new HighSpeedClickListener(this));
		this.continuationBar
				.setOnClickListener(new ContinuationClickListener(this));

		this.trickleBar.setOnClickListener(new TrickleClickListener(this));
	}

	/**
	 * Opens the same "sp_store" preferences as BatteryInfoFragment, on the application context.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = this.getActivity().getApplicationContext();
		this.statusNames = this.getResources().getStringArray(R.array.statuses);
		this.pluggedNames = this.getResources()
				.getStringArray(R.array.pluggeds);
		this.batteryInfo = new BatteryStatus();
		this.chargeStats = new ChargeStats(this.context);
		this.prefs = this.context.getSharedPreferences("sp_store",
				Context.MODE_MULTI_PROCESS);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.charge_fragment,
				container, false);
		this.batteryBar = (BatteryProgressBar) view
				.findViewById(R.id.batteryBar);
		this.highSpeedBar = (HealthProgressBar) view
				.findViewById(R.id.progressHealthBarStep1);
		this.continuationBar = (HealthProgressBar) view
				.findViewById(R.id.progressHealthBarStep2);
		this.trickleBar = (HealthProgressBar) view
				.findViewById(R.id.progressHealthBarStep3);
		this.statusTitleView = (TextView) view
				.findViewById(R.id.txtBatteryStatusTitle);
		this.remainingTimeView = (TextView) view
				.findViewById(R.id.txtBatteryRemainingTimer);

		// The ad request marks the emulator as a test device before loading.
		AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

		adView.loadAd(adRequest);

		return view;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		this.batteryReceiver = null;
	}

	/**
	 * Unregisters on the same application context that onResume registered on.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		this.context.unregisterReceiver(this.batteryReceiver);
	}

	/**
	 * Registering a null receiver returns the sticky battery intent, which is processed at once.
	 * ChargeReceiver is then registered, and its returned intent is read and load is called with
	 * the preferences before a second redraw.
	 */
	@Override
	public final void onResume() {
		super.onResume();

		Intent i = this.context.registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		this.onBatteryChanged(i);

		if (this.batteryReceiver == null) {
			this.batteryReceiver = new ChargeReceiver(this);
		}

		Intent intent = this.context.registerReceiver(this.batteryReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		this.batteryInfo.read(intent);
		this.batteryInfo.load(this.prefs);
		this.updateDisplay(this.batteryInfo);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.setUserVisibleHint(true);
	}

}
