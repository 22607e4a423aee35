/*
 * Counts down in one-second steps through the static state in CountdownToast: each tick writes the
 * whole seconds left into its text view and shows its toast if that display is enabled, and
 * finishing sets its finished flag.
 */
package com.obsavia.battery.life.estimation;

import android.os.CountDownTimer;
import android.util.Log;

/**
 * A timer for disabling the network.
 *
 */
final class CountdownTimerTask extends CountDownTimer {
	public CountdownTimerTask() {
		// CountdownToast.settings must be set first; the default index "2" selects 25 000 ms.
		super (Settings2.delayOptions[Integer.valueOf(CountdownToast.settings.getNetworkDisableTime())], 1000);
	}

	@Override
	public void onFinish() {
		CountdownToast.finished = true;
		CountdownToast.countdownText.setText("Network is disabling...");
		Log.e("countDownTimer", "onFinish");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		CountdownToast.finished = false;
		CountdownToast.countdownText.setText(String
				.valueOf(millisUntilFinished / 1000));
		if(CountdownToast.settings.isDisplayNetworkTime() ){
			CountdownToast.toast.show();
		}
	}
}
