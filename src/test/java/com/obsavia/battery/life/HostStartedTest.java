/*
 * Drives the app under Robolectric from outside: power broadcasts, the two alert dialogs through
 * their buttons, the quick-settings and panel screens, and the battery service through a
 * Messenger. Most checks read side effects rather than return values. These are
 * NotificationSound's static player, the latest toast, activities queued on the application or a
 * dialog, and Settings2 flags in default preferences. broadcast calls TestHost.idle after each
 * send, and the asserts expect the receiver's work to be done by then.
 */
package com.obsavia.battery.life;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obsavia.battery.life.estimation.NotificationSound;
import com.obsavia.battery.life.estimation.Settings2;
import com.obsavia.battery.life.service.BatteryInfoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the host starts by itself: the power receiver, the dialogs, quick settings and the service. */
@RunWith(RobolectricTestRunner.class)
public class HostStartedTest {

    @Before
    public void setUp() {
        // Gives every media source a 1000 ms length and no preparation delay, so players the app
        // creates can start without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void powerEventsPlayShowAndOpenTheirDialogsWhenTheirSettingIsOn() {
        // Settings off: an event does nothing.
        MediaPlayer before = player();
        broadcast(Intent.ACTION_BATTERY_LOW);
        broadcast(Intent.ACTION_POWER_CONNECTED);
        // The same player object after both events shows that no sound was set up while the
        // settings were off.
        assertSame(before, player());
        assertEquals(0, ShadowToast.shownToastCount());

        // Writes both notify keys straight into the default preferences, the store that Settings2
        // and the settings screen share.
        PreferenceManager.getDefaultSharedPreferences(TestHost.app()).edit()
                .putBoolean("pref_key_battery_low_notify", true)
                .putBoolean("pref_key_plugin_power_source_notify", true).commit();
        // Low battery and power connected open a dialog; okay and disconnected only play a sound
        // and toast.
        assertEvent(Intent.ACTION_BATTERY_LOW, "Low power", DialogSaveBatteryAlertActivity.class);
        assertEvent(Intent.ACTION_BATTERY_OKAY, "Power okay (not low anymore)", null);
        assertEvent(Intent.ACTION_POWER_CONNECTED, "Power now connected", DialogChargerAlertActivity.class);
        assertEvent(Intent.ACTION_POWER_DISCONNECTED, "Power now disconnected", null);
        // With the charger alert off, connecting still plays and toasts but opens no dialog.
        new Settings2(TestHost.app()).setChargerAlert(false);
        assertEvent(Intent.ACTION_POWER_CONNECTED, "Power now connected", null);
    }

    private static void assertEvent(String action, String toast, Class<?> dialog) {
        MediaPlayer before = player();
        broadcast(action);
        // A new player object shows that this event set up its own sound.
        assertNotSame(before, player());
        assertTrue(player().isPlaying());
        // Reads the text from the toast's custom view by R.id.text.
        assertEquals(toast, ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText());
        // The dialog start is delayed by 500 ms: nothing has started at 499 ms, and the start
        // appears after 1 ms more.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compares class names, with null standing for no started activity, so one assert covers
        // both cases.
        assertEquals(dialog == null ? null : dialog.getName(), started == null ? null : started.getComponent().getClassName());
    }

    private static void broadcast(String action) {
        TestHost.app().sendBroadcast(new Intent(action));
        TestHost.idle();
    }

    private static MediaPlayer player() {
        // Reads NotificationSound's static field named player by reflection, so renaming that
        // field breaks this helper.
        return ReflectionHelpers.getStaticField(NotificationSound.class, "player");
    }

