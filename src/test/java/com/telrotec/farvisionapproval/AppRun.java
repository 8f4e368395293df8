package com.telrotec.farvisionapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrotec.farvisionapproval.DataBase.SettingData;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import stubserver.EnterpriseServer;

/** Runs the app as a user would: the stand-in server, the launcher, typing and tapping, waiting for replies. */
class AppRun {
    final EnterpriseServer server;
    final String host;

    AppRun() throws Exception {
        server = new EnterpriseServer(new File("stubs/server/data.json"));
        host = server.start();
        // a device's id, which Robolectric leaves unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
    }

    /** What SettingActivity stores for an enterprise. */
    void enterprise(String name, String db) {
        new SettingDatabase(RuntimeEnvironment.getApplication()).insertLSPRecord(new SettingData(name, db, host, "9876543210"));
    }

    /** Launches Splash and opens the screen it routes to. */
    Activity launch() {
        return next(Robolectric.buildActivity(Splash.class).setup().get());
    }

    /** Opens the screen that the activity started last (asserting it is of the given class). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From a fresh install with one enterprise on FVDEMO: log in as ravi and open PendingApprovals. */
    PendingApprovals login() throws Exception {
        enterprise("Demo Builders", "FVDEMO");
        LoginActivity login = (LoginActivity) launch();
        type(login, R.id.username, "ravi");
        type(login, R.id.password, "ravi@123");
        login.findViewById(R.id.btlogin).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        PendingApprovals pending = next(login, PendingApprovals.class);
        waitFor(() -> pending.typeEntry != null);
        return pending;
    }

    /** The message dialog showing now, once the replies before it have come. */
    static AlertDialog dialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses one of the latest dialog's buttons. */
    static void press(int which) throws Exception {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an item of the screen's drawer. */
    static void drawer(Activity screen, int item) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run the replies that come back, until the condition holds (5 s at most). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
