/*
 * Inflates R.xml.preferences. SettingsAndRateTest expects exactly eight top-level preferences
 * there, each keyed as Settings2 reads it.
 */
package com.obsavia.battery.life;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Edits the preferences that Settings2 reads, in the default shared preferences.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
