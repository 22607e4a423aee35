/*
 * Shared static helpers that prepare the Robolectric environment the way a device would present
 * it, then drain the main looper so the app's reactions are visible to the assertions that follow.
 * Battery state goes in as sticky ACTION_BATTERY_CHANGED intents, and installed and running apps
 * go in through the shadow PackageManager and ActivityManager. MainActivity is built and its pager
 * moved to a page. Nearly every helper ends with idle(), because broadcasts, fragment transactions
 * and posted work only run when the main looper is drained. waitFor covers work finished off the
 * main thread, which a single idle cannot wait for.
 */
package com.obsavia.battery.life;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sets the Robolectric host up the way a phone would be: battery broadcasts, installed and
 * running apps, and waits for the app's background tasks.
 */
public final class TestHost {

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private TestHost() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Scale is fixed at 100, so level equals the percent the app computes. EXTRA_TEMPERATURE is in
     * tenths of a degree Celsius: 307 is what the Info page shows as 30 °C. Health is always GOOD
     * and voltage is 3900 mV.
     */
    public static Intent battery(int level, int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 307).putExtra(BatteryManager.EXTRA_VOLTAGE, 3900)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    /** Sends a sticky BATTERY_CHANGED, as the phone does, and lets receivers run. */
    public static void sendBattery(int level, int status, int plugged) {
        // Sticky, so a receiver registered later, for example by startMain, still gets this latest
        // reading when it registers; tests rely on this by sending the battery state before
        // starting the activity.
        app().sendStickyBroadcast(battery(level, status, plugged));
        idle();
    }

    public static MainActivity startMain(Intent intent) {
        // setup() takes the activity through create, start, resume and visible. The idle then runs
        // whatever those callbacks posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Selects the pager's page and returns its fragment. */
    public static <T extends Fragment> T page(MainActivity activity, int position, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        // The pager only attaches the page's fragment once the looper runs, so the search below
        // would miss it without this idle.
        idle();
        // The match is by class, not by position, so the first attached fragment of that type is
        // returned; position only chooses what the pager shows.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test with the position named instead of handing null to the caller.
        throw new AssertionError("no page " + position);
    }

    /** Installs a package with a launcher activity. */
    public static void install(String packageName, String label) {
        // The label is set as nonLocalizedLabel so it loads without any resources, and the icon is
        // a ColorDrawable so icon lookups return non-null, as ModePageTest checks.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        shadowOf(app().getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
        // The launcher activity is always packageName + ".Main", the same name setTopTask uses for
        // the top activity.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // With a MAIN/LAUNCHER filter the package shows up in launcher queries; a running process
        // whose package was never installed this way stays off the Kill Apps list.
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * The package list passed to the constructor is null. Importance is set afterwards; the tests
     * use 400.
     */
    public static ActivityManager.RunningAppProcessInfo process(String name, int pid, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, pid, null);
        info.importance = importance;
        return info;
    }

    /**
     * Each call replaces the whole process list rather than adding to it.
     */
    public static void setProcesses(ActivityManager.RunningAppProcessInfo... processes) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            list.add(process);
        }
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(list);
    }

    /**
     * Replaces the task list with a single task whose top activity is the package's ".Main".
     */
    public static void setTopTask(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        tasks.add(task);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** The text of the TextView with this id inside view. */
    public static String text(View view, int id) {
        // Throws ClassCastException if the id names a view other than a TextView, and
        // NullPointerException if no view has that id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Runs every message already due on the main looper; messages delayed beyond the shadow
     * clock's current time stay queued.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until an AsyncTask's result has arrived. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 20 seconds, draining the main looper on each pass so a
        // result posted from a background thread is delivered there.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            idle();
        }
        // Checks once more after the loop, so a condition that becomes true on the last pass still
        // passes; otherwise the test fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
