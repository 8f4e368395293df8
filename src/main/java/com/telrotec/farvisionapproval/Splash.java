/*
 * Starts the registration service, then picks the first screen from local data and finishes, so
 * back never returns here. Any session row leads to PendingApprovals, no settings rows to
 * SettingActivity, more than one settings row to LoginWithEnterPrise, and exactly one to
 * LoginActivity.
 */
package com.telrotec.farvisionapproval;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.GCM.RegistrationIntentService;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, RegistrationIntentService.class));
        LogDatabase ldb = new LogDatabase(getApplicationContext());
        SettingDatabase sdb = new SettingDatabase(getApplicationContext());
        Intent next;
        // The session check comes first, so a user who is logged in skips login even when several
        // enterprises are set up; for example, two settings rows and no session row open
        // LoginWithEnterPrise.
        if (ldb.getCount() > 0) {
            next = new Intent(Splash.this, PendingApprovals.class);
        } else if (sdb.getCount() < 1) {
            next = new Intent(Splash.this, SettingActivity.class);
        } else if (sdb.getCount() > 1) {
            next = new Intent(Splash.this, LoginWithEnterPrise.class);
        } else {
            next = new Intent(Splash.this, LoginActivity.class);
        }
        startActivity(next);
        finish();
    }
}
