/*
 * Turns incoming GCM messages into a system notification for the user currently signed in. For
 * each message it reads a database name from LogDatabase and the user name from the first
 * loginDatabase row. It then compares them, ignoring case, with the message's "DBName" and
 * "UserName" values. A notification, which opens PendingApprovals when tapped, appears only on a
 * match while Constants.isAppRunning is false; other messages produce only log lines.
 */
package com.telrotec.farvisionapproval.GCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;
import com.telrotec.farvisionapproval.PendingApprovals;
import com.telrotec.farvisionapproval.R;
import com.google.android.gms.gcm.GcmListenerService;

import java.util.List;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";
    String body, title;
    String username, dbname;
    String log_dbname, log_username;
    LogDatabase ldb;
    List<loginTable> tableList;
    loginDatabase logdb;

    @Override
    public void onMessageReceived(String from, Bundle data) {

        Log.e("gcm message", data.toString());

        ldb = new LogDatabase(getApplicationContext());
        logdb = new loginDatabase(getApplicationContext());
        // Both tables must have rows: loginDatabase.getAllRecords returns null when empty, so the
        // get(0) below would throw; with no stored data the message is ignored.
        if (ldb.getCount() == 0 || logdb.getCount() == 0) return;
        log_dbname = ldb.getAllRecords().get(0).getDBNAME();
        tableList = logdb.getAllRecords();
        log_username = tableList.get(0).getUname();

        Log.e("Log_username", "" + log_dbname);
        Log.e("log_db", "" + log_username);

        body = data.getString("body");
        title = data.getString("title");
        // Bundle.getString gives null for a missing key, and equalsIgnoreCase(null) is false, so a
        // message without UserName or DBName fails the match and is logged as not valid.
        username = data.getString("UserName");
        dbname = data.getString("DBName");
        Log.e("gcm data", data.toString());

        Log.e("noti_username", "" + username);
        Log.e("noti_Dbname", "" + dbname);
        // For example, a stored uname "Admin" with database "FV01" matches a message carrying
        // "admin" and "fv01". Any exception inside, such as a null stored user name, is logged
        // instead of leaving onMessageReceived.
        try {
            if (ldb.getCount() > 0) {
                // only notify when the message targets the logged-in user and database
                if (log_username.equalsIgnoreCase(username) && log_dbname.equalsIgnoreCase(dbname)) {
                    Bitmap icon = BitmapFactory.decodeResource(
                            getApplicationContext().getResources(),
                            R.drawable.farlogo);
                    // While this flag is true, matching messages raise no notification at all.
                    if (Constants.isAppRunning == false) {
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
                        // context, and SINGLE_TOP reuses PendingApprovals if it is already on top;
                        // request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for
                        // every notification.
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                                getApplication())
                                .setSmallIcon(R.drawable.fvlogo)
                                .setLargeIcon(icon)
                                .setContentTitle(title)
                                .setContentIntent(
                                        PendingIntent
                                                .getActivity(
                                                        this,
                                                        0,
                                                        new Intent(
                                                                getApplicationContext(),
                                                                PendingApprovals.class)
                                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                                                        PendingIntent.FLAG_UPDATE_CURRENT))
                                .setContentText(body)
                                .setSound(
                                        RingtoneManager
                                                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // A fixed id means each new notification replaces the previous one instead
                        // of stacking.
                        mNotificationManager.notify(Constants.notificationId,
                                builder.build());
                    }
                } else {
                    Log.e("Not Valid", "" + username + ":" + dbname);
                }
            }
        } catch (Exception e) {
            Log.e("gcm error", "" + e.getMessage());
        }

    }
}
