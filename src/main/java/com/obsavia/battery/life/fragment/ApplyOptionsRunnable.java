/*
 * Applies the power options the user left checked. For each NetworkItem in the fragment's
 * powerOptions whose enabled flag is set, it changes the matching system setting or radio and
 * marks the row handled: new status text, state 1, enabled false. It also lowers powerOptionCount
 * by one for each handled row. Rows are matched by exact name, so these strings must stay equal to
 * OptimizeFragment.optionNames. After the loop it updates both header texts, notifies both
 * adapters and dismisses the wait dialog, so it must run on the UI thread; DiagnosisClickListener
 * posts it through the fragment's handler.
 */
package com.obsavia.battery.life.fragment;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

import com.obsavia.battery.life.estimation.AppInfo;
import com.obsavia.battery.life.estimation.NetworkItem;

final class ApplyOptionsRunnable implements Runnable
{
	final OptimizeFragment owner;

	ApplyOptionsRunnable(OptimizeFragment owner)
	{
		this.owner = owner;
	}
    public final void run()
    {
    	// OptimizeTask.onPostExecute fills this list. Before a scan it is empty, so only the
    	// header and adapter updates after the loop take effect.
    	for (NetworkItem item: (Iterable<NetworkItem>) owner.powerOptions)
        {
            // brightness
            if (item.name.contentEquals("Brightness"))
            {
            	if (item.enabled == true)
            	{
            		// revert from automatic back to manual
            		Settings.System.putInt(owner.powerSaver.context.getContentResolver(),
            			    Settings.System.SCREEN_BRIGHTNESS_MODE,
            			    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            		// set brightness to 76 of 255 and apply it to the window
            		Settings.System.putInt(owner.resolver, Settings.System.SCREEN_BRIGHTNESS, 76);
            		WindowManager.LayoutParams lp = owner.window.getAttributes();
            		// screenBrightness is a 0 to 1 fraction, so 76 of 255 becomes about 0.298.
            		// Setting it on the window changes this window's brightness as well as the
            		// stored system value.
            		lp.screenBrightness = 76f / 255f;
            		owner.window.setAttributes(lp);

            		// The stored value is read back and shown as a percentage with integer math,
            		// multiplying before dividing: 76 * 100 / 255 = 7600 / 255 = 29, giving "29%".
            		owner.brightnessText =  String.valueOf(owner.powerSaver.getScreenBrightness() * 100/255) + '%';
            		item.status = owner.brightnessText;
            		// State 1 is the value buildOptionList gives a setting that is already at its
            		// low-power level, so the row now shows as handled.
            		item.state = 1;
            		item.enabled = false;
            		// A checked row lowers the count even if buildOptionList did not count it as
            		// worth changing, so the total can drop below zero; the clamp after the loop
            		// covers that.
            		owner.powerOptionCount = owner.powerOptionCount - 1;
            	}
            }


            // lock time out
            if (item.name.contentEquals("Auto Lock Screen"))
            {
            	if (item.enabled == true)
            	{
            		Settings.System.putInt(owner.powerSaver.context.getContentResolver(),
            			    Settings.System.SCREEN_OFF_TIMEOUT, 30000);
            		// The timeout just written reads back as 30000 ms: 30000 / 1000 = 30, and 30 %
            		// 60 = 30, giving "30 sec".
            		owner.autoLockText = String.valueOf(owner.powerSaver.getScreenTimeout()/1000 % 60) + " sec";
            		item.status = owner.autoLockText;
            		item.state = 1;
            		item.enabled = false;
            		owner.powerOptionCount = owner.powerOptionCount - 1;
            	}
            }
            // wifi
            if (item.name.contentEquals("WiFi"))
            {
            	if (item.enabled == true)
            	{
            		owner.powerSaver.disableWifi();
            		item.status= "Disabled";
            		item.state = 1;
            		item.enabled = false;
            		owner.powerOptionCount = owner.powerOptionCount - 1;
            	}
            }

            // bluetooth
            if (item.name.contentEquals("Bluetooth"))
            {
            	if (item.enabled == true)
            	{
            		try
            		{
            			// When bluetoothAdapter is null, the NullPointerException is swallowed and
            			// the row is still marked Disabled below.
            			owner.powerSaver.bluetoothAdapter.disable();
            		}
            		catch (NullPointerException e)
            		{
            		}
            		item.status= "Disabled";
            		item.state = 1;
            		item.enabled = false;
            		owner.powerOptionCount = owner.powerOptionCount - 1;
            	}
            }

            //auto sync
            if (item.name.contentEquals("Auto Sync"))
            {
            	if (item.enabled == true)
            	{
            		// Master sync is a global flag set through a static ContentResolver call, so
            		// no context is needed here.
            		ContentResolver.setMasterSyncAutomatically(false);
            		item.status= "Disabled";
            		item.state = 1;
            		item.enabled = false;
            		owner.powerOptionCount = owner.powerOptionCount - 1;
            	}
            }

            //haptic feedback
            if (item.name.contentEquals("Haptic Feedback"))
            {
            	if (item.enabled == true)
            	{
            		// Writing 0 matches buildOptionList, which treats only 1 as haptic feedback
            		// on.
            		Settings.System.putInt(owner.activity.getContentResolver(),
            			    Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
            		item.status= "Disabled";
            		item.state = 1;
            		item.enabled = false;
            		owner.powerOptionCount = owner.powerOptionCount - 1;
            	}
            }

            if (item.name.contentEquals("Data Enabled"))
            {
            	if (item.enabled == true)
            	{
            		owner.powerSaver.setMobileDataEnabled(false);
            		item.status= "Disabled";
            		item.state = 1;
            		item.enabled = false;
            		owner.powerOptionCount = owner.powerOptionCount - 1;
            	}
            }
            //kill running tasks
            if (item.name.contentEquals("Running Tasks"))
            {
            	if (item.enabled == true)
            	{
                	for (AppInfo appInfo: (Iterable<AppInfo>) owner.runningApps)
                	{
                		// refreshRunningApps starts every app with hidden true, and
                		// AppItemClickListener sets it to the cell's checked state. Only apps
                		// still flagged are killed here.
                		if (appInfo.hidden)
                		{
                			owner.powerSaver.killApp(appInfo.packageName);

							appInfo.hidden = false;
                		}
                	}
                	// Rebuilds runningApps from a fresh scan so killed apps leave the grid; every
                	// rebuilt entry starts flagged again. The count comes from a separate query.
                	owner.refreshRunningApps();
            		owner.runningAppCount = String.valueOf(owner.powerSaver.countRunningLaunchableApps());

            		item.status = owner.runningAppCount;
            		item.state = 1;
            		item.enabled = false;
            		owner.powerOptionCount = owner.powerOptionCount - 1;
            	}
            }
        }

    	if (owner.powerOptionCount <= 0)
    	{
    		// Keeps the "Power Options (n)" header from showing a negative number.
    		owner.powerOptionCount = 0;
    	}
    	// update running app count
        owner.runningAppsText.setText("Running Apps (" + owner.runningAppCount + ")");
        // update overall power option count
        owner.powerOptionsText.setText("Power Options (" + owner.powerOptionCount + ")");

        // Both adapters wrap the very lists changed above, so notifying makes them redraw the
        // updated rows.
        owner.componentAdapter.notifyDataSetChanged();
        owner.runningAppsAdapter.notifyDataSetChanged();

        if (owner.waitDialog != null)
        	owner.waitDialog.dismiss();
    }
}
