/*
 * Runnable the receiver posts with a delay; when run it starts the activity in the receiver's
 * alertIntent as read at that moment, not when the task was built.
 */
package com.obsavia.battery.life.receiver;

import android.content.Context;

final class ChargerAlertTask implements Runnable
{
	final PowerConnectionReceiver receiver;
	private final Context context;
	
	ChargerAlertTask(PowerConnectionReceiver receiver, Context context)
    {
		 super();
        this.receiver = receiver;
        this.context = context;
    }
    
    public final void run()
    {
    	context.startActivity(receiver.alertIntent);
    }



}
