/*
 * Writes a clicked checkbox's state into the hidden flag of the AppInfo tagged on it, the flag
 * that RunningAppAdapter binds back into the box.
 */
package com.obsavia.battery.life.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.obsavia.battery.life.estimation.AppInfo;

final class RunningAppCheckListener implements View.OnClickListener {
    final RunningAppAdapter adapter;

    RunningAppCheckListener(RunningAppAdapter runningAppAdapter) {
        this.adapter = runningAppAdapter;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = (CheckBox)view;
        ((AppInfo)checkBox.getTag()).hidden = checkBox.isChecked();

    }
}
