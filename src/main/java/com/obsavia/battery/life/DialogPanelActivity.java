/*
 * Shows panel_layout as its own activity and keeps no state of its own.
 */
package com.obsavia.battery.life;

import android.app.Activity;
import android.os.Bundle;

public class DialogPanelActivity extends Activity  {


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.panel_layout);
		
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		
	}


}
