/*
 * Forwards battery-change broadcasts to ChargeFragment.onBatteryChanged; the fragment registers it
 * in onResume and unregisters it in onPause.
 */
package com.obsavia.battery.life.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ChargeReceiver extends BroadcastReceiver {

	final ChargeFragment fragment;

	ChargeReceiver(ChargeFragment chargeFragment) {
		this.fragment = chargeFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Log.e("BatteryInfoFragment:", "onReceive");
		String intentAction = intent.getAction();
		// Other actions are dropped without calling the fragment.
		if (!Intent.ACTION_BATTERY_CHANGED.equals(intentAction))
			return;
		this.fragment.onBatteryChanged(intent);
		return;
	}
}
