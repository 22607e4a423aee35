/*
 * Builds the battery optimize screen in two phases. The scan fills runningApps through
 * refreshRunningApps and powerOptions through buildOptionList. The apply phase then works on the
 * rows and apps left checked. Both lists are created once in onCreate and handed to the adapters,
 * so every later change is made in place and followed by notifyDataSetChanged. The listener, task
 * and runnable classes read and write this fragment's package-private fields directly, which makes
 * those fields the shared state of the whole screen.
 */
package com.obsavia.battery.life.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.adapter.OptimizeComponentAdapter;
import com.obsavia.battery.life.adapter.RunningAppAdapter;
import com.obsavia.battery.life.estimation.AppInfo;
import com.obsavia.battery.life.estimation.NetworkItem;
import com.obsavia.battery.life.info.PowerSaver;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans power-related settings and running apps and lists them. It then applies the items left
 * checked. diagnosisButton starts the scan (OptimizeTask) and optimizeButton starts the apply step
 * (ApplyOptionsRunnable).
 */
public final class OptimizeFragment extends Fragment
{
	Activity activity;
	PowerSaver powerSaver;

	ProgressDialog waitDialog;
	ListView optimizeList;
	GridView runningAppsGrid;

	Animation blinkAnimation;
	Animation bounceAnimation;

    Handler handler;
	View runningAppsLine;
	View powerOptionsLine;
	OptimizeTask optimizeTask;

	Button diagnosisButton;
    Button optimizeButton;
    TextView batteryPercentText;
    ProgressBar progressSpinner;
    TextView componentNameText;
    TextView powerOptionsText;
    TextView saverText;
    TextView runningAppsText;
	/**
	 * This is kept as text because it appears directly in the "Running Apps (n)" header and in the
	 * running-tasks row status.
	 */
	String runningAppCount = "0";
	String brightnessText = "0";
	ContentResolver resolver;
	Window window;
	String autoLockText = "";
	/**
	 * The count of settings buildOptionList judged worth changing (state 3, or 2 for haptic).
	 * ApplyOptionsRunnable lowers it once per applied row.
	 */
	int powerOptionCount = 0;
	int progress = 0;
	List powerOptions;
	List runningApps;
	/**
	 * Each state field holds 1, 2 or 3 as set by buildOptionList and goes into its row's
	 * NetworkItem; 1 is the low-power level.
	 */
	int brightnessState = 0;
	int autoLockState = 0;
	int wifiState = 0;
	int bluetoothState = 0;
	int syncState = 0;
	int hapticState = 0;
	int dataState = 0;
	int taskState = 0;
	/**
	 * The order matters: buildOptionList builds rows from indexes 0 to 6 and 8, OptimizeTask shows
	 * names by step index and uses the length as its step size, and ApplyOptionsRunnable matches
	 * rows by these exact strings.
	 */
	String[] optionNames =
		{
			"Brightness",
			"Auto Lock Screen",
			 "WiFi",
			 "Bluetooth",
			 "Auto Sync",
			 "Haptic Feedback",
			 "Data Enabled",
			 "Data Enabled",
			 "Running Tasks"
		};
	OptimizeComponentAdapter componentAdapter;
	RunningAppAdapter runningAppsAdapter;
	/**
	 * Package names from the most recent running-app query, turned into AppInfo entries by
	 * refreshRunningApps.
	 */
	private List scannedApps;
	Runnable applyRunnable;

	public OptimizeFragment()
	{
	}

