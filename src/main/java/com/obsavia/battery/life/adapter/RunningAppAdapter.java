/*
 * Shows running apps as icon-plus-checkbox rows. The box mirrors AppInfo.hidden, and
 * RunningAppCheckListener writes clicks back to it. The checkbox tag is reset on every bind so
 * that a recycled row updates the item it now shows.
 */
package com.obsavia.battery.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.estimation.AppInfo;

import java.util.List;

public final class RunningAppAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private final List items;
    boolean allChecked;

    public RunningAppAdapter(Context context, List list) {
        this.allChecked = false;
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
        RunningAppViewHolder runningAppViewHolder;
        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.optimize_running_app_row, null);
            runningAppViewHolder = new RunningAppViewHolder();
            runningAppViewHolder.iconView = (ImageView)rowView.findViewById(R.id.icon);
            runningAppViewHolder.checkBox = (CheckBox)rowView.findViewById(R.id.check);
            runningAppViewHolder.checkBox.setOnClickListener(new RunningAppCheckListener(this));
            runningAppViewHolder.checkBox.setTag(this.items.get(i));
            rowView.setTag(runningAppViewHolder);
        } else {
            runningAppViewHolder = (RunningAppViewHolder)rowView.getTag();
            runningAppViewHolder.checkBox.setTag(this.items.get(i));
        }

        AppInfo appInfo = (AppInfo)this.items.get(i);
        // The box shows hidden, the same flag KillAppAdapter renders as KILLED.
        runningAppViewHolder.checkBox.setChecked(appInfo.hidden);
        runningAppViewHolder.iconView.setImageDrawable(appInfo.icon);

        return rowView;
    }
}
