/*
 * Lists AppInfo entries as icon-plus-label rows and reuses views through KillAppViewHolder. An
 * entry whose hidden flag is set shows "KILLED" in red instead of its label. The list is kept by
 * reference, so setting hidden on an item and refreshing the view changes its row.
 */
package com.obsavia.battery.life.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.estimation.AppInfo;

import java.util.List;

public final class KillAppAdapter extends BaseAdapter {
    private boolean showKilled = false;
    private LayoutInflater inflater;
    private final List items;

    public KillAppAdapter(Context context, List list) {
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
        KillAppViewHolder killAppViewHolder;
        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.kill_app_row, null);
            killAppViewHolder = new KillAppViewHolder();
            killAppViewHolder.iconView = (ImageView)rowView.findViewById(R.id.icon);
            killAppViewHolder.labelView = (TextView)rowView.findViewById(R.id.label);
            rowView.setTag(killAppViewHolder);
        } else {
            killAppViewHolder = (KillAppViewHolder)rowView.getTag();
        }

        // Every item must be an AppInfo.
        AppInfo appInfo = (AppInfo)this.items.get(i);
        killAppViewHolder.labelView.setText(appInfo.label);
        killAppViewHolder.iconView.setImageDrawable(appInfo.icon);

        // The color is set in both branches because rows are recycled. Without the white branch, a
        // row that last showed a killed app would keep red text for a live one.
        if (appInfo.hidden) {
            killAppViewHolder.labelView.setText("KILLED");
            killAppViewHolder.labelView.setTextColor(Color.RED);
        } else {
            killAppViewHolder.labelView.setTextColor(Color.WHITE);
        }

        return rowView;
    }
}
