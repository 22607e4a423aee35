/*
 * Holds one component row's name, status and checkbox views, stored in the row tag for reuse.
 */
package com.obsavia.battery.life.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class ComponentViewHolder {
    protected TextView nameView;
    protected TextView statusView;
    protected CheckBox checkBox;

    ComponentViewHolder() {
    }
}
