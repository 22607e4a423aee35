/*
 * Loads the running launchable apps for KillAppFragment off the main thread, building an AppInfo
 * with icon, label and package name for each package. onPreExecute empties appList and shows the
 * spinner. onPostExecute appends the results and hides the spinner through RefreshUiRunnable.
 */
package com.obsavia.battery.life.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.obsavia.battery.life.estimation.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class KillAppTask extends AsyncTask {
    final KillAppFragment fragment;

    KillAppTask(KillAppFragment killAppFragment) {
        this.fragment = killAppFragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        List list = new ArrayList();
        // Also stores the raw package-name list in the fragment's apps field, from the background
        // thread.
        this.fragment.apps = this.fragment.killer.getRunningLaunchableApps();
        Iterator iterator = this.fragment.apps.iterator();
        while (iterator.hasNext()) {
            String packageName = (String)iterator.next();
            AppInfo appInfo = new AppInfo();
            appInfo.fetchIcon(this.fragment.getActivity(), packageName);
            appInfo.fetchLabel(this.fragment.getActivity(), packageName);
            appInfo.packageName = packageName;
            list.add(appInfo);
        }
        return list;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List list = (List)result;
        // onPostExecute runs on the main thread, so appList only grows there.
        this.fragment.appList.addAll(list);
        this.fragment.getActivity().runOnUiThread(new RefreshUiRunnable(this));
    }

    @Override
    protected final void onPreExecute() {
        this.fragment.appList.clear();
        this.fragment.progressSpinner.setVisibility(View.VISIBLE);
    }
}
