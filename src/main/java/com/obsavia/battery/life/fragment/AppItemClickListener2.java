/*
 * Handles a tap on a row of the app list: flips that row's checkbox, copies the new state into the
 * row's AppInfo and adds or removes its package name in the shared AppDetailsStore.
 */
package com.obsavia.battery.life.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.estimation.AppInfo;

final class AppItemClickListener2 implements AdapterView.OnItemClickListener {

    final PowerSavingFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> adView, View targetView, int position, long rowId) {
        Log.e("onItemClick", "onItemClick");
        CheckBox appCheck = (CheckBox) targetView.findViewById(R.id.checkBoxApp);

        AppInfo appTag = (AppInfo) appCheck.getTag();

        // Toggled before the reads below, so the stored state is the new one.
        appCheck.toggle();

        appTag.checked = appCheck.isChecked();
        String appName = appTag.packageName;

        if (appCheck.isChecked()) {
            fragment.appDetails.addName(fragment.getActivity(), appName);
        } else {
            fragment.appDetails.removeName(fragment.getActivity(), appName);
        }

    }

    AppItemClickListener2(PowerSavingFragment fragment) {
        this.fragment = fragment;
    }
}
