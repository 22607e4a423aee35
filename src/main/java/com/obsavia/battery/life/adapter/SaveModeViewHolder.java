/*
 * Caches a save-mode row's label, icon and checkbox views in the row tag, so recycled rows skip
 * the view lookups.
 */
package com.obsavia.battery.life.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class SaveModeViewHolder {
    protected TextView labelView;
    protected ImageView iconView;
    protected CheckBox checkBox;

    SaveModeViewHolder() {
    }
}
