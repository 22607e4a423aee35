/*
 * Keeps one countdown timer, toast and settings as static state shared with CountdownTimerTask.
 * Both start and stop run prepare first, which creates whichever of these is null, so repeated
 * calls reuse the same toast and view.
 */
package com.obsavia.battery.life.estimation;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavia.battery.life.R;

/**
 * Toast helper class for displaying a countdown notification before network is
 * disabled.
 * 
 */
public final class CountdownToast {

	private static LayoutInflater inflater;
	private static View view;
	static TextView countdownText;
	private static CountdownToast instance = new CountdownToast();
	static boolean finished = false;
	private static CountDownTimer timer = null;
	static Toast toast = null;
	static Settings2 settings = null;

	private CountdownToast() {

	}

	public static void start(Context c) {
		// Clearing the timer makes prepare build a fresh one, which re-reads the delay preference.
		timer = null;
		CountdownToast.prepare(c);
		timer.start();

	}

	public static boolean isFinished() {
		return finished;
	}

	public static void stop(Context c) {
		CountdownToast.prepare(c);
		timer.cancel();
		// Clearing these after the cancel makes the next prepare rebuild settings, timer and
		// toast.
		settings = null;
		timer = null;
		toast = null;
	}

	private static CountdownToast prepare(Context c) {
		// Settings must exist before the timer, whose constructor reads them.
		if (settings == null) {
			settings = new Settings2(c);
		}
		if (timer == null) {
			timer = new CountdownTimerTask();
		}
		finished = false;
		if (toast == null) {
			toast = new Toast(c);
			inflater = LayoutInflater.from(c);
			view = inflater.inflate(R.layout.toast_countdown, null);
			countdownText = (TextView) view.findViewById(R.id.text);

			// Pins the toast to the top-left, offset 180 pixels down.
			toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 180);
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.setView(view);
		return instance;
	}
}
