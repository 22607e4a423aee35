/*
 * Caches a running-app row's icon and checkbox views, kept as the row's tag.
 */
package com.obsavia.battery.life.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

final class RunningAppViewHolder {
    protected ImageView iconView;
    protected CheckBox checkBox;

    RunningAppViewHolder() {
    }
}
