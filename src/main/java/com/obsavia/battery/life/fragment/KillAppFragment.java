/*
 * Lists running launchable apps and lets the user stop one by tapping its row. onResume starts a
 * KillAppTask that fills appList in the background, and onPause cancels the task and drops any
 * pending refresh. KillItemClickListener removes a tapped app and schedules RefreshRunnable on
 * handler. The package-private fields are read and written directly by those helper classes.
 */
package com.obsavia.battery.life.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.adapter.KillAppAdapter;
import com.obsavia.battery.life.info.PowerSaver;

import java.util.ArrayList;
import java.util.List;

public final class KillAppFragment extends Fragment {

	PowerSaver killer;
	/**
	 * Package names from the latest load; KillAppTask overwrites it each time.
	 */
	List apps;
	ProgressBar progressSpinner;

	/**
	 * AppInfo rows backing adapter: cleared and refilled on each load and shortened by one on each
	 * tap.
	 */
	List appList;

	/**
	 * Created in onCreate on the main thread, so refreshTask runs there.
	 */
	Handler handler;
	Runnable refreshTask;
	private ListView listView;
	KillAppAdapter adapter;
	private KillAppTask loadTask;
	private Context context;

	/**
	 * refreshTask is created here, before any tap can post it.
	 */
	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		this.listView.setAdapter(this.adapter);
		this.refreshTask = new RefreshRunnable(this);
		this.listView
				.setOnItemClickListener(new KillItemClickListener(this));

	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.context = this.getActivity().getApplicationContext();
		this.handler = new Handler();
		this.appList = new ArrayList();
		this.killer = new PowerSaver(this.context);
		this.adapter = new KillAppAdapter(this.context, this.appList);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.kill_app_fragment,
				container, false);
		this.progressSpinner = (ProgressBar) view
				.findViewById(R.id.progress_spinner);

		this.listView = (ListView) view.findViewById(R.id.killAppList);
		return view;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	/**
	 * cancel(true) may interrupt a running load; removeCallbacks drops a refresh scheduled by a
	 * recent tap.
	 */
	@Override
	public final void onPause() {
		if (this.loadTask != null) {
			this.loadTask.cancel(true);
		}
		super.onPause();
		this.handler.removeCallbacks(this.refreshTask);
	}

	/**
	 * A fresh task on each resume, since an AsyncTask instance runs only once.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		this.loadTask = new KillAppTask(this);
		this.loadTask.execute();

	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.setUserVisibleHint(true);
	}

	@Override
	public final void onStop() {
		super.onStop();

	}

}
