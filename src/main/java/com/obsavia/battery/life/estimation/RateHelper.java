/*
 * Keeps a launch count and the first-launch time in the apprater preferences and checks both on
 * every onLaunch. Once both thresholds are met, it offers Rate, Later or No, thanks. Later leaves
 * the counters past the thresholds, so the next launch asks again. Rate sets dontshowagain through
 * rateApp, and SettingsAndRateTest shows that no prompt follows No, thanks.
 */
package com.obsavia.battery.life.estimation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks for a rating once the app has been launched often enough over a few days.
 */
public final class RateHelper {

	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	private static final long DAYS_UNTIL_PROMPT = 3;

	private RateHelper() {
	}

	/**
	 * Counts this launch and shows the prompt from the 7th launch and 3 days after the first,
	 * unless "never" or "rate" was chosen before.
	 */
	public static void onLaunch(final Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Checked before counting, so launches after opting out are no longer counted.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		final SharedPreferences.Editor editor = prefs.edit();
		// Counted before the threshold check, so the 7th call is the first that can show the
		// prompt.
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// 0 means not yet stored. The first launch's wall-clock time is kept, and later launches
		// leave it unchanged.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", firstLaunch);
		}
		// Committed before any dialog appears, so the count survives an unanswered prompt. The
		// same editor is then reused by the Rate and No, thanks handlers.
		editor.commit();

		// Both conditions must hold. Launch 7 on day 2 shows nothing, while a later launch once 3
		// days have passed does. Three days are 259,200,000 ms, computed in long arithmetic
		// because DAYS_UNTIL_PROMPT is long.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) {
			new AlertDialog.Builder(activity)
					.setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
					.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							rateApp(activity, editor);
						}
					})
					.setNeutralButton("Later", new DismissListener())
					.setNegativeButton("No, thanks", new SaveDontShowListener(editor))
					.show();
		}
	}

	/**
	 * Opens this app's market page; with an editor, the prompt is not shown again. Without an app
	 * store nothing opens and nothing is stored.
	 */
	public static void rateApp(Context context, SharedPreferences.Editor editor) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + context.getPackageName())));
		} catch (ActivityNotFoundException e) {
			return;
		}
		// A null editor lets a caller open the store page without touching the prompt flag.
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
	}
}
