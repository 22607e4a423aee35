/*
 * On each click, sets the tagged AppInfo's checked flag and adds or removes its package name in
 * the adapter's AppDetailsStore. This keeps the list item and the store in agreement.
 */
package com.obsavia.battery.life.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.obsavia.battery.life.estimation.AppInfo;

final class SaveModeCheckListener implements View.OnClickListener {
    final SaveModeAdapter adapter;

    SaveModeCheckListener(SaveModeAdapter saveModeAdapter) {
        this.adapter = saveModeAdapter;
    }

    @Override
    public final void onClick(View view) {
        CheckBox chkBox = (CheckBox)view;
        AppInfo appInfo = (AppInfo)chkBox.getTag();
        appInfo.checked = chkBox.isChecked();
        String str1 = appInfo.packageName;

        // A checked box adds the name and an unchecked one removes it, so repeated toggles
        // alternate between the two calls.
        if (chkBox.isChecked()) {
            adapter.manager.addName(adapter.context, str1);
        } else {
            adapter.manager.removeName(adapter.context, str1);
        }

    }
}
