/*
 * On a tap, marks the row's label "KILLED" in red, flags its AppInfo hidden and asks PowerSaver to
 * kill the package. It then removes the entry from appList and redraws; a second redraw follows
 * one second later through RefreshRunnable.
 */
package com.obsavia.battery.life.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.estimation.AppInfo;

final class KillItemClickListener implements AdapterView.OnItemClickListener {
    final KillAppFragment fragment;

    KillItemClickListener(KillAppFragment killAppFragment) {
        this.fragment = killAppFragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Log.e("onItemClick", "onItemClick");
        TextView killTxt = (TextView)view.findViewById(R.id.label);
        killTxt.setText("KILLED");
        killTxt.setTextColor(Color.RED);
        // position indexes appList directly, which matches the rows because the adapter was built
        // on this same list.
        AppInfo appInfo = (AppInfo)this.fragment.appList.get(position);
        appInfo.hidden = true;
        this.fragment.killer.killApp(appInfo.packageName);
        // Removing shifts the later rows up by one, so the AppInfo must be read before this line.
        this.fragment.appList.remove(position);
        this.fragment.handler.postDelayed(this.fragment.refreshTask, 1000L);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
