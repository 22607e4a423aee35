/*
 * Drives MainActivity's Optimize page under Robolectric in three ways: a full scan-and-apply
 * cycle, a pause and resume during a scan, and the thresholds that set each power-option row's
 * state. setUpPhone runs before every test and leaves the phone in a power-hungry state. The
 * screen is bright with a ten-minute timeout, haptics, Wi-Fi, Bluetooth and sync are on, Wi-Fi is
 * connected while mobile is not, and two of three launchable apps are running. Rows are read back
 * through assertRows. Slow steps are awaited with TestHost.waitFor or by idling the main looper,
 * and system settings and killed pids are then checked directly.
 */
package com.obsavia.battery.life.fragment;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsavia.battery.life.MainActivity;
import com.obsavia.battery.life.R;
import com.obsavia.battery.life.TestHost;
import com.obsavia.battery.life.estimation.AppInfo;
import com.obsavia.battery.life.estimation.NetworkItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Optimize page: diagnosis, then optimize, on a host set up as a phone. */
@RunWith(RobolectricTestRunner.class)
public class OptimizeTest {

    /**
     * Kept so the tests can write and read Settings.System values after setUp.
     */
    private ContentResolver resolver;

    @Before
    public void setUpPhone() {
        Context app = TestHost.app();
        resolver = app.getContentResolver();
        // 200 of 255 brightness steps is what the Brightness row later shows as 78% (200 × 100 /
        // 255 = 78.4).
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        // 600000 ms is the 10 min shown on the Auto Lock Screen row.
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 600000);
        Settings.System.putInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ContentResolver.setMasterSyncAutomatically(true);
        // Wi-Fi connected with mobile disconnected makes the Data Enabled row read Disabled.
        setNetwork(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.DetailedState.CONNECTED);
        setNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.DetailedState.DISCONNECTED);
        // Idle is installed but never running, so Running Tasks and the apps grid count only Maps
        // and Chat.
        TestHost.install("com.example.maps", "Maps");
        TestHost.install("com.example.chat", "Chat");
        TestHost.install("com.example.idle", "Idle");
        // setProcesses replaces the whole list, which optionThresholds relies on. PowerSaverTest
        // shows that killApp ends a process built with 400 but not one built with 100.
        TestHost.setProcesses(TestHost.process("com.example.maps", 1001, 400),
                TestHost.process("com.example.chat", 1002, 400));
        TestHost.sendBattery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
    }

    @Test
    public void diagnosisListsTheOptionsAndOptimizeAppliesTheCheckedOnes() throws Exception {
        MainActivity activity = TestHost.startMain(new Intent());
        // The tests find OptimizeFragment at page index 1.
        OptimizeFragment page = TestHost.page(activity, 1, OptimizeFragment.class);
        View view = page.getView();
        ListView options = (ListView) view.findViewById(R.id.optimizeList);
        GridView apps = (GridView) view.findViewById(R.id.optimizeRunningAppsList);
        TextView percent = (TextView) view.findViewById(R.id.txtDiagnosisBatteryPercentage);

        view.findViewById(R.id.btnDiagnosisBattery).performClick();
        // The scan has not finished when performClick returns, so waitFor polls first for the
        // percentage and then for the Optimize button before any row is read.
        TestHost.waitFor(() -> percent.getText().length() > 0);
        assertEquals(View.VISIBLE, percent.getVisibility());
        TestHost.waitFor(() -> view.findViewById(R.id.btnOptimization).getVisibility() == View.VISIBLE);

        // A row's colour follows its state: 3 is red, 2 yellow, 1 green. Brightness 200 is at
        // least 128, so it gets state 3 and shows red.
        assertRows(options, "Brightness", "78%", Color.RED, "Auto Lock Screen", "10 min", Color.RED,
                "WiFi", "Enabled", Color.RED, "Bluetooth", "Enabled", Color.RED, "Auto Sync", "Enabled", Color.RED,
                "Haptic Feedback", "Enabled", Color.YELLOW, "Data Enabled", "Disabled", Color.GREEN,
                "Running Tasks", "2", Color.YELLOW);
        assertEquals("Running Apps (2)", TestHost.text(view, R.id.txtRunningApps));
        // Six counts the five red rows plus the yellow Haptic Feedback row; the yellow Running
        // Tasks row is not counted.
        assertEquals("Power Options (6)", TestHost.text(view, R.id.txtPowerOptions));
        assertEquals(2, apps.getAdapter().getCount());
        assertEquals(View.GONE, view.findViewById(R.id.btnDiagnosisBattery).getVisibility());

        // Keep haptic feedback and the chat app.
        options.performItemClick(options.getAdapter().getView(5, null, options), 5, 5);
        // The grid's order is not fixed, so the chat app's index is looked up first.
        int chat = ((AppInfo) apps.getAdapter().getItem(0)).packageName.equals("com.example.chat") ? 0 : 1;
        apps.performItemClick(apps.getAdapter().getView(chat, null, apps), chat, chat);

        view.findViewById(R.id.btnOptimization).performClick();
        // Optimize shows a ProgressDialog and does its work later; two seconds of main-looper time
        // let it finish and close the dialog, which is checked at the end.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // Brightness drops to 76, the top of the green band in optionThresholds, and the window
        // receives the same value as a fraction (76 / 255 ≈ 0.298).
        assertEquals(76, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(76f / 255f, activity.getWindow().getAttributes().screenBrightness, 0.0001);
        assertEquals(30000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
        assertFalse(((WifiManager) TestHost.app().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED));
        // Maps (pid 1001) is killed, while Chat (pid 1002), clicked above, is spared.
        assertTrue(ShadowProcess.wasKilled(1001));
        assertFalse(ShadowProcess.wasKilled(1002));

        // 76 × 100 / 255 = 29.8 shows as 29%, so the percentage is cut rather than rounded.
        // Running Tasks turns green even though its count still reads 2.
        assertRows(options, "Brightness", "29%", Color.GREEN, "Auto Lock Screen", "30 sec", Color.GREEN,
                "WiFi", "Disabled", Color.GREEN, "Bluetooth", "Disabled", Color.GREEN,
                "Auto Sync", "Disabled", Color.GREEN, "Haptic Feedback", "Enabled", Color.YELLOW,
                "Data Enabled", "Disabled", Color.GREEN, "Running Tasks", "2", Color.GREEN);
        // The running-tasks row was never counted, yet applying it takes one off: 6 - 6.
        assertEquals("Power Options (0)", TestHost.text(view, R.id.txtPowerOptions));
        assertFalse(wait.isShowing());
    }

    @Test
    public void aScanStoppedByAPauseRunsOnAfterResume() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View view = TestHost.page(controller.get(), 1, OptimizeFragment.class).getView();
        view.findViewById(R.id.btnDiagnosisBattery).performClick();
        // Pausing and resuming mid-scan does not lose the scan: the count still reaches 6.
        controller.pause().resume();
        TestHost.waitFor(() -> view.findViewById(R.id.btnOptimization).getVisibility() == View.VISIBLE);
        assertEquals("Power Options (6)", TestHost.text(view, R.id.txtPowerOptions));
    }

    @Test
    public void optionThresholds() {
        OptimizeFragment page = TestHost.page(TestHost.startMain(new Intent()), 1, OptimizeFragment.class);
        // Pairs of brightness and expected state: 76 and below gives 1, 77 to 127 gives 2, and 128
        // and up gives 3.
        int[][] brightness = {{76, 1}, {77, 2}, {127, 2}, {128, 3}};
        for (int[] check : brightness) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, check[0]);
            assertEquals(check[1], ((NetworkItem) page.buildOptionList().get(0)).state);
        }
        // Exactly 30000 ms reads 30 sec, and one millisecond more already gives state 3.
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        assertEquals("30 sec", ((NetworkItem) page.buildOptionList().get(1)).status);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30001);
        assertEquals(3, ((NetworkItem) page.buildOptionList().get(1)).state);

        // A Wi-Fi-only device has no mobile network, so its data counts as off.
        ReflectionHelpers.<Map<Integer, NetworkInfo>>getStaticField(ShadowConnectivityManager.class,
                "networkTypeToNetworkInfo").remove(ConnectivityManager.TYPE_MOBILE);
        assertEquals(1, ((NetworkItem) page.buildOptionList().get(6)).state);

        // More than ten running launchable apps count as a power option.
        for (int count = 10; count <= 11; count++) {
            android.app.ActivityManager.RunningAppProcessInfo[] processes =
                    new android.app.ActivityManager.RunningAppProcessInfo[count];
            for (int i = 0; i < count; i++) {
                TestHost.install("com.example.app" + i, "App " + i);
                processes[i] = TestHost.process("com.example.app" + i, 2000 + i, 400);
            }
            TestHost.setProcesses(processes);
            NetworkItem tasks = (NetworkItem) page.buildOptionList().get(7);
            assertEquals(String.valueOf(count), tasks.status);
            assertEquals(count > 10 ? 3 : 2, tasks.state);
        }
    }

    /**
     * Builds a NetworkInfo of the given type and state that is available and is connected only for
     * CONNECTED, then registers it with the shadow ConnectivityManager.
     */
    private static void setNetwork(int type, String name, NetworkInfo.DetailedState state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, type, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED);
        // newInstance takes no type name, so NetworkInfo's private mTypeName field is set
        // directly.
        ReflectionHelpers.setField(info, "mTypeName", name);
        shadowOf((ConnectivityManager) TestHost.app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(type, info);
    }

    /**
     * expected is a flat run of triples: name, status text and status colour. The adapter's row
     * count must equal the number of triples.
     */
    private static void assertRows(ListView list, Object... expected) {
        assertEquals(expected.length / 3, list.getAdapter().getCount());
        for (int i = 0; i < expected.length / 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(expected[3 * i], TestHost.text(row, R.id.txtComponentName));
            assertEquals(expected[3 * i + 1], TestHost.text(row, R.id.txtComponentStatus));
            assertEquals(expected[3 * i + 2],
                    ((TextView) row.findViewById(R.id.txtComponentStatus)).getCurrentTextColor());
        }
    }
}
