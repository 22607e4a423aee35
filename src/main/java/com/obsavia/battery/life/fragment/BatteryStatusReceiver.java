/*
 * Forwards battery-change broadcasts to BatteryInfoFragment.onBatteryChanged; that fragment
 * registers the receiver in onResume and unregisters it in onPause.
 */
package com.obsavia.battery.life.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class BatteryStatusReceiver extends BroadcastReceiver {

	final BatteryInfoFragment fragment;

	BatteryStatusReceiver(BatteryInfoFragment batteryStatusFragment) {
		this.fragment = batteryStatusFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Log.e("BatteryInfoFragment:", "onReceive");
		String intentAction = intent.getAction();
		// Any action other than ACTION_BATTERY_CHANGED is ignored without touching the fragment.
		if (!Intent.ACTION_BATTERY_CHANGED.equals(intentAction))
			return;
		this.fragment.onBatteryChanged(intent);
		return;
	}
}