    @Test
    public void chargerDialogButtons() {
        DialogChargerAlertActivity yes = Robolectric.setupActivity(DialogChargerAlertActivity.class);
        // Switched off first so that Yes visibly turns the alert back on.
        new Settings2(yes).setChargerAlert(false);
        button(yes, "Yes").performClick();
        assertTrue(new Settings2(yes).isChargerAlertEnabled());
        // Yes opens MainActivity on screen 3; the save-battery dialog's Yes uses screen 1.
        assertOpensMain(yes, 3);

        DialogChargerAlertActivity notNow = Robolectric.setupActivity(DialogChargerAlertActivity.class);
        button(notNow, "Not now").performClick();
        // Not now only finishes, and the alert stays on from the Yes step.
        assertTrue(notNow.isFinishing());
        assertTrue(new Settings2(notNow).isChargerAlertEnabled());

        DialogChargerAlertActivity never = Robolectric.setupActivity(DialogChargerAlertActivity.class);
        button(never, "Never").performClick();
        assertTrue(never.isFinishing());
        // Never is the only button that turns the charger alert off.
        assertFalse(new Settings2(never).isChargerAlertEnabled());
    }

    @Test
    public void saveBatteryDialogButtons() {
        DialogSaveBatteryAlertActivity yes = Robolectric.setupActivity(DialogSaveBatteryAlertActivity.class);
        button(yes, "Yes").performClick();
        assertOpensMain(yes, 1);

        DialogSaveBatteryAlertActivity notNow = Robolectric.setupActivity(DialogSaveBatteryAlertActivity.class);
        button(notNow, "Not now").performClick();
        assertTrue(notNow.isFinishing());
    }

    private static void assertOpensMain(Activity dialog, int screen) {
        Intent started = shadowOf(dialog).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(screen, started.getIntExtra("SCREEN_NUM", 0));
        // The intent must carry exactly these three flags, no more and no fewer.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags());
    }

    private static Button button(Activity activity, String text) {
        // Breadth-first search from the decor view. The list grows while the loop walks it, so
        // children are visited after the rest of their parent's level.
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
                return (Button) view;
            }
            if (view instanceof ViewGroup) {
                for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
                    views.add(((ViewGroup) view).getChildAt(child));
                }
            }
        }
        // Fails the test with the missing label as the message.
        throw new AssertionError(text);
    }

    @Test
    public void quickSettingsRendersItsHtmlAndThePanelShows() {
        QuickSettings quick = Robolectric.setupActivity(QuickSettings.class);
        CharSequence text = ((TextView) quick.findViewById(R.id.txtDesc)).getText();
        assertTrue(text.toString().startsWith("Step 3: turn off"));
        // Exactly one bold or italic span shows the description was rendered from HTML rather than
        // shown as raw markup.
        assertEquals(1, ((Spanned) text).getSpans(0, text.length(), StyleSpan.class).length);

        DialogPanelActivity panel = Robolectric.setupActivity(DialogPanelActivity.class);
        // The panel's first content child must itself be the TextView.
        View content = ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Battery Life", ((TextView) content).getText().toString());
    }

    @Test
    public void serviceSendsEachLevelToRegisteredClients() throws Exception {
        BatteryInfoService service = Robolectric.buildService(BatteryInfoService.class).create().get();
        // Wraps the binder returned by onBind, so messages sent here reach the service's handler.
        Messenger messenger = new Messenger(service.onBind(new Intent(TestHost.app(), BatteryInfoService.class)));
        List<Integer> levels = new ArrayList<>();
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // The client must only get what 3 messages, with the level in arg1.
                assertEquals(3, message.what);
                levels.add(message.arg1);
            }
        });
        // what 1 registers replyTo and 2 unregisters it. what 3 carries a level in arg1, which the
        // service forwards to each registered client.
        send(messenger, 1, client); // register
        messenger.send(Message.obtain(null, 3, 42, 0));
        TestHost.idle();
        assertEquals(List.of(42), levels);

        send(messenger, 2, client); // unregister
        messenger.send(Message.obtain(null, 3, 43, 0));
        TestHost.idle();
        // Level 43 is not delivered after unregistering, so levels still holds only 42.
        assertEquals(List.of(42), levels);
    }

    private static void send(Messenger service, int what, Messenger client) throws Exception {
        Message message = Message.obtain(null, what);
        message.replyTo = client;
        service.send(message);
    }
}