    /**
     * Reads each setting's current value, classifies it into a state, adds to powerOptionCount for
     * each one worth changing and returns eight NetworkItems in a fixed order. It runs on
     * OptimizeTask's background thread, and the UI reads the fields it writes only in
     * onPostExecute.
     */
    final List buildOptionList()
    {
        List optionList = new ArrayList();

        // The percentage uses integer math: a stored brightness of 200 gives 200 * 100 / 255 = 78,
        // shown as "78%".
        brightnessText =  String.valueOf(powerSaver.getScreenBrightness() * 100/255) + '%';

		try
    	{
    		// 76 of 255 is about 30% and 127 about half, so a value of 200 lands in state 3 and is
    		// counted. If the setting is missing, the exception skips all branches and
    		// brightnessState keeps its previous value.
    		if (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS) <= 76)
    		{
    			brightnessState = 1;
    		}
    		else if (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS) <= 127)
    		{
    			brightnessState = 2;
    		}
    		else
    		{
    			brightnessState = 3;
    			powerOptionCount = powerOptionCount+1;
    		}
    	}
    	catch (Settings.SettingNotFoundException e)
    	{
    		e.printStackTrace();
    	}

		// The timeout is in ms. 15000 shows "15 sec", 600000 shows "10 min" and 3600000 shows
		// "60 min".
		if (powerSaver.getScreenTimeout() <= 30000)
		{
			autoLockText = String.valueOf(powerSaver.getScreenTimeout()/1000 % 60) + " sec";
			autoLockState = 1;
		}
		else
		{
			autoLockText = String.valueOf(powerSaver.getScreenTimeout()/60000) + " min";
			autoLockState = 3;
			powerOptionCount = powerOptionCount+1;
		}

        if (powerSaver.wifiManager.isWifiEnabled())
        {
			wifiState = 3;
			powerOptionCount = powerOptionCount+1;
		}
		else
		{
			wifiState = 1;
		}

		if (powerSaver.isBluetoothEnabled())
		{
			bluetoothState = 3;
			powerOptionCount = powerOptionCount+1;
		}
		else
		{
			bluetoothState = 1;
		}

		if (ContentResolver.getMasterSyncAutomatically())
		{
			syncState = 3;
			powerOptionCount = powerOptionCount+1;
		}
		else
		{
			syncState = 1;
		}

		// A missing haptic setting defaults to 0 and counts as off. When on, it gets state 2 but
		// is still counted, unlike brightness state 2.
		if (Settings.System.getInt(activity.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1)
		{
			hapticState = 2;
			powerOptionCount = powerOptionCount+1;
		}
		else
		{
			hapticState = 1;
		}

		if (powerSaver.isNetworkConnected())
		{
			dataState = 3;
			powerOptionCount = powerOptionCount+1;
		}
		else
		{
			dataState = 1;
		}

		// More than ten launchable running apps gives state 3. The count is queried again below,
		// so the row can differ from this test if apps start or stop in between.
		if (powerSaver.countRunningLaunchableApps() > 10)
		{
			taskState = 3;
			powerOptionCount = powerOptionCount+1;
		}
		else
		{
			taskState = 2;
		}

		runningAppCount = String.valueOf(powerSaver.countRunningLaunchableApps());

        optionList.add(new NetworkItem(optionNames[0], brightnessText, brightnessState));
        optionList.add(new NetworkItem(optionNames[1], autoLockText, autoLockState));
        optionList.add(new NetworkItem(optionNames[2], wifiState));
        optionList.add(new NetworkItem(optionNames[3], bluetoothState));
        optionList.add(new NetworkItem(optionNames[4], syncState));
        optionList.add(new NetworkItem(optionNames[5], hapticState));
        optionList.add(new NetworkItem(optionNames[6], dataState));
        // Eight rows are built; optionNames[7] is not used here, and the running-tasks row takes
        // index 8.
        optionList.add(new NetworkItem(optionNames[8], runningAppCount, taskState));

        return optionList;
    }

    /**
     * Empties runningApps and refills it in place from a new query, keeping the list object the
     * grid adapter holds. Each package gets one AppInfo with icon, label and hidden set to true,
     * so every app is marked for killing until its cell is toggled. The adapter is not notified
     * here; OptimizeTask and ApplyOptionsRunnable do that afterwards.
     */
    void refreshRunningApps()
	{
        AppInfo tempAppInfo;
		runningApps.clear();
        //fetch launchable running apps
		scannedApps = powerSaver.getRunningLaunchableApps();

        for (String packageName: (Iterable<String>)scannedApps)
        {
            tempAppInfo = new AppInfo();

            tempAppInfo.fetchIcon(activity, packageName);
            tempAppInfo.fetchLabel(activity, packageName);
            tempAppInfo.hidden = true;
            tempAppInfo.packageName = packageName;

            runningApps.add(tempAppInfo);
        }
	}

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
    	super.onActivityCreated(savedInstanceState);

    	// The adapters come from onCreate and the views from onCreateView, both of which run
    	// before this method.
    	optimizeList.setAdapter(componentAdapter);
    	runningAppsGrid.setAdapter(runningAppsAdapter);
    	runningAppsGrid.setOnItemClickListener(new AppItemClickListener(this));
    	optimizeList.setOnItemClickListener(new ComponentItemClickListener(this));
    	// The scan starts from diagnosisButton through OptimizeClickListener, and optimizeButton
    	// leads through DiagnosisClickListener to the delayed apply.
    	diagnosisButton.setOnClickListener(new OptimizeClickListener(this));
    	optimizeButton.setOnClickListener(new DiagnosisClickListener(this));
    	// applyRunnable must exist before DiagnosisClickListener posts it or onPause removes it.
    	applyRunnable = new ApplyOptionsRunnable(this);

        // The blink runs until OptimizeTask.onPreExecute clears it.
        diagnosisButton.startAnimation(blinkAnimation);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        // A Handler built here uses the UI thread's looper, so the posted ApplyOptionsRunnable
        // runs on the UI thread.
        handler = new Handler();
        powerSaver = new PowerSaver(activity);
        resolver = getActivity().getContentResolver();
		window = getActivity().getWindow();
		powerOptions = new ArrayList();
		runningApps = new ArrayList();
		// The adapters keep these exact list instances, so the lists must be changed in place and
		// never reassigned.
		componentAdapter = new OptimizeComponentAdapter(activity, powerOptions);
		runningAppsAdapter = new RunningAppAdapter(activity, runningApps);
		blinkAnimation = AnimationUtils.loadAnimation( activity, R.anim.blink);
        bounceAnimation = AnimationUtils.loadAnimation( activity, R.anim.bounce);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState)
    {
    	View view = inflater.inflate(R.layout.optimize_fragment, container, false);
        runningAppsLine = view.findViewById(R.id.lineRunningApps);
        powerOptionsLine = view.findViewById(R.id.linePowerOptions);
        optimizeButton = (Button) view.findViewById(R.id.btnOptimization);
        saverText = (TextView) view.findViewById(R.id.txtSaverRecommendation);
        runningAppsText = (TextView)  view.findViewById(R.id.txtRunningApps);
        powerOptionsText = (TextView)  view.findViewById(R.id.txtPowerOptions);
        batteryPercentText =  (TextView)  view.findViewById(R.id.txtDiagnosisBatteryPercentage);
        componentNameText =  (TextView)  view.findViewById(R.id.txtDiagnosisComponentName);
        diagnosisButton =  (Button)  view.findViewById(R.id.btnDiagnosisBattery);
        progressSpinner = (ProgressBar) view.findViewById(R.id.progress_spinner);
    	optimizeList =  (ListView) view.findViewById(R.id.optimizeList);
    	runningAppsGrid = (GridView)  view.findViewById(R.id.optimizeRunningAppsList);

    	return view;
    }

    @Override
    public final void onDestroy()
    {
    	super.onDestroy();
    }

    @Override
    public final void onPause()
    {
    	// Cancelling means the task's result goes to onCancelled instead of onPostExecute, so a
    	// scan still running stops here and onResume starts it again. Removing the pending runnable
    	// and dismissing the dialog keeps neither from outliving the pause.
    	if (optimizeTask != null && optimizeTask.getStatus() != AsyncTask.Status.FINISHED)
    		optimizeTask.cancel(true);

        super.onPause(); 
        handler.removeCallbacks(applyRunnable);
        if (waitDialog != null)
        	waitDialog.dismiss();
    }
    
    @Override
    public final void onResume()
    {
       super.onResume(); 
       // Only a scan that onPause cancelled is restarted; a finished or never-started task is left
       // alone.
       if (optimizeTask != null && optimizeTask.isCancelled())
       {
    	   optimizeTask = new OptimizeTask(this);
    	   optimizeTask.execute();
       }
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        setUserVisibleHint(true);
    }
}
