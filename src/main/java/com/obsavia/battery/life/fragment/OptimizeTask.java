/*
 * Runs the scan off the UI thread. doInBackground raises the fragment's progress field to 100 with
 * short random sleeps and publishes each value with a step index for the spinner and label. It
 * then rebuilds runningApps and returns the option list. onPreExecute switches the screen into its
 * scanning state. onPostExecute hides the scan views, shows the result views and copies the
 * returned list into powerOptions. The task is raw-typed, so parameters, progress values and the
 * result travel as Object and are cast.
 */
package com.obsavia.battery.life.fragment;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;
import java.util.Random;

final class OptimizeTask extends AsyncTask
{
	final OptimizeFragment owner;
	Random random = new Random();
	int stepCount = 0;

	OptimizeTask(OptimizeFragment owner)
	{
		this.owner = owner;
	}

	private List runOptimization()
	{
		// The progress counter belongs to the fragment, not to this task.
		for (; owner.progress <  100; )
		{
			try
			{
	      	  // nextInt(80) gives 0 to 79, so each step sleeps 1 to 80 ms, about 4 seconds over
	      	  // 100 steps on average.
	      	  Thread.sleep(random.nextInt(80)+1);
			}
			catch (InterruptedException e)
			{
					e.printStackTrace();
					// cancel(true) from onPause interrupts the sleep: the scan stops here.
					return null;
			}

			// With nine option names, stepCount rises at progress 0, 9, 18 and so on up to 99,
			// reaching 1 through 12. Names show only for steps 1 to 8, so the label stops changing
			// at progress 72 and index 0 is never shown.
			if ((owner.progress % owner.optionNames.length) == 0)
			{
				stepCount += 1;
			}

            publishProgress(new Integer[]
            {
            	owner.progress++, stepCount
            });
		}
		// get list of all running apps
		owner.refreshRunningApps();
		// get status of all components
		return owner.buildOptionList();
	}

	protected final Object doInBackground(Object params[])
	{
		return runOptimization();
	}

    protected final void onPostExecute(Object result)
    {
    	List list = (List) result;

    	owner.batteryPercentText.setVisibility(View.GONE);
    	owner.componentNameText.setVisibility(View.GONE);
    	owner.diagnosisButton.setVisibility(View.GONE);
        owner.progressSpinner.setVisibility(View.GONE);

        owner.optimizeButton.setVisibility(View.VISIBLE);
        owner.optimizeList.setVisibility(View.VISIBLE);
        owner.runningAppsGrid.setVisibility(View.VISIBLE);
        owner.saverText.setVisibility(View.VISIBLE);
        owner.runningAppsText.setVisibility(View.VISIBLE);
        owner.powerOptionsText.setVisibility(View.VISIBLE);
		owner.runningAppsLine.setVisibility(View.VISIBLE);
		owner.powerOptionsLine.setVisibility(View.VISIBLE);

    	owner.runningAppsText.setText("Running Apps (" + owner.runningAppCount + ")");
        owner.powerOptionsText.setText("Power Options (" + owner.powerOptionCount + ")");

    	owner.powerOptions.clear();
        owner.powerOptions.addAll(list);
        owner.saverText.startAnimation(owner.bounceAnimation);
        owner.runningAppsText.startAnimation(owner.bounceAnimation);
        owner.powerOptionsText.startAnimation(owner.bounceAnimation);
        // notify adapters for updated data
		owner.getActivity().runOnUiThread(new NotifyAdaptersRunnable(this));

    }

    protected final void onPreExecute()
    {
    	// runningApps is emptied before the scan; refreshRunningApps refills it at the end of
    	// doInBackground.
    	owner.optimizeButton.setEnabled(true);
		owner.runningApps.clear();
		// set visibility of buttons
    	owner.diagnosisButton.clearAnimation();
    	owner.diagnosisButton.setEnabled(false);
        owner.progressSpinner.setVisibility(View.VISIBLE);
        owner.componentNameText.setVisibility(View.VISIBLE);
        owner.batteryPercentText.setVisibility(View.VISIBLE);
    }
    protected final void onProgressUpdate(Object params[])
    {
    	Integer values[] = (Integer [])params;
    	// update progress spinner
    	owner.progressSpinner.setProgress(values[0]);
    	// update battery percentage text
        owner.batteryPercentText.setText(values[0] + "%");

        // This guard skips step values 9 and up, which have no entry in optionNames.
        if (values[1] < owner.optionNames.length)
        	owner.componentNameText.setText(owner.optionNames[values[1]]);
    }
}
