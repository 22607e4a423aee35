/*
 * Checks the Mode page (pager position 2). Its power saving radio buttons write the setting, and
 * its list of installed apps, loaded on a background task, records the checked apps in
 * appDetails.txt in the external files directory. setUp empties the shared store, installs two
 * launcher apps and sends a discharging reading, so every test starts from the same device. Rows
 * are looked up by package name, because the list's order isn't fixed, and stored() reads the file
 * back, counting a missing file as no apps.
 */
package com.obsavia.battery.life.fragment;

import android.content.Intent;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.obsavia.battery.life.MainActivity;
import com.obsavia.battery.life.R;
import com.obsavia.battery.life.TestHost;
import com.obsavia.battery.life.estimation.AppDetailsStore;
import com.obsavia.battery.life.estimation.AppInfo;
import com.obsavia.battery.life.estimation.Settings2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Mode page: the power saving switch and the apps that keep the network. */
@RunWith(RobolectricTestRunner.class)
public class ModePageTest {

    @Before
    public void setUp() {
        // The store is a process-wide singleton; start each test from an empty one.
        ReflectionHelpers.<Set<?>>getField(AppDetailsStore.getInstance(), "names").clear();
        TestHost.install("com.example.maps", "Maps");
        TestHost.install("com.example.chat", "Chat");
        TestHost.sendBattery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
    }

    @Test
    public void modeAndKeptAppsAreStoredAsTheUserPicksThem() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(TestHost.app()).edit()
                .putBoolean("pref_key_power_saving_mode", true).commit();
        View page = openModePage();
        RadioButton yes = (RadioButton) page.findViewById(R.id.radioPowerSavingModeYes);
        RadioButton no = (RadioButton) page.findViewById(R.id.radioPowerSavingModeNo);
        // The saved preference checks "yes" on load, and setting it from the saved value shows no
        // toast.
        assertTrue(yes.isChecked());
        assertEquals(0, ShadowToast.shownToastCount());
        // Only the user's tap writes the setting and shows a toast.
        no.performClick();
        assertFalse(new Settings2(TestHost.app()).isPowerSavingMode());
        assertEquals("Power Saving Mode is now deactivated", ShadowToast.getTextOfLatestToast());

        // "maps" is a well-known network app, so the first load selects it.
        ListView list = (ListView) page.findViewById(R.id.appPackageList);
        assertTrue(row(list, "com.example.maps").checked);
        assertFalse(row(list, "com.example.chat").checked);
        assertEquals("Maps", row(list, "com.example.maps").label);
        assertNotNull(row(list, "com.example.maps").icon);
        // The pre-selection is written straight to the file.
        assertEquals(set("com.example.maps"), stored());

        // Tapping toggles a row: chat becomes checked and maps unchecked, so only chat stays in
        // the file.
        tap(list, "com.example.chat");
        tap(list, "com.example.maps");
        assertEquals(set("com.example.chat"), stored());

        // The pre-selection ran once: the user's choice holds on the next load.
        ListView again = (ListView) openModePage().findViewById(R.id.appPackageList);
        assertFalse(row(again, "com.example.maps").checked);
        assertTrue(row(again, "com.example.chat").checked);
    }

    @Test
    public void aLoadStoppedByAPauseStartsAgainOnResume() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The page's load starts here, and the pause comes before its result reaches the main thread.
        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(2, false);
        // Pause and resume follow at once, so the first load's result can't reach the page before
        // the pause.
        controller.pause().resume();
        View page = TestHost.page(controller.get(), 2, PowerSavingFragment.class).getView();
        // Waits for the load restarted on resume; the rows must carry their labels, which shows
        // that it ran to the end.
        TestHost.waitFor(() -> page.findViewById(R.id.progress_spinner).getVisibility() == View.GONE);
        ListView list = (ListView) page.findViewById(R.id.appPackageList);
        assertEquals("Maps", row(list, "com.example.maps").label);
        assertEquals("Chat", row(list, "com.example.chat").label);
    }

    private static View openModePage() throws InterruptedException {
        // A fresh activity on each call, so a second call reloads the list from the stored file.
        MainActivity activity = TestHost.startMain(new Intent());
        View page = TestHost.page(activity, 2, PowerSavingFragment.class).getView();
        TestHost.waitFor(() -> page.findViewById(R.id.progress_spinner).getVisibility() == View.GONE);
        return page;
    }

    private static AppInfo row(ListView list, String packageName) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((AppInfo) list.getAdapter().getItem(i)).packageName.equals(packageName)) {
                return (AppInfo) list.getAdapter().getItem(i);
            }
        }
        // Fails with the package name when no row matches.
        throw new AssertionError(packageName);
    }

    private static void tap(ListView list, String packageName) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((AppInfo) list.getAdapter().getItem(i)).packageName.equals(packageName)) {
                // getView with a null convertView builds a new row view for the click; every
                // matching row is clicked.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    static Set<String> stored() throws Exception {
        File file = new File(TestHost.app().getExternalFilesDir(null), "appDetails.txt");
        // A missing file counts as an empty set, as after the last name has been removed.
        return file.exists() ? new HashSet<>(Files.readAllLines(file.toPath())) : new HashSet<>();
    }

    /**
     * Builds a HashSet so it compares equal to stored() whatever the order.
     */
    static Set<String> set(String... names) {
        Set<String> set = new HashSet<>();
        for (String name : names) {
            set.add(name);
        }
        return set;
    }
}
