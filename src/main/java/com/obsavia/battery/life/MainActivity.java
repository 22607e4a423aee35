/*
 * Hosts a six-page ViewPager with one action bar tab per page, and PageChangeListener and
 * TabSelectedListener keep the tab and page indices equal. Alert dialogs reopen this activity with
 * a SCREEN_NUM extra, which onStart stores in screenNum. For pages 1 and 3, onResume then posts
 * StatusCheckRunnable to run 800 ms later, and that runnable shows a loaded interstitial and
 * switches the page. While in the foreground, PowerConnectionReceiver is disabled and power saving
 * is off. onPause turns power saving on and enables the receiver when either alert setting is on.
 */
package com.obsavia.battery.life;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.appbrain.a.an;
import com.appbrain.e_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obsavia.battery.life.adapter.MainPagerAdapter;
import com.obsavia.battery.life.estimation.Settings2;
import com.obsavia.battery.life.info.PowerSaver;
import com.obsavia.battery.life.receiver.PowerConnectionReceiver;

public class MainActivity extends AppCompatActivity {

	PowerSaver powerSaver;
	Settings2 alertSettings;
	Handler handler;
	Runnable statusRunnable;
	/**
	 * Set by the first back press. The next press sends the task to the background, and onResume
	 * clears the flag, so every return to the activity needs two presses again.
	 */
	boolean backPressedOnce = false;
	/**
	 * Page index taken from the last intent's SCREEN_NUM. It is 0 by default, and only 1 and 3
	 * cause the delayed page switch.
	 */
	int screenNum = 0;
	ViewPager pager;
	MainPagerAdapter pagerAdapter;
	ActionBar actionBar;

	private InterstitialAd interstitialAd;
	
	/**
	 * Enables or disables PowerConnectionReceiver. DONT_KILL_APP keeps the app running when the
	 * state changes.
	 */
	private void setPowerReceiverEnabled(boolean enabled) {
		PackageManager pm = getPackageManager();
		ComponentName receiver = new ComponentName(this,
				PowerConnectionReceiver.class);

		int state = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

		if (enabled) {
			state = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
		}

		pm.setComponentEnabledSetting(receiver, state, PackageManager.DONT_KILL_APP);

	}

	/**
	 * Does nothing when loading has not finished yet.
	 */
	public final void showInterstitialAd() {
		if (interstitialAd.isLoaded())
			interstitialAd.show();
		
	}

	@Override
	public void onBackPressed() {

		if (!backPressedOnce)
			Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
		// Later presses move the task back instead of finishing, so the activity and its pages
		// stay alive.
		if (backPressedOnce) {
			moveTaskToBack(true);
		} else {
			e_2.a();
			an.a().b(MainActivity.this);
		}

		backPressedOnce = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		e_2.a(this);
		setContentView(R.layout.activity_main);
		// Create the interstitial
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		// Create ad request.
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);

		handler = new Handler();

		alertSettings = new Settings2(this);
		powerSaver = new PowerSaver(getApplicationContext());

		this.actionBar = this.getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.clearOnPageChangeListeners();
		FragmentManager fm = this.getSupportFragmentManager();

		// Swipes select the tab with the same index, and taps move the pager. Both rely on tabs
		// being added in titles order.
		PageChangeListener pageListener = new PageChangeListener(this);
		pager.addOnPageChangeListener(pageListener);

		// Create an adapter with the fragments we show on the ViewPager
		pagerAdapter = new MainPagerAdapter(fm);
		pager.setAdapter(pagerAdapter);
		TabSelectedListener tabListener = new TabSelectedListener(this);

		// One action bar tab per pager page
		int tabIndex = 0;
		// Tab i gets titles[i], so tab position equals page position; for example, "Charge" is tab
		// 3 and page 3.
		while (tabIndex < MainPagerAdapter.titles.length) {
			ActionBar.Tab tab = actionBar
					.newTab()
					.setText(MainPagerAdapter.titles[tabIndex])
					.setTabListener(tabListener);
			actionBar.addTab(tab);
			tabIndex++;
		}

		// A single instance is kept because onPause removes pending posts by this exact object.
		statusRunnable = new StatusCheckRunnable(this);

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("MainActivity", "onDestroy");
		// Undoes the power saving that onPause switched on.
		powerSaver.setPowerSavingMode(false);
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// onBackPressed exists only from ECLAIR, so older versions route the back key to it here.
		// The repeat check stops a held key from counting as several presses.
		if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR)
				&& (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}
	

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.e("onLowMemory", "onLowMemory");
		setPowerReceiverEnabled(false);
        
		powerSaver.setPowerSavingMode(false);
		

	}

	@Override
	public void onPause() {
		super.onPause();		
		powerSaver.setPowerSavingMode(true);
		if (alertSettings.isBatteryLowNotify()
				|| alertSettings.isPluginNotifyEnabled()) {
			setPowerReceiverEnabled(true);
		}
		// Cancels a pending page switch so it cannot fire while the activity is not visible.
		handler.removeCallbacks(statusRunnable);
	}

	@Override
	public void onResume() {
		super.onResume();
		backPressedOnce = false;
		setPowerReceiverEnabled(false);
		powerSaver.setPowerSavingMode(false);
		// Nothing in this class resets screenNum after the switch. As long as it stays 1 or 3,
		// every resume posts the check again.
		if (screenNum == 3 || screenNum == 1)
			handler.postDelayed(statusRunnable, 800);
	}

	/**
	 * A running instance that the alert dialogs reach (CLEAR_TOP with SINGLE_TOP) gets their
	 * intent here; onStart then reads its SCREEN_NUM.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// getIntent returns whatever onNewIntent last set, so the newest extra wins. With no
		// extras at all, screenNum keeps its old value, and getInt yields 0 when the key is
		// missing.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			screenNum = extras.getInt("SCREEN_NUM");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

	}
}
