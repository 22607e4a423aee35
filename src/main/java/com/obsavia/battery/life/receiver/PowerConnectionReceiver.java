/*
 * Reacts to low, okay, connected and disconnected power broadcasts, each only while its setting is
 * on; any other broadcast returns before a sound or toast. A matched broadcast plays a
 * notification sound and shows its status text. Low battery, and power connection when the charger
 * alert is enabled, also store a dialog intent in alertIntent and post a task that opens it 500
 * later.
 */
package com.obsavia.battery.life.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.obsavia.battery.life.DialogChargerAlertActivity;
import com.obsavia.battery.life.DialogSaveBatteryAlertActivity;
import com.obsavia.battery.life.estimation.NotificationSound;
import com.obsavia.battery.life.estimation.Settings2;
import com.obsavia.battery.life.estimation.ToastHelper;

public class PowerConnectionReceiver  extends BroadcastReceiver{

	private String statusText = "";
	 Runnable 	lowBatteryAlertTask;
	 Runnable 	chargerAlertTask;
	 Intent 			alertIntent;
 	 private Settings2 settings=null;
	 Handler handler = new Handler();

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
        settings = new Settings2(context);
		/*
		 * Notify low power
		 * */
		if ( Intent.ACTION_BATTERY_LOW.equals(action) && settings.isBatteryLowNotify() )
		{
            statusText = "Low power";
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
            // context, not from an Activity.
            alertIntent = new Intent(context, DialogSaveBatteryAlertActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            lowBatteryAlertTask = new LowBatteryAlertTask( this, context );
            handler.postDelayed( lowBatteryAlertTask, 500);
		}
		else if ( Intent.ACTION_BATTERY_OKAY.equals(action) && settings.isBatteryLowNotify() )
		{
            statusText = "Power okay (not low anymore)";
		}
		else if ( Intent.ACTION_POWER_CONNECTED.equals(action) && settings.isPluginNotifyEnabled() )
		{
            statusText = "Power now connected";
		}
		else if ( Intent.ACTION_POWER_DISCONNECTED.equals(action) && settings.isPluginNotifyEnabled() )
		{
            statusText = "Power now disconnected";
		}	
		else
		{
			return;
		}
        NotificationSound.playNotification(context.getApplicationContext());
        ToastHelper.show(context.getApplicationContext(),statusText);
        // Reached only past the early return, so the charger alert also needs plugin notifications
        // enabled.
        if(settings.isChargerAlertEnabled() && Intent.ACTION_POWER_CONNECTED.equals(action) )
        {
        	alertIntent = new Intent(context, DialogChargerAlertActivity.class).setFlags(
        	        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        	chargerAlertTask = new ChargerAlertTask( this, context );
        	handler.postDelayed( chargerAlertTask, 500);				
        }
	}
}
