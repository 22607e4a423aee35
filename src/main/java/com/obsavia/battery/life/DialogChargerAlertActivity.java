/*
 * Dialog-style activity about the charger alert. Each button writes the charger-alert flag in
 * Settings2: Yes and Not set it on, Never sets it off. Yes also brings MainActivity forward on the
 * Charge page, and any pause finishes the dialog.
 */
package com.obsavia.battery.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obsavia.battery.life.estimation.Settings2;

public class DialogChargerAlertActivity extends Activity {

	private Settings2 alertSettings;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog_charger_activity);

		alertSettings = new Settings2(this);

	}

	/**
	 * SCREEN_NUM 3 is the Charge index in MainPagerAdapter.titles. CLEAR_TOP with SINGLE_TOP hands
	 * these extras to a running MainActivity rather than stacking a new one.
	 */
	public void OnClickYes(View v) {
		alertSettings.setChargerAlert(true);
		Bundle bundle = new Bundle();
		bundle.putInt("SCREEN_NUM", 3);
		Intent intent = new Intent(this, MainActivity.class)
				.putExtras(bundle)
				.setFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	public void OnClickNot(View v) {
		alertSettings.setChargerAlert(true);
		finish();
	}

	public void OnClickNever(View v) {
		alertSettings.setChargerAlert(false);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Finishing here closes the dialog once MainActivity covers it or the user leaves.
		finish();
	}
	@Override
	protected void onResume() {
		super.onResume();

	}

	

}
