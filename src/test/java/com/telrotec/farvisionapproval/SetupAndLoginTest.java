/*
 * Covers enterprise setup and login: adding, editing and deleting stored enterprises from
 * SettingActivity, RemoveEditSetting, Edit and the in-app SetupInner, plus the options-menu
 * Settings item and logging in through LoginActivity or LoginWithEnterPrise. Each test reads
 * SettingDatabase directly to confirm what a screen saved, and reads LogDatabase and loginDatabase
 * to confirm what a login kept. The helper fill types the four form fields, using the test
 * server's host as URL. chooseSettings picks the menu item by id through the action-bar toolbar.
 */
package com.telrotec.farvisionapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingData;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetupAndLoginTest {
    private AppRun app;
    private SettingDatabase settings;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        settings = new SettingDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /**
     * Every field is overwritten, so calling fill again on the same screen replaces earlier input.
     */
    private void fill(SettingActivity screen, String name, String db, String phone) {
        AppRun.type(screen, R.id.input_username, name);
        AppRun.type(screen, R.id.input_enterprise, db);
        AppRun.type(screen, R.id.input_url, app.host);
        AppRun.type(screen, R.id.input_phone, phone);
    }

    /** Chooses Settings in the options menu that the screen's action bar shows. */
    private static void chooseSettings(android.app.Activity screen) {
        // Idling first lets queued work build the action-bar menu, and the assertNotNull fails
        // early if the item is missing.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) screen.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        assertNotNull(menu.findItem(R.id.action_settings));
        menu.performIdentifierAction(R.id.action_settings, 0);
        // Idling again runs whatever choosing the item posted, such as a dialog or a started
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addingEnterprisesLeadsToTheLoginScreenThatFitsTheCount() throws Exception {
        SettingActivity first = (SettingActivity) app.launch();
        fill(first, "Demo Builders", "FVDEMO", "9876543210");
        // bt2 saves and moves on; with one enterprise stored, the next screen is the plain login.
        AppRun.click(first, R.id.bt2);
        assertEquals("FVDEMO", settings.getAllRecords().get(0).getE_name());
        LoginActivity login = AppRun.next(first, LoginActivity.class);

        chooseSettings(login);
        SettingActivity second = AppRun.next(login, SettingActivity.class);
        // Choosing Settings from the login screen also finishes that screen.
        assertTrue(login.isFinishing());
        fill(second, "Test Works", "FVTEST", "9123456789");
        // The second entry reaches the same server under localhost instead of the numeric address.
        AppRun.type(second, R.id.input_url, app.host.replace("127.0.0.1", "localhost"));
        AppRun.click(second, R.id.btn1);
        assertEquals(2, settings.getCount());
        // With two enterprises stored, btn1 leads to the login screen that asks which enterprise
        // to use.
        AppRun.next(second, LoginWithEnterPrise.class);
    }

    @Test
    public void enterpriseFormRefusesBadPhoneDuplicatesAndMoreThanTen() throws Exception {
        SettingActivity screen = (SettingActivity) app.launch();
        fill(screen, "Demo Builders", "FVDEMO", "98765");
        AppRun.click(screen, R.id.bt2);
        // A 5-digit phone is refused by both bt2 and btn1, each with its own message, and nothing
        // is stored.
        assertEquals("Phone no must be 10 digit", ShadowToast.getTextOfLatestToast());
        AppRun.click(screen, R.id.btn1);
        assertEquals(" Please Enter Proper Mobile Number..", ShadowToast.getTextOfLatestToast());
        assertEquals(0, settings.getCount());

        fill(screen, "Demo Builders", "FVDEMO", "9876543210");
        // btn2 saves and stays on the form, clearing the enterprise field for the next entry.
        AppRun.click(screen, R.id.btn2);
        assertEquals(1, settings.getCount());
        assertEquals("", ((TextView) screen.findViewById(R.id.input_enterprise)).getText().toString());

        fill(screen, "Other Name", "FVDEMO", "9876543210");
        // A repeated enterprise database name is refused even under a different display name.
        AppRun.click(screen, R.id.bt2);
        assertEquals("Already Exist", ShadowToast.getTextOfLatestToast());
        assertEquals(1, settings.getCount());
        AppRun.click(screen, R.id.btn1);
        assertEquals(1, settings.getCount());
        // btn1 on a duplicate neither adds a row nor leaves the screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Nine rows inserted directly, 2 through 10, plus the one saved above make 10, the limit.
        for (int i = 2; i <= 10; i++) {
            settings.insertLSPRecord(new SettingData("Enterprise " + i, "DB" + i, "host" + i, "9876543210"));
        }
        fill(screen, "Eleventh", "DB11", "9876543210");
        AppRun.click(screen, R.id.btn2);
        // The eleventh enterprise is refused and the count stays at 10.
        assertEquals("You have exist maximum limit of Enterprise", ShadowToast.getTextOfLatestToast());
        assertEquals(10, settings.getCount());
    }

    @Test
    public void settingsMenuShowsTheDevicePin() throws Exception {
        SettingActivity screen = (SettingActivity) app.launch();
        chooseSettings(screen);
        // On the setup screen, Settings shows the device pin in a dialog instead of opening
        // another screen.
        AlertDialog pin = AppRun.dialog();
        assertEquals("YOUR PIN IS", ((TextView) pin.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("a1b2c3d4e5f60789", AppRun.message(pin));
    }

    @Test
    public void longPressEditsOrDeletesAnEnterprise() throws Exception {
        app.enterprise("Demo Builders", "FVDEMO");
        app.enterprise("Test Works", "FVTEST");
        LoginWithEnterPrise login = (LoginWithEnterPrise) app.launch();
        chooseSettings(login);
        SettingActivity setting = AppRun.next(login, SettingActivity.class);
        AppRun.click(setting, R.id.btn3);
        RemoveEditSetting list = AppRun.next(setting, RemoveEditSetting.class);
        ListView rows = list.findViewById(R.id.listremove);

        // Calls the long-click listener directly; row 0 holds the enterprise added second, as does
        // record 0 of getAllRecords.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        // In the long-press dialog the positive button opens Edit, and the negative one deletes
        // the row.
        AppRun.press(DialogInterface.BUTTON_POSITIVE);
        Edit edit = AppRun.next(list, Edit.class);
        assertEquals("FVTEST", ((TextView) edit.findViewById(R.id.input_enterprise)).getText().toString());
        AppRun.type(edit, R.id.input_url, "");
        AppRun.click(edit, R.id.btn1);
        // An empty URL blocks the edit with a toast, and the table keeps both rows.
        assertEquals("Enter proper Details", ShadowToast.getTextOfLatestToast());
        assertEquals(2, settings.getCount());
        AppRun.type(edit, R.id.input_url, app.host);
        AppRun.type(edit, R.id.input_username, "Test Works Ltd");
        AppRun.click(edit, R.id.btn1);
        assertEquals("Test Works Ltd", settings.getAllRecords().get(0).getA_name());
        // A valid edit rewrites the record in place, so the count stays 2.
        assertEquals(2, settings.getCount());

        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        // Row 1 is deleted with the negative button, leaving only the edited enterprise.
        AppRun.press(DialogInterface.BUTTON_NEGATIVE);
        List<SettingData> left = settings.getAllRecords();
        assertEquals(1, left.size());
        assertEquals("Test Works Ltd", left.get(0).getA_name());
    }

    @Test
    public void setupWhileLoggedInChangesOnlyTheOtherEnterprises() throws Exception {
        PendingApprovals home = app.login();
        app.enterprise("Test Works", "FVTEST");
        AppRun.drawer(home, R.id.setup);
        SetupInner setup = AppRun.next(home, SetupInner.class);
        Spinner enterprises = setup.findViewById(R.id.enterpriseName);

        // Index 1 is the enterprise the user is logged in with, and both update and delete refuse
        // it with a toast.
        enterprises.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.click(setup, R.id.btn1);
        assertEquals("Can't Update This Setup You are already Login With This SetUp...", ShadowToast.getTextOfLatestToast());
        AppRun.click(setup, R.id.btn3);
        assertEquals("Can't Delete this Setup.. This Setup is Active", ShadowToast.getTextOfLatestToast());

        // Index 0 is the other enterprise, and selecting it fills the form with its values.
        enterprises.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FVTEST", ((TextView) setup.findViewById(R.id.input_enterprise)).getText().toString());
        // The inner setup checks the phone too: 5 digits are refused and 10 are saved.
        AppRun.type(setup, R.id.input_phone, "12345");
        AppRun.click(setup, R.id.btn1);
        assertEquals("Mobile Number Should be 10 digits....", ShadowToast.getTextOfLatestToast());
        AppRun.type(setup, R.id.input_phone, "9000000001");
        AppRun.click(setup, R.id.btn1);
        assertEquals("Successfully modified Test Works", ShadowToast.getTextOfLatestToast());
        // getphoneFromEname looks the phone up by display name, confirming the saved update.
        assertEquals("9000000001", settings.getphoneFromEname("Test Works"));

        enterprises.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the other enterprise leaves 1 row, the active one.
        AppRun.click(setup, R.id.btn3);
        assertEquals(1, settings.getCount());
        AppRun.click(setup, R.id.btn2);
        SettingActivity outer = AppRun.next(setup, SettingActivity.class);

        // the active enterprise deleted from the outer list: the screens still open, with no server to reach
        AppRun.click(outer, R.id.btn3);
        RemoveEditSetting list = AppRun.next(outer, RemoveEditSetting.class);
        ListView rows = list.findViewById(R.id.listremove);
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        AppRun.press(DialogInterface.BUTTON_NEGATIVE);
        // The outer list allows removing the active enterprise, which leaves the table empty while
        // PendingApprovals still opens afterwards.
        assertEquals(0, settings.getCount());
        PendingApprovals pending = (PendingApprovals) app.launch();
        // PendingApprovals cannot reach any server now, so it shows the connection toast.
        AppRun.waitForToast("Please Check Your Internet Connection......");
        AppRun.drawer(pending, R.id.notification);
        AppRun.next(pending, NotificationSetting.class);

        // adding an enterprise logs the user out; the setup screen behind it still works
        AppRun.type(outer, R.id.input_username, "Third Co");
        AppRun.type(outer, R.id.input_enterprise, "FVTHIRD");
        AppRun.type(outer, R.id.input_url, "127.0.0.1:1");
        AppRun.type(outer, R.id.input_phone, "9000000002");
        AppRun.click(outer, R.id.bt2);
        assertEquals(0, new loginDatabase(RuntimeEnvironment.getApplication()).getCount());
        AppRun.click(setup, R.id.btn3);
        // Delete on the inner setup afterwards still leaves the newly added enterprise as the
        // first record.
        assertEquals("Third Co", settings.getAllRecords().get(0).getA_name());
    }

    @Test
    public void loginStoresTheUserAndOpensPendingApprovals() throws Exception {
        app.login();
        // Login records the chosen database and user in LogDatabase, and the enterprise name and
        // server address in loginDatabase, with no password kept.
        assertEquals("FVDEMO", new LogDatabase(RuntimeEnvironment.getApplication()).getAllRecords().get(0).getDBNAME());
        assertEquals("ravi", new LogDatabase(RuntimeEnvironment.getApplication()).getAllRecords().get(0).getDBUSER());
        assertEquals("Demo Builders", new loginDatabase(RuntimeEnvironment.getApplication()).getAllRecords().get(0).getEname());
        assertEquals(app.host, new loginDatabase(RuntimeEnvironment.getApplication()).getAllRecords().get(0).getUrl());
        assertNull(new loginDatabase(RuntimeEnvironment.getApplication()).getAllRecords().get(0).getPass());
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordAndNoServer() throws Exception {
        app.enterprise("Demo Builders", "FVDEMO");
        LoginActivity login = (LoginActivity) app.launch();
        AppRun.click(login, R.id.btlogin);
        // Empty fields are caught before any request.
        assertEquals("Enter Proper Information", ShadowToast.getTextOfLatestToast());

        AppRun.type(login, R.id.username, "ravi");
        AppRun.type(login, R.id.password, "wrong");
        AppRun.click(login, R.id.btlogin);
        // A wrong password comes back from the server as a toast, which is awaited because the
        // request runs in the background.
        AppRun.waitForToast("Invalid User Name or Password");

        // With the server stopped, the same login fails with the connection message, stores no
        // user and starts no screen.
        app.server.stop();
        AppRun.click(login, R.id.btlogin);
        AppRun.waitForToast("Please Check Your Internet Connection...\n Try Again.....");
        assertEquals(0, new LogDatabase(RuntimeEnvironment.getApplication()).getCount());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A new AppRun replaces the one whose server was stopped, so tearDown has a live instance
        // to stop.
        app = new AppRun();
    }

    @Test
    public void loginWithTheChosenEnterprise() throws Exception {
        app.enterprise("Demo Builders", "FVDEMO");
        app.enterprise("Test Works", "FVTEST");
        LoginWithEnterPrise login = (LoginWithEnterPrise) app.launch();
        AppRun.type(login, R.id.input_username, "ravi");
        AppRun.type(login, R.id.input_password, "test@123");
        AppRun.click(login, R.id.logbtn);
        // While the spinner is still on its first entry, login is refused until an enterprise is
        // chosen.
        assertEquals("Please Select Enterprise Name", ShadowToast.getTextOfLatestToast());

        ((Spinner) login.findViewById(R.id.spinerlog)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.click(login, R.id.logbtn);
        // Login runs in the background, so the test waits until a screen has been started before
        // checking which one.
        AppRun.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        AppRun.next(login, PendingApprovals.class);
        // Spinner index 1 is the second enterprise added, and its database is the one stored.
        assertEquals("FVTEST", new LogDatabase(RuntimeEnvironment.getApplication()).getAllRecords().get(0).getDBNAME());
        assertNull(new loginDatabase(RuntimeEnvironment.getApplication()).getAllRecords().get(0).getPass());
    }
}
