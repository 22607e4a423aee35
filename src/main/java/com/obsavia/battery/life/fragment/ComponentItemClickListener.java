/*
 * Toggles the check box in a tapped power-option row and stores its checked state in that
 * NetworkItem's enabled flag, which ApplyOptionsRunnable reads to decide what to apply.
 */
package com.obsavia.battery.life.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.estimation.NetworkItem;

final class ComponentItemClickListener implements OnItemClickListener
{
	final OptimizeFragment owner;

	ComponentItemClickListener(OptimizeFragment owner)
	{
		this.owner = owner;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Log.e("onItemClick", "onItemClick");
        CheckBox componentCheckbox = (CheckBox)view.findViewById(R.id.cbComponent);
        componentCheckbox.toggle();

        // The logged size is only written to the log; this handler uses just the row's position in
        // powerOptions, which OptimizeComponentAdapter wraps.
        Log.e("appRunningInfoList SIZE", String.valueOf( owner.runningApps.size()));
        ((NetworkItem) owner.powerOptions.get(position)).enabled = componentCheckbox.isChecked();
    }
}
