/*
 * Covers push notification handling: registering the device token through
 * RegistrationIntentService, switching notifications on and off from NotificationSetting, showing
 * a pushed message only to the matching logged-in user, and the drawer's exit and logout actions.
 * The register helper synchronously runs the service that a freshly started Splash queued. That
 * registration is what later lets the settings screen turn notifications on. Pushes are fed
 * straight into MyGcmListenerService and read back from the shadow notification manager.
 */
package com.telrotec.farvisionapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;

import com.google.android.gms.iid.InstanceID;
import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.GCM.GcmDatabaseHandler;
import com.telrotec.farvisionapproval.GCM.MyGcmListenerService;
import com.telrotec.farvisionapproval.GCM.QuickstartPreferences;
import com.telrotec.farvisionapproval.GCM.RegistrationIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private AppRun app;
    private Context context;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** Runs the registration service that Splash started. */
    private void register(Intent started) {
        // Checks that the intent taken from Splash targets the registration service, so the test
        // fails here rather than running the wrong component.
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread, so the token is stored by the
        // time this returns.
        Robolectric.buildIntentService(RegistrationIntentService.class, started).create().handleIntent();
    }

    @Test
    public void registrationStoresThisInstancesTokenAndBroadcastsCompletion() throws Exception {
        // A one-element array lets the anonymous receiver set the flag, since it can only capture
        // effectively final locals.
        final boolean[] completed = {false};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                completed[0] = true;
            }
        }, new IntentFilter(QuickstartPreferences.REGISTRATION_COMPLETE));

        register(shadowOf(Robolectric.buildActivity(Splash.class).setup().get()).getNextStartedService());
        // LocalBroadcastManager delivers through the main looper, so the completion broadcast
        // reaches the receiver only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        String token = new GcmDatabaseHandler(context).getGcmid();
        // The stored token must equal the one the instance ID returns for the app's sender id, and
        // must not be the literal "error".
        assertEquals(InstanceID.getInstance(context).getToken(context.getString(R.string.gcm_sender_id), "GCM", null), token);
        assertNotEquals("error", token);
        assertTrue(completed[0]);
    }

    @Test
    public void notificationSettingSendsTheTokenAndTogglesTheStoredSwitch() throws Exception {
        PendingApprovals pending = app.login();
        AppRun.drawer(pending, R.id.notification);
        NotificationSetting setting = AppRun.next(pending, NotificationSetting.class);
        assertEquals("Demo Builders", PendingTest.text(setting, R.id.noti_text));
        SwitchCompat toggle = setting.findViewById(R.id.switch_noti);
        assertEquals(false, toggle.isChecked());

        toggle.setChecked(true);
        AppRun.click(setting, R.id.noti_btn);
        // Without a stored token, turning the switch on is refused and the stored ISNOTIFICATION
        // flag stays "false".
        AppRun.waitForToast("Device is not registered for notifications");
        assertEquals("false", new LogDatabase(context).getAllRecords().get(0).getISNOTIFICATION());

        // Registering midway stores a token, after which the same button succeeds.
        register(shadowOf(Robolectric.buildActivity(Splash.class).setup().get()).getNextStartedService());
        AppRun.click(setting, R.id.noti_btn);
        AppRun.waitForToast("Notification Activated");
        assertEquals("true", new LogDatabase(context).getAllRecords().get(0).getISNOTIFICATION());

        toggle.setChecked(false);
        AppRun.click(setting, R.id.noti_btn);
        AppRun.waitForToast("Notification Deactivated");
        assertEquals("false", new LogDatabase(context).getAllRecords().get(0).getISNOTIFICATION());
        AppRun.drawer(pending, R.id.notification);
        // Reopening the screen shows the switch off, matching the stored flag after deactivation.
        assertEquals(false, ((SwitchCompat) AppRun.next(pending, NotificationSetting.class).findViewById(R.id.switch_noti)).isChecked());
    }

    private List<Notification> push(String user, String db) {
        Bundle message = new Bundle();
        message.putString("title", "Approval pending");
        message.putString("body", "PO/26/001 waits for you");
        message.putString("UserName", user);
        message.putString("DBName", db);
        Robolectric.buildService(MyGcmListenerService.class).create().get().onMessageReceived("push-host", message);
        // getAllNotifications accumulates across calls within a test, so a size of 1 after several
        // pushes means only the matching push posted anything.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushNotifiesOnlyTheLoggedInUserOfThatDatabase() throws Exception {
        // Before login no push is shown; after login, a different user or a different database is
        // ignored too.
        assertEquals(0, push("ravi", "FVDEMO").size());
        app.login();
        assertEquals(0, push("meena", "FVDEMO").size());
        assertEquals(0, push("ravi", "FVTEST").size());
        List<Notification> shown = push("ravi", "FVDEMO");
        assertEquals(1, shown.size());
        assertEquals("Approval pending", shadowOf(shown.get(0)).getContentTitle());
        // The notification's PendingIntent opens PendingApprovals when tapped.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(PendingApprovals.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void drawerExitGoesHomeAndLogoutReturnsToTheLoginScreen() throws Exception {
        PendingApprovals pending = app.login();
        AppRun.drawer(pending, R.id.extapp);
        AppRun.press(DialogInterface.BUTTON_POSITIVE);
        // Confirming exit starts the launcher's home intent.
        Intent home = shadowOf(pending).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        AppRun.drawer(pending, R.id.logout);
        AppRun.press(DialogInterface.BUTTON_POSITIVE);
        // Logout empties both stored user tables and then goes through Splash to LoginActivity.
        assertEquals(0, new LogDatabase(context).getCount());
        assertEquals(0, new loginDatabase(context).getCount());
        AppRun.next(AppRun.next(pending, Splash.class), LoginActivity.class);
    }
}
