/*
 * Bound service that gives clients a Messenger backed by IncomingHandler and keeps a
 * battery-changed receiver registered between onCreate and onDestroy. The client list and last
 * level are static, so the handler, which holds no service reference, reaches them, and they
 * outlive any one service instance.
 */
package com.obsavia.battery.life.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Messenger;

import com.obsavia.battery.life.estimation.BatteryStatus;
import com.obsavia.battery.life.estimation.Settings2;

import java.util.ArrayList;

public class BatteryInfoService extends Service
{
    final  Messenger			messenger = new Messenger(new IncomingHandler());  
	static ArrayList			clients = new ArrayList();    	
	private BroadcastReceiver 	batteryReceiver; 
	static int 					lastLevel = 0;			
	Settings2             		settings;   
    NotificationManager 		notificationManager;	
	BatteryStatus               session;

	 public IBinder onBind(Intent intent) 
	 {
		return messenger.getBinder();
	 }	
	
	/*
	 * Create service resource 
	 * */
	@Override
	public void onCreate() 
	{	
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);        
        batteryReceiver = new BatteryChangedReceiver(this);
        session = new BatteryStatus();
        settings  = new Settings2(this.getApplicationContext());
        
        this.registerReceiver( batteryReceiver, new IntentFilter( Intent.ACTION_BATTERY_CHANGED ) );        

        // All resources have been created                 		
	}
	
	
	@Override
	public void onDestroy() 
	{
		// Pairs with the registration in onCreate; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(batteryReceiver);
		batteryReceiver = null;
	}

}
