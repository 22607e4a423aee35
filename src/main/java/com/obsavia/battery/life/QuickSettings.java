/*
 * Shows the quick-settings help screen. On every resume, the step-three description string is
 * parsed as HTML into txtDesc, so markup in the string resource appears as formatting.
 */
package com.obsavia.battery.life;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class QuickSettings extends Activity {

	private TextView descriptionView;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.quick_settings);
		descriptionView = (TextView) findViewById(R.id.txtDesc);

	}

	@Override
	protected void onResume() {
		super.onResume();
		String contentDescription = getString(R.string.quick_settings_step3_desc);
		descriptionView.setText(Html.fromHtml(contentDescription));
	}
}
