/*
 * Lists apps with icon, label and a checkbox that mirrors AppInfo.checked. SaveModeCheckListener
 * handles clicks and uses this adapter's context and store to keep AppDetailsStore in step with
 * the box. The list is kept by reference.
 */
package com.obsavia.battery.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.estimation.AppDetailsStore;
import com.obsavia.battery.life.estimation.AppInfo;

import java.util.List;

public final class SaveModeAdapter extends BaseAdapter {
    /**
     * Kept for the store calls that SaveModeCheckListener makes; it is package-private so the
     * listener can read it.
     */
    final Context context;
    private LayoutInflater inflater;
    /**
     * The shared AppDetailsStore instance; the listener adds and removes package names through it.
     */
    AppDetailsStore manager;
    private final List items;

    public SaveModeAdapter(Context context, List list) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;
        this.manager = AppDetailsStore.getInstance();
        this.context = context;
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
    public final View getView(int i, View rowView, ViewGroup parent) {
        SaveModeViewHolder saveModeViewHolder;
        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.save_mode_row_list, null);
            saveModeViewHolder = new SaveModeViewHolder();
            saveModeViewHolder.iconView = (ImageView)rowView.findViewById(R.id.icon);
            saveModeViewHolder.labelView = (TextView)rowView.findViewById(R.id.label);
            saveModeViewHolder.checkBox = (CheckBox)rowView.findViewById(R.id.checkBoxApp);
            saveModeViewHolder.checkBox.setOnClickListener(new SaveModeCheckListener(this));
            saveModeViewHolder.checkBox.setTag(this.items.get(i));
            rowView.setTag(saveModeViewHolder);
        } else {
            saveModeViewHolder = (SaveModeViewHolder)rowView.getTag();
            // Retagging points a recycled row's clicks at the item it now shows.
            saveModeViewHolder.checkBox.setTag(this.items.get(i));
        }

        saveModeViewHolder.labelView.setText(((AppInfo)this.items.get(i)).label);
        // setChecked does not trigger the click listener, so binding never adds or removes names
        // in the store.
        saveModeViewHolder.checkBox.setChecked(((AppInfo)this.items.get(i)).checked);
        saveModeViewHolder.iconView.setImageDrawable(((AppInfo)this.items.get(i)).icon);

        return rowView;
    }
}
