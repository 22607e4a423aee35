/*
 * Starts a new OptimizeTask scan on each click and stores it, so onPause can cancel it and
 * onResume restart it.
 */
package com.obsavia.battery.life.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class OptimizeClickListener implements OnClickListener
{
	final OptimizeFragment owner;

	OptimizeClickListener(OptimizeFragment owner)
	{
		this.owner = owner;
	}

	public final void onClick(View v)
	{
		owner.optimizeTask = new OptimizeTask(owner);
		owner.optimizeTask.execute();
	}
}
