/*
 * Builds the fragment's app list off the UI thread. onPreExecute shows the spinner and empties
 * items. doInBackground pre-checks matching packages on first run only, then makes one AppInfo per
 * launchable package, checked when its name is in the saved list. onPostExecute appends the result
 * to items and posts UiRefreshRunnable to hide the spinner and redraw. Along the way the task
 * writes packageNames and checkedPackages on the fragment.
 */
package com.obsavia.battery.life.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.obsavia.battery.life.estimation.AppInfo;

import java.util.ArrayList;
import java.util.List;

final class LoadAppsTask extends AsyncTask {

    final PowerSavingFragment fragment;

    @Override
    protected Object doInBackground(Object[] objects) {

        List apps = null;

        if (!fragment.settings.isAppInfoDefault()) {

            // Pre-select well-known network apps on first run; setAppInfoDefault below records it
            fragment.packageNames = fragment.powerSaver.getLaunchableApps();

            String name = "";
            int len = fragment.packageNames.size();

            for (int i=0; i<len; i++) {
                name = (String) fragment.packageNames.get(i);

                // Matching is by substring, so for example "com.example.maps" matches on "maps".
                if (name.contains("browser") || name.contains("youtube") || name.contains("maps")
                        || name.contains("facebook") || name.contains("vending") || name.contains("linkedin")
                        || name.contains("viber") || name.contains("twitter") || name.contains("whatsapp")
                        || name.contains("dropbox") || name.contains("gmail") || name.contains("chrome")) {

                    fragment.appDetails.addName(fragment.getActivity(), name);
                }
            }
            fragment.settings.setAppInfoDefault();
        }

        apps = new ArrayList();
        fragment.packageNames = fragment.powerSaver.getLaunchableApps();
        // Read after the pre-selection above, so first-run picks show as checked.
        fragment.checkedPackages = fragment.appDetails.readNames(fragment.getActivity());

        int appsSize = fragment.packageNames.size();

        for (int i=0; i<appsSize; i++) {
            AppInfo info = new AppInfo();

            info.fetchIcon(fragment.getActivity(), (String) fragment.packageNames.get(i));
            info.fetchLabel(fragment.getActivity(), (String) fragment.packageNames.get(i));
            info.packageName = (String) fragment.packageNames.get(i);

            int k = fragment.checkedPackages.size();
            // Exact, case-sensitive name match; a package listed twice just sets checked again.
            for (int j=0; j<k; j++) {
                if (info.packageName.contentEquals((String) fragment.checkedPackages.get(j))) {
                    info.checked = true;
                }
            }
            apps.add(info);
        }

        return apps;
    }

    @Override
    protected void onPostExecute(Object result) {

        List items = (List) result;

        // Appends rather than replaces; items is emptied only in onPreExecute.
        fragment.items.addAll(items);

        fragment.getActivity().runOnUiThread(new UiRefreshRunnable(this));
    }

    @Override
    protected void onPreExecute() {
        fragment.progressSpinner.setVisibility(View.VISIBLE);
        fragment.items.clear();
    }

    LoadAppsTask(PowerSavingFragment fragment) {
        this.fragment = fragment;
    }
}
