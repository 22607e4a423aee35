package com.obsavia.battery.life.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.obsavia.battery.life.estimation.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the AppInfo list off the UI thread, then appends it to the fragment's shared items list.
 */
final class LoadAppsTask extends AsyncTask {

    final PowerSavingFragment setst;

    @Override
    protected Object doInBackground(Object[] objects) {

        List apps = null;

        // When isAppInfoDefault is false, packages whose names contain one of these words are
        // added to the stored selection before it is read below.
        if (!setst.settings2.isAppInfoDefault()) {

            // Pre-select well-known network apps on first run; setAppInfoDefault below records it
            setst.packageNames = setst.carrier.getLaunchableApps();

            String ppt = "";
            int len = setst.packageNames.size();

            for (int i=0; i<len; i++) {
                ppt = (String) setst.packageNames.get(i);

                if (ppt.contains("browser") || ppt.contains("youtube") || ppt.contains("maps")
                        || ppt.contains("facebook") || ppt.contains("vending") || ppt.contains("linkedin")
                        || ppt.contains("viber") || ppt.contains("twitter") || ppt.contains("whatsapp")
                        || ppt.contains("dropbox") || ppt.contains("gmail") || ppt.contains("chrome")) {

                    setst.settings3.addName(setst.getActivity(), ppt);
                }
            }
            setst.settings2.setAppInfoDefault();
        }

        apps = new ArrayList();
        // Re-read so the list built below covers every launchable package, checked or not.
        setst.packageNames = setst.carrier.getLaunchableApps();
        setst.checkedPackages2 = setst.settings3.readNames(setst.getActivity());

        int appsSize = setst.packageNames.size();

        for (int i=0; i<appsSize; i++) {
            AppInfo info = new AppInfo();

            info.fetchIcon(setst.getActivity(), (String) setst.packageNames.get(i));
            info.fetchLabel(setst.getActivity(), (String) setst.packageNames.get(i));
            info.packageName = (String) setst.packageNames.get(i);

            // A package is checked if it appears anywhere among the stored names. A duplicate
            // entry changes nothing.
            int k = ((List) setst.checkedPackages2).size();
            for (int j=0; j<k; j++) {
                if (info.packageName.contentEquals((String) setst.checkedPackages2.get(j))) {
                    info.checked = true;
                }
            }
            apps.add(info);
        }

        return apps;
    }

    @Override
    protected void onPostExecute(Object result) {

        // onPostExecute already runs on the UI thread; the runnable only queues the refresh there.
        List items = (List) result;

        setst.items.addAll(items);

        setst.getActivity().runOnUiThread(new UiRefreshRunnable(this));
    }

    @Override
    protected void onPreExecute() {
        setst.pgBar.setVisibility(View.VISIBLE);
        // Cleared before loading so a repeated load does not duplicate rows.
        setst.items.clear();
    }

    private LoadAppsTask(PowerSavingFragment settings2Fragment) {
        this.setst = settings2Fragment;
    }

    /**
     * The byte only selects this overload, and its value is unused.
     */
    LoadAppsTask(PowerSavingFragment settings2Fragment, byte b0) {
        this(settings2Fragment);
    }
}
