/*
 * Handles client messages for the service: code 1 adds the replyTo messenger to the shared list, 2
 * removes it, and 3 stores arg1 as the last level and sends it to every listed client as a code-3
 * message.
 */
package com.obsavia.battery.life.service;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

final class IncomingHandler extends Handler
{

	public final void handleMessage(Message msg)
    {
          switch (msg.what)
          {
	              case 1:
	            	  BatteryInfoService.clients.add(msg.replyTo);
	                  break;
	                  
	              case 2:
	            	  BatteryInfoService.clients.remove(msg.replyTo);
	                  break;  
	                  
	              case 3:
	            	  BatteryInfoService.lastLevel = msg.arg1;  
	            	  int i;
	                  // Walks from the end so that removing a client whose send failed shifts no
	                  // entry still to be visited.
	                  for (i=BatteryInfoService.clients.size()-1; i>=0; i--)
	                  {
	                        try
	                        {
	                            Messenger msgr=(Messenger)BatteryInfoService.clients.get(i);
	                            msgr.send(Message.obtain(null,3, BatteryInfoService.lastLevel, 0));
	                        }
	                        catch (RemoteException e)
	                        {
	                		    BatteryInfoService.clients.remove(i);
	                        }
	                  }
	                  break;
       
	              default:
	              
	            	  super.handleMessage(msg);
          	}
    }   
	
}
