/*
 * Dialog asking whether to save battery. Yes opens MainActivity on page 1 (Optimize), Not just
 * closes the dialog, and any pause finishes it.
 */
package com.obsavia.battery.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obsavia.battery.life.estimation.Settings2;

public class DialogSaveBatteryAlertActivity extends Activity {

	private Settings2 alertSettings;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog_save_battery_activity);

		alertSettings = new Settings2(this);
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP lets a running MainActivity receive the extra through onNewIntent.
	 * Its onStart then stores SCREEN_NUM in screenNum.
	 */
	public void OnClickYes(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("SCREEN_NUM", 1);
		Intent intent = new Intent(this, MainActivity.class)
				.putExtras(bundle)
				.setFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}

	public void OnClickNot(View v) {
		finish();
	}


	@Override
	protected void onPause() {
		super.onPause();

		finish();
	}
	@Override
	protected void onResume() {
		super.onResume();

	}

	

}
