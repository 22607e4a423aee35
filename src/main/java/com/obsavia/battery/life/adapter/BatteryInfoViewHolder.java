/*
 * Caches one battery info row's name and value views, kept as the row's tag.
 */
package com.obsavia.battery.life.adapter;

import android.widget.TextView;

final class BatteryInfoViewHolder {
    TextView nameView;
    TextView valueView;
    BatteryInfoViewHolder () {}
}
