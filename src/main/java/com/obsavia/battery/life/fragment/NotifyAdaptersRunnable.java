/*
 * Tells both adapters of the task's fragment that their lists changed, so the option list and
 * running-app grid redraw.
 */
package com.obsavia.battery.life.fragment;

final class NotifyAdaptersRunnable implements Runnable
{
	final OptimizeTask owner;

	NotifyAdaptersRunnable(OptimizeTask owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		owner.owner.componentAdapter.notifyDataSetChanged();
		owner.owner.runningAppsAdapter.notifyDataSetChanged();
    }
}
