/*
 * Receives the battery-changed broadcasts the service registers it for and, on each, only writes
 * an error-level log line without reading the intent.
 */
package com.obsavia.battery.life.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class BatteryChangedReceiver extends BroadcastReceiver
{		
	final BatteryInfoService service;	
    BatteryChangedReceiver(BatteryInfoService service)
    {
        super();
        this.service = service;
    }

    public final void onReceive(Context context, Intent intent)
    {
    	Log.e("Service", "getBatteryInfo");
    }

	
}
