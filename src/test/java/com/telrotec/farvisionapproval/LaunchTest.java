/*
 * Checks where Splash sends the user. On start it launches the notification registration service,
 * then opens setup when no enterprise is stored, the plain login after one enterprise, the login
 * with an enterprise choice after a second, and the pending approvals once a user has logged in.
 */
package com.telrotec.farvisionapproval;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.telrotec.farvisionapproval.GCM.RegistrationIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    @Test
    public void splashRoutesByEnterprisesAndLogin() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // getNextStartedService returns the service Splash asked to start, proving registration
        // begins even before any enterprise exists.
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(splash).getNextStartedService().getComponent().getClassName());
        AppRun.next(splash, SettingActivity.class);

        app.enterprise("Demo Builders", "FVDEMO");
        AppRun.next(Robolectric.buildActivity(Splash.class).setup().get(), LoginActivity.class);

        app.enterprise("Test Works", "FVTEST");
        AppRun.next(Robolectric.buildActivity(Splash.class).setup().get(), LoginWithEnterPrise.class);
    }

    @Test
    public void splashOpensPendingApprovalsWhenLoggedIn() throws Exception {
        // Logging in first makes Splash skip both setup and login.
        app.login();
        AppRun.next(Robolectric.buildActivity(Splash.class).setup().get(), PendingApprovals.class);
    }
}
