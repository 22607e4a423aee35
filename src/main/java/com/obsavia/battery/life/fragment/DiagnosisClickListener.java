/*
 * Shows a "Please Wait..." progress dialog and posts the fragment's applyRunnable to run two
 * seconds later; that runnable dismisses the dialog when done.
 */
package com.obsavia.battery.life.fragment;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DiagnosisClickListener implements OnClickListener
{
	final OptimizeFragment owner;

	DiagnosisClickListener(OptimizeFragment owner)
	{
		this.owner = owner;
	}

	public final void onClick(View v)
	{
		owner.waitDialog = ProgressDialog.show(owner.activity, "", "Please Wait...");
        owner.handler.postDelayed(owner.applyRunnable, 2000L);
	}
}
