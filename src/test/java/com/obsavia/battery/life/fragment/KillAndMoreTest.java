/*
 * Checks the Kill Apps page (pager position 4) and the More page (position 5) through
 * MainActivity. The kill list is filled on a background task from the running processes, so the
 * test waits for the spinner to go before reading it. The More page's buttons are checked through
 * the intents they start, the dialogs and the toasts they show. next() pops one started intent at
 * a time, so each click is checked before the next one.
 */
package com.obsavia.battery.life.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obsavia.battery.life.MainActivity;
import com.obsavia.battery.life.R;
import com.obsavia.battery.life.SettingsActivity;
import com.obsavia.battery.life.TestHost;
import com.obsavia.battery.life.estimation.AppInfo;
import com.obsavia.battery.life.estimation.RateHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Kill Apps and More pages. */
@RunWith(RobolectricTestRunner.class)
public class KillAndMoreTest {

    /**
     * Both "check updates" and "rate" open the app's store page at this URI.
     */
    private static final Uri MARKET = Uri.parse("market://details?id=com.obsavia.battery.life");

    @Before
    public void setUp() {
        // Every test starts with the same reading, so the activity always has battery state.
        TestHost.sendBattery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
    }

    @Test
    public void killAppsListsRunningAppsAndATapKillsOne() throws Exception {
        TestHost.install("com.example.maps", "Maps");
        TestHost.install("com.example.chat", "Chat");
        // All three processes are running, but only two packages are installed through
        // TestHost.install; the service process is left off the list.
        TestHost.setProcesses(TestHost.process("com.example.maps", 1001, 400),
                TestHost.process("com.example.chat", 1002, 400),
                TestHost.process("com.example.service", 1003, 400));
        MainActivity activity = TestHost.startMain(new Intent());
        View page = TestHost.page(activity, 4, KillAppFragment.class).getView();
        TestHost.waitFor(() -> page.findViewById(R.id.progress_spinner).getVisibility() == View.GONE);
        ListView list = (ListView) page.findViewById(R.id.killAppList);
        assertEquals(2, list.getAdapter().getCount());

        // The list order isn't asserted, so the test finds which row holds maps.
        int maps = ((AppInfo) list.getAdapter().getItem(0)).packageName.equals("com.example.maps") ? 0 : 1;
        View row = list.getAdapter().getView(maps, null, list);
        assertEquals("Maps", TestHost.text(row, R.id.label));
        // Tapping a row kills that process's pid and drops the row, leaving only chat.
        list.performItemClick(row, maps, maps);
        assertTrue(ShadowProcess.wasKilled(1001));
        assertFalse(ShadowProcess.wasKilled(1002));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Chat", ((AppInfo) list.getAdapter().getItem(0)).label);

        // A package removed after the list was read is labelled with its name.
        AppInfo gone = new AppInfo();
        // For a package no longer installed the label falls back to the package name.
        gone.fetchLabel(activity, "com.example.gone");
        assertEquals("com.example.gone", gone.label);
    }

    @Test
    public void withoutAnAppStoreCheckUpdatesAndRateOpenNothing() {
        MainActivity activity = TestHost.startMain(new Intent());
        View page = TestHost.page(activity, 5, MoreFragment.class).getView();
        // With checkActivities on, an intent that no installed activity resolves is not recorded
        // as started.
        shadowOf(activity.getApplication()).checkActivities(true);
        page.findViewById(R.id.moreCheckUpdates).performClick();
        page.findViewById(R.id.moreRate).performClick();
        // Neither store click started anything, since no store app is installed.
        assertNull(next(activity));
        SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        RateHelper.rateApp(activity, prefs.edit());
        // Rating with no store leaves dontshowagain unset.
        assertFalse(prefs.getBoolean("dontshowagain", false));
    }

    @Test
    public void moreButtonsDoWhatTheySay() {
        MainActivity activity = TestHost.startMain(new Intent());
        View page = TestHost.page(activity, 5, MoreFragment.class).getView();

        page.findViewById(R.id.moreSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), next(activity).getComponent().getClassName());
        page.findViewById(R.id.moreCheckUpdates).performClick();
        assertEquals(MARKET, next(activity).getData());
        page.findViewById(R.id.moreRate).performClick();
        assertEquals(MARKET, next(activity).getData());

        page.findViewById(R.id.moreHelp).performClick();
        // The help dialog is the most recent AlertDialog and is read through its custom view.
        View help = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Version 1.0", TestHost.text(help, R.id.appVersion));
        assertEquals("How to use", TestHost.text(help, R.id.help_title));
        assertTrue(TestHost.text(help, R.id.help_desc).startsWith("Info shows the battery state"));

        page.findViewById(R.id.moreAbout).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        TextView link = (TextView) shadowOf(about).getView().findViewById(R.id.link);
        assertEquals("Version 1.0", TestHost.text(shadowOf(about).getView(), R.id.appVersion));
        // The link text carries a URLSpan to the store page, and LinkMovementMethod makes that
        // span respond to taps.
        assertEquals(MARKET.toString(), ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].getURL());
        assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);

        page.findViewById(R.id.moreMoreApps).performClick();
        // More apps starts nothing on this device.
        assertNull(next(activity));

        page.findViewById(R.id.moreTellFriend).performClick();
        // Sharing is wrapped in a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent share = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/html", share.getType());
        assertEquals("Check out A Maximize Battery Life", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
                .startsWith("Check out this great app on the Android Market"));

        page.findViewById(R.id.moreFeedback).performClick();
        // Feedback is wrapped in a chooser the same way.
        Intent mail = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback for Battery Life 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertFalse(activity.isFinishing());
        page.findViewById(R.id.moreExit).performClick();
        // Exit finishes the activity.
        assertTrue(activity.isFinishing());
    }

    private static Intent next(MainActivity activity) {
        // Returns the oldest started intent not yet taken and removes it, or null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
