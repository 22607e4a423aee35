/*
 * Feeds a list view with one name/value row per Status. A recycled row reuses the views held in
 * BatteryInfoViewHolder through its tag, so findViewById runs only for newly inflated rows. The
 * list is kept as the reference given, so changes to it show after the view refreshes.
 */
package com.obsavia.battery.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.estimation.Status;

import java.util.List;

public final class BatteryInfoAdapter extends BaseAdapter {
    private List items;
    private LayoutInflater inflater;

    public BatteryInfoAdapter(Context context, List list) {
        this.items = list;
        this.inflater = LayoutInflater.from(context);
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
    	// The position serves as the id, so ids follow list order rather than item identity.
    	return i;
    }

    @Override
    public final View getView(int i, View rowView, ViewGroup viewGroup) {
        BatteryInfoViewHolder batteryInfoViewHolder;
        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.battery_info_row_list, null);
            batteryInfoViewHolder = new BatteryInfoViewHolder();
            batteryInfoViewHolder.nameView = (TextView)rowView.findViewById(R.id.componentName);
            batteryInfoViewHolder.valueView = (TextView)rowView.findViewById(R.id.componentValue);
            rowView.setTag(batteryInfoViewHolder);
        } else {
            // A row passed back in was built by this adapter, so its tag is always a
            // BatteryInfoViewHolder.
            batteryInfoViewHolder = (BatteryInfoViewHolder)rowView.getTag();
        }

        // Every item must be a Status; any other type fails this cast.
        String str = ((Status)this.items.get(i)).name;
        batteryInfoViewHolder.nameView.setText(str);
        str = ((Status)this.items.get(i)).status;
        batteryInfoViewHolder.valueView.setText(str);

        return rowView;
    }
}
