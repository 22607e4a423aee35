/*
 * Toggles the check box in a tapped running-app grid cell and copies its checked state into that
 * app's AppInfo.hidden flag, which ApplyOptionsRunnable reads to choose which apps to kill.
 */
package com.obsavia.battery.life.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.estimation.AppInfo;

final class AppItemClickListener implements OnItemClickListener
{
	final OptimizeFragment owner;

	AppItemClickListener(OptimizeFragment owner)
	{
		this.owner = owner;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Log.e("onItemClick", "onItemClick");
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.check);
        checkBox.toggle();

        ((AppInfo) owner.runningApps.get(position)).hidden = checkBox.isChecked();
    }
}
