package com.obsavia.battery.life.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obsavia.battery.life.R;
import com.obsavia.battery.life.adapter.SaveModeAdapter;
import com.obsavia.battery.life.estimation.AppDetailsStore;
import com.obsavia.battery.life.estimation.Settings2;
import com.obsavia.battery.life.info.PowerSaver;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for turning power-saving mode on or off and picking which launchable apps keep network
 * access. Each pick is written to AppDetailsStore as soon as it is clicked.
 */
public final class PowerSavingFragment extends Fragment {

    private RadioGroup modeGroup;

    private RadioButton yesButton, noButton;

    private ListView appListView;

    private LoadAppsTask loadTask;

    /**
     * LoadAppsTask fills these on a background thread. items is the list the adapter shows, so it
     * must stay the same instance.
     */
    List items, packageNames, checkedPackages;

    SaveModeAdapter adapter;

    AppDetailsStore appDetails;

    Settings2 settings;

    PowerSaver powerSaver;

    ProgressBar progressSpinner;

    // Set once the radio buttons reflect the stored mode, so only user changes show a toast
    boolean buttonsSynced;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        appListView.setAdapter(adapter);
        appListView.setOnItemClickListener(new AppItemClickListener2(this));

        // The setChecked calls in onResume also reach this listener and write the same mode back
        // to settings.
        modeGroup.setOnCheckedChangeListener(new ModeChangeListener(this));

        // A new task is made each time because an AsyncTask can be executed only once.
        loadTask = new LoadAppsTask(this);
        loadTask.execute();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the adapter so the adapter and LoadAppsTask share this one list.
        items = new ArrayList();
        adapter = new SaveModeAdapter(getActivity(), items);
        appDetails = AppDetailsStore.getInstance();
        settings = new Settings2(getActivity());
        powerSaver = new PowerSaver(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View savemodeFragmentView = inflater.inflate(R.layout.save_mode_fragment, container, false);

        progressSpinner = (ProgressBar) savemodeFragmentView.findViewById(R.id.progress_spinner);

        appListView = (ListView) savemodeFragmentView.findViewById(R.id.appPackageList);

        yesButton = (RadioButton) savemodeFragmentView.findViewById(R.id.radioPowerSavingModeYes);
        noButton = (RadioButton) savemodeFragmentView.findViewById(R.id.radioPowerSavingModeNo);

        modeGroup = (RadioGroup) savemodeFragmentView.findViewById(R.id.radioPowerSavingModeGroup);

        return savemodeFragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {

        // Once cancelled, onPostExecute is not called, so a load stopped here never adds to items;
        // onResume starts it again. A finished load is left alone.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }

        super.onPause();

        // Saves the mode chosen on this screen when leaving it.
        settings.commit();
    }

    @Override
    public void onResume() {

        super.onResume();

        Log.e("isPowerSavingModeSelected", String.valueOf(settings.isPowerSavingMode()));

        if (loadTask != null && loadTask.isCancelled()) {
            loadTask = new LoadAppsTask(this);
            loadTask.execute();
        }

        // Syncs the buttons with the stored mode. This fires ModeChangeListener, which shows a
        // toast only once buttonsSynced is true, so it is cleared first.
        buttonsSynced = false;
        if (settings.isPowerSavingMode()) {

            noButton.setChecked(false);
            yesButton.setChecked(true);

        } else {
            yesButton.setChecked(false);
            noButton.setChecked(true);
        }

        // Set after the buttons are synced so the restore above shows no toast.
        buttonsSynced = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        this.setUserVisibleHint(true);
    }



}
