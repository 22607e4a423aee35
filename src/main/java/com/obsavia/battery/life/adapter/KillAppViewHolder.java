/*
 * Caches a kill-app row's label and icon views, kept as the row's tag.
 */
package com.obsavia.battery.life.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class KillAppViewHolder {
    protected TextView labelView;
    protected ImageView iconView;

    KillAppViewHolder() {
    }
}
