/*
 * Shows NetworkItem rows with a name, a colored status and a checkbox. Clicks reach
 * ComponentCheckListener, which writes the item's enabled flag. Every getView retags the checkbox
 * with the current item, because a recycled row would otherwise write clicks into the item it
 * showed before.
 */
package com.obsavia.battery.life.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.estimation.NetworkItem;

import java.util.List;

public final class OptimizeComponentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private final List items;

    public OptimizeComponentAdapter(Context context, List list) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
    	return i;
    }

    @Override
    public final View getView(int i, View rowView, ViewGroup viewGroup) {
        ComponentViewHolder componentViewHolder;
        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.optimize_component_row_list, null);
            componentViewHolder = new ComponentViewHolder();
            componentViewHolder.nameView = (TextView)rowView.findViewById(R.id.txtComponentName);
            componentViewHolder.statusView = (TextView)rowView.findViewById(R.id.txtComponentStatus);
            componentViewHolder.checkBox = (CheckBox)rowView.findViewById(R.id.cbComponent);
            // One listener is attached per inflated row. It reads the item from the tag at click
            // time, so it never needs the position.
            componentViewHolder.checkBox.setOnClickListener(new ComponentCheckListener(this));
            componentViewHolder.checkBox.setTag(this.items.get(i));
            rowView.setTag(componentViewHolder);
        } else {
            componentViewHolder = (ComponentViewHolder)rowView.getTag();
            componentViewHolder.checkBox.setTag(this.items.get(i));
        }

        NetworkItem networkComponent = (NetworkItem)this.items.get(i);
        componentViewHolder.nameView.setText(networkComponent.name);
        componentViewHolder.statusView.setText(networkComponent.status);
        // setChecked does not fire the OnClickListener, so binding never writes back into the
        // item.
        componentViewHolder.checkBox.setChecked(networkComponent.enabled);

        // State 1 gives green text and a locked box, state 2 gives yellow, and any other value
        // gives red with the box usable. Enabled is set in every branch because a recycled row
        // keeps its previous setting: a state-3 item shown in a former state-1 row would otherwise
        // stay locked.
        if (((NetworkItem)this.items.get(i)).state == 1) {
            componentViewHolder.statusView.setTextColor(Color.GREEN);
            componentViewHolder.checkBox.setEnabled(false);
        } else if (((NetworkItem)this.items.get(i)).state == 2) {
            componentViewHolder.statusView.setTextColor(Color.YELLOW);
            componentViewHolder.checkBox.setEnabled(true);
        } else {
            componentViewHolder.statusView.setTextColor(Color.RED);
            componentViewHolder.checkBox.setEnabled(true);
        }

        return rowView;
    }
}
