/*
 * Copies a clicked checkbox's state into the enabled flag of the NetworkItem tagged on it. This
 * lets a choice in the Optimize list survive row recycling, because the adapter binds that flag
 * back into the box.
 */
package com.obsavia.battery.life.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.obsavia.battery.life.estimation.NetworkItem;

final class ComponentCheckListener implements View.OnClickListener {
    final OptimizeComponentAdapter adapter;

    ComponentCheckListener(OptimizeComponentAdapter optimizeComponentAdapter) {
        this.adapter = optimizeComponentAdapter;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = (CheckBox)view;
        ((NetworkItem)checkBox.getTag()).enabled = checkBox.isChecked();

    }
}
