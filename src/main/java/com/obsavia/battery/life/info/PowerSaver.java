/*
 * Wraps the activity, package, Wi-Fi, connectivity and Bluetooth services of one Context to list
 * launchable and running apps, kill background processes, read screen settings and switch Wi-Fi or
 * mobile data. setPowerSavingMode starts or stops a repeating PowerStateChecker on handler. Before
 * posting it fills keepAliveApps and sets active; the checker then reads and updates these along
 * with prefs and checkIntervalMs. The handler belongs to the Looper of the thread that runs the
 * constructor, so the checker runs on that thread.
 */
package com.obsavia.battery.life.info;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.obsavia.battery.life.estimation.AppDetailsStore;
import com.obsavia.battery.life.estimation.CountdownToast;
import com.obsavia.battery.life.estimation.Settings2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PowerSaver {

    /**
     * Package names from AppDetailsStore, reloaded each time saving mode starts; the checker
     * compares foreground process names against them.
     */
    ArrayList keepAliveApps;
    public WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    public BluetoothAdapter bluetoothAdapter;
    public final int lowThreshold;
    public final int highThreshold;
    public final int shortIntervalMs;
    public final int longIntervalMs;
    /**
     * One PowerStateChecker shared for the object's life; removeCallbacks only cancels posts of
     * this same instance.
     */
    Runnable checkTask;
    /**
     * True while the network counts as in use. setPowerSavingMode sets it from the Wi-Fi state,
     * and the checker sets it when a kept app is in front. The checker clears it when it starts a
     * countdown.
     */
    boolean active;
    public Context context;
    Handler handler;
    ActivityManager activityManager;
    /**
     * Delay between checker runs, set to 3000 ms in the constructor.
     */
    long checkIntervalMs;

    Settings2 prefs;

    /**
     * Counts distinct launchable packages that have a running process named exactly like the
     * package. For example, with "com.a" launchable, processes "com.a" and "com.a:remote" count 1:
     * the second name fails equals, and the set drops repeats.
     */
    public int countRunningLaunchableApps() {
        // The HashSet keeps each package only once.
        Set<String> packages = new HashSet<String>();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        ArrayList<String> appsList = new ArrayList<String>();

        PackageManager pm = context.getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // Launcher activities only, so packages with no launcher activity are never counted.
        List<ResolveInfo> allApps = pm.queryIntentActivities(i, 0);

        for(int ii = 0; ii < allApps.size(); ii++)
        {
            ResolveInfo ri = allApps.get(ii);
            appsList.add(ri.activityInfo.applicationInfo.packageName);
        }

        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info == null || info.processName == null)
                continue;
            int l = appsList.size();
            for (int k=0; k<l; k++) {
                if (info.processName.equals(appsList.get(k))) {
                    packages.add(appsList.get(k));
                }
            }
        }

        return packages.size();
    }

    /**
     * Same matching as countRunningLaunchableApps, but returns the names; order comes from the
     * HashSet and is not sorted.
     */
    public final List getRunningLaunchableApps() {
        Set<String> packages = new HashSet<String>();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        ArrayList<String> appsList = new ArrayList<String>();

        PackageManager pm = context.getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> allApps = pm.queryIntentActivities(i, 0);

        int alsize = allApps.size();

        for (int ii=0; ii<alsize; ii++)
        {
            ResolveInfo ri = allApps.get(ii);
            appsList.add(ri.activityInfo.applicationInfo.packageName);
        }

        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info == null || info.processName == null)
                continue;
            int l = appsList.size();
            for (int k=0; k<l; k++) {
                if (info.processName.equals(appsList.get(k))) {
                    packages.add(appsList.get(k));
                }
            }
        }

        return new ArrayList<String>(packages);
    }

    /**
     * Starts or stops the periodic check. It runs only when both the argument and the stored mode
     * in prefs are true. Otherwise any pending check is removed and a running countdown is
     * stopped.
     */
    public final void setPowerSavingMode(boolean enable) {

        // active starts from whether Wi-Fi is on now, so the first background check after enabling
        // starts the countdown only when Wi-Fi was on.
        if (this.wifiManager.isWifiEnabled()) {
            this.active = true;
        } else {
            this.active = false;
        }

        if (!enable || !this.prefs.isPowerSavingMode()) {
            this.handler.removeCallbacks(this.checkTask);
            if (!CountdownToast.isFinished()) {
                CountdownToast.stop(context);
            }
            return;
        }
        // Reloaded on each start, so list changes take effect the next time the mode is enabled.
        this.keepAliveApps = AppDetailsStore.getInstance().readNames(context);
        // Runs the first check at once; the checker reposts itself every checkIntervalMs until
        // removeCallbacks.
        this.handler.post(this.checkTask);
    }

    public PowerSaver(Context context) {
        active = false;
        checkIntervalMs = 3000L;
        lowThreshold = 76;
        highThreshold = 38;
        shortIntervalMs = 15000;
        longIntervalMs = 30000;
        // Created before context is set; this works because the checker reads fields only when it
        // runs.
        checkTask = new PowerStateChecker(this);
        this.context = context;
        // Bound to the current thread's Looper, so construct on a thread that has one, such as the
        // main thread.
        handler = new Handler();
        activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // From JELLY_BEAN_MR2 the adapter is read through the BluetoothManager service; earlier
        // versions have only getDefaultAdapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bluetoothAdapter = ((BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        prefs = new Settings2(context);

    }

    /**
     * Reads this app's own PackageInfo with no extra flags and returns its package name.
     */
    public final static String getAppPackageName(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            return info.packageName;
        }
    }

    /**
     * As getAppPackageName, but returns versionName.
     */
    public final static String getAppVersionName(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return info.versionName;
        }
    }

    /**
     * Kills the first process named pkgName whose importance is IMPORTANCE_BACKGROUND.
     * Returns false if no such process is found.
     */
    public final boolean killApp(String pkgName) {
        List<ActivityManager.RunningAppProcessInfo> apps;
        apps = activityManager.getRunningAppProcesses();
        // Stays -1 when no background process matches, which makes the method return false.
        int pid = -1;
        Iterator iterator = apps.iterator();
        // Find the pid of the matching background process
        do {
            if (!iterator.hasNext())
                break;
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) iterator
                    .next();
            // Both the importance and an exact process name must match; the first match wins.
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                    && pkgName.equals(runningAppProcessInfo.processName)) {
                pid = runningAppProcessInfo.pid;
                break;
            }
        } while (true);

        if (pid <= 0) {
            return false;
        } else if (pid == android.os.Process.myPid()) {
            System.out.println("Killing own process");
            android.os.Process.killProcess(pid);
            return true;
        } else {
            java.lang.reflect.Method method = null;
            try {
                // killBackgroundProcesses is looked up by name, with restartPackage as a fallback;
                // if neither exists, only killProcess below runs.
                method = activityManager.getClass().getMethod(
                        "killBackgroundProcesses", new Class[]{String.class});
            } catch (NoSuchMethodException nosuchmethodexception) {
                try {
                    method = activityManager.getClass().getMethod(
                            "restartPackage", new Class[]{String.class});
                } catch (NoSuchMethodException nosuchmethodexception1) {
                    nosuchmethodexception1.printStackTrace();
                }
            }
            if (method != null) {
                try {

                    method.invoke(activityManager, new Object[]{pkgName});
                    System.out.println("kill method  " + method.getName()
                            + " invoked " + pkgName);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Runs whether or not the reflective call succeeded, and true is returned either way.
            android.os.Process.killProcess(pid);
        }
        return true;
    }

    /**
     * True only when the mobile network type appears in getAllNetworkInfo and the mobile network
     * is connected. A device without a mobile network gives false.
     */
    public final boolean isNetworkConnected() {

        boolean isConnected = true;

        NetworkInfo mobileNwInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo allActiveNwInfo[] = connectivityManager.getAllNetworkInfo();
        boolean isActiveNw = false;
        int allNwinfoLen = allActiveNwInfo.length;

        // Compares type names, so any entry whose type name equals the mobile one counts.
        for (int i=0; i<allNwinfoLen; i++) {
            if (mobileNwInfo != null && allActiveNwInfo[i].getTypeName().contentEquals(mobileNwInfo.getTypeName())) {
                isActiveNw = true;
                break;
            }
        }

        // isActiveNw can be true only when mobileNwInfo is non-null, so the short-circuit keeps
        // isConnected from being called on null.
        if (!isActiveNw || !mobileNwInfo.isConnected()) {
            isConnected = false;
        }

        return isConnected;
    }

    // Toggles mobile data through the hidden IConnectivityManager.setMobileDataEnabled via reflection
    public void setMobileDataEnabled(boolean enabled) {

        Class conmanClass = null;
        try {
            conmanClass = Class.forName(connectivityManager.getClass().getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Field iConnectivityManagerField = null;
        try {
            // mService is the manager's private binder interface; getDeclaredField searches only
            // this exact class, not its superclasses.
            iConnectivityManagerField = conmanClass.getDeclaredField("mService");
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Needed to read a private field.
        iConnectivityManagerField.setAccessible(true);

        Object iConnectivityManager = null;
        try {
            iConnectivityManager = iConnectivityManagerField.get(connectivityManager);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Class iConnectivityManagerClass = null;
        try {
            // The runtime class of the service object, on which the method is looked up.
            iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Method setMobileDataEnabledMethod = null;
        try {
            // Looks up setMobileDataEnabled(boolean) declared directly on that class.
            setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Newer platforms no longer have the method; mobile data is then left as it is.
        if (setMobileDataEnabledMethod == null) {
            return;
        }
        setMobileDataEnabledMethod.setAccessible(true);

        try {
            // The boolean is boxed for invoke; failures are printed, and the caller gets no result
            // either way.
            setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the system brightness setting, usually 0 to 255, or 0 when the setting is missing.
     */
    public final int getScreenBrightness() {

        int brightness = 0;

        try {
            brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return brightness;
    }

    /**
     * Returns the screen-off timeout in milliseconds, or -1 when the setting is missing.
     */
    public final int getScreenTimeout() {

        int timeout = -1;

        try {
            timeout = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return timeout;
    }

    /**
     * Calls setWifiEnabled only when Wi-Fi is on, so an off radio is left untouched.
     */
    public final void disableWifi() {
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    /**
     * Lists each package with a launcher activity once: a package with two launcher entries
     * appears a single time because of the set. Unlike the methods above, it reads
     * activityInfo.packageName and ignores running state.
     */
    public final ArrayList getLaunchableApps() {
        Set<String> packages = new HashSet<String>();

        List<ResolveInfo> allApps;

        PackageManager pm = context.getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        allApps = pm.queryIntentActivities(i, 0);

        Iterator iterate = allApps.iterator();

        while (iterate.hasNext()) {
            ResolveInfo ri = (ResolveInfo) iterate.next();

            packages.add(ri.activityInfo.packageName.toString());
        }

        return new ArrayList<String>(packages);
    }

    /**
     * False when the adapter is null, as on devices without Bluetooth, and when isEnabled throws a
     * NullPointerException.
     */
    public final boolean isBluetoothEnabled() {

        try {
            if (bluetoothAdapter != null) {
                return bluetoothAdapter.isEnabled();
            }
        } catch (NullPointerException e) { }

        return false;
    }

}
