/*
 * Displays the approval history of the current document and lets the user move to other screens
 * from here. On creation it reads the first stored log record and the first login record to get
 * the user token, the company logo and the user name, then fetches the history. The fetch posts a
 * JSON body holding the document number to a web service, and the reply fills parallel arrays that
 * back the list adapter. Both network callbacks share the `load` field: each `onStart` assigns the
 * progress dialog and the matching `onFinish` dismisses it. Buttons and the drawer menu route to
 * the other screens, and logging out clears the local databases.
 */
package com.telrotec.farvisionapproval;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dellpc.networklib.NetWrk.AsyncCallback;
import com.example.dellpc.networklib.NetWrk.HistoryFetchAsync;
import com.example.dellpc.networklib.NetWrk.LogOutAsync;
import com.telrotec.farvisionapproval.DataBase.HistoryRemarksDatabase;
import com.telrotec.farvisionapproval.DataBase.HistoryRemarksTable;
import com.telrotec.farvisionapproval.DataBase.LogData;
import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;
import com.telrotec.farvisionapproval.Global.Dcpglobal;
import com.telrotec.farvisionapproval.Global.Dcptoe;
import com.telrotec.farvisionapproval.Global.dcpglob;
import com.telrotec.farvisionapproval.View.HistoryRemarksAdpter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own drawer listener, so menu taps arrive in `onNavigationItemSelected`.
 */
public class History extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    LogDatabase ldb;
    SettingDatabase sdb;
    loginDatabase logdb;
    List<loginTable> tableList;
    /**
     * Holds the USERID of the first log record and is passed as the fourth parameter of the
     * history request.
     */
    String user_token;
    TextView head;
    String host;
    /**
     * Holds the device's Android ID, which the logout body sends as "PIN".
     */
    String androId;
    HistoryRemarksDatabase historyRemarksDatabase;
    List<HistoryRemarksTable> list;
    TextView docno,creatby;
    /**
     * A single dialog reference shared by the history and logout callbacks; the dialog being
     * dismissed is always the last one shown.
     */
    ProgressDialog load;
    Button maininfo,prv;
    HistoryRemarksAdpter adpter;
    /**
     * Parallel arrays filled by `getHistory`, where index i of each array describes the same
     * history entry, so all five have the same length.
     */
    String[] lvlno,appdt,status,appby,remarks;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Stored for later use as the "PIN" value in `LogoutJsonCreate`.
        androId = Settings.Secure.getString(History.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        host = new Dcpglobal().getWeb_url();
        maininfo =findViewById(R.id.main);
        prv =findViewById(R.id.preview);
        docno =findViewById(R.id.doc_num);
        creatby =findViewById(R.id.created_by_text);
        docno.setText(new dcpglob().getDocNo());
        creatby.setText(new dcpglob().getCreated_by());
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        listView =findViewById(R.id.history_list);
        historyRemarksDatabase=new HistoryRemarksDatabase(getApplicationContext());
        ldb = new LogDatabase(getApplicationContext());
        ImageView logo = toolbar.findViewById(R.id.imageView2);
        // This needs at least one stored log record, because `get(0)` throws
        // IndexOutOfBoundsException on an empty list.
        List<LogData> logData = ldb.getAllRecords();
        user_token = logData.get(0).getUSERID();
        // The logo is stored as a hex string and decoded only when it is longer than ten
        // characters; otherwise the toolbar keeps the image from its layout.
        if (logData.get(0).getCOMPANYLOGO().length() > 10) {
            byte[] companyLogo = hexStringToByteArray(logData.get(0).getCOMPANYLOGO());
            Bitmap companyLog = BitmapFactory.decodeByteArray(companyLogo, 0, companyLogo.length);
            logo.setImageBitmap(companyLog);
        }
        // The toggle ties the drawer to the toolbar's hamburger icon, and `syncState` sets the
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        logdb = new loginDatabase(getApplicationContext());
        tableList = logdb.getAllRecords();
        View headerView = navigationView.inflateHeaderView(R.layout.nav_header_home);
        TextView name = headerView.findViewById(R.id.tVhead);
        // This needs at least one login record, because it reads the user name from the first one.
        name.setText(tableList.get(0).getUname());
        list =historyRemarksDatabase.getAllRecords();

        // Starts the asynchronous fetch; the list stays empty until its `onFinish` sets the
        // adapter.
        getHistory();

        maininfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A case-insensitive "yes" opens the pending-approval screen and any other value
                // opens approved-document details; `finish()` removes this screen from the back
                // stack in both cases.
                if(new dcpglob().getIspending().equalsIgnoreCase("yes")){
                    Intent intent = new Intent(History.this,PendingDocmunetApprovalMainActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(History.this,ApprovedDocDtl.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        prv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview and closes this screen, so Back from the preview does not
                // return here.
                Intent intent = new Intent(History.this,PreView.class);
                startActivity(intent);
                finish();
            }
        });
        head = findViewById(R.id.text);
        head.setText(new Dcptoe().getToe());
    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, Back only closes it; when it is closed, Back leaves the screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each menu id opens its own screen; `deletedoc` does nothing, although the drawer below
        // is still closed.
        if (id == R.id.home) {
            Intent intent = new Intent(History.this, Home.class);
            startActivity(intent);
        } else if (id == R.id.pendApp) {
            Intent intent = new Intent(History.this, PendingApprovals.class);
            startActivity(intent);
        } else if (id == R.id.deletedoc) {

        } else if (id == R.id.notification) {
            Intent intent = new Intent(History.this, NotificationSetting.class);
            startActivity(intent);
        } else if (id == R.id.extapp) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the app to the background by launching the launcher's home
                            // intent; this activity is not finished.
                            Intent a = new Intent(Intent.ACTION_MAIN);
                            a.addCategory(Intent.CATEGORY_HOME);
                            a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(a);
                        }

                    })
                    .setNegativeButton("No", null)
                    .show();
        } else if (id == R.id.setup) {
            Intent intent = new Intent(History.this, SetupInner.class);
            startActivity(intent);
        }
         else if (id == R.id.logout) {
            logout();
        }

        // Runs for every menu item, and returning true marks the tapped item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Logout here is local only: after the user confirms, it deletes the login and log records and
     * then restarts at Splash.
     */
    void logout() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Logout")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logdb.deleteALL();
                        ldb.deleteALL();

                        Intent intent = new Intent(History.this, Splash.class);
                        // `CLEAR_TASK` together with `NEW_TASK` empties the back stack, so Back
                        // cannot return to screens opened before the logout.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        History.this.startActivity(intent);
                        History.this.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Posts the logout body to the LogOut service; the local records are cleared only when the
     * reply reports success.
     */
    void getLogoutJson(){
        String logoutjson = LogoutJsonCreate();
        LogOutAsync logOutAsync = new LogOutAsync(getApplicationContext(), new AsyncCallback() {
            @Override
            public void onStart() {
                load = ProgressDialog.show(History.this, "", "Logging you out..");
            }
            @Override
            public void onFinish(String s) {
                load.dismiss();
                // Success is detected by searching for a phrase in the raw reply text, not by
                // parsing it, so any other reply, including null, shows the connectivity message.
                if (s != null && s.contains("Successfully Logged Out")) {
                    Log.e("logout api", s);
                    History.this.finish();
                    ldb.deleteALL();
                    loginDatabase logdb = new loginDatabase(getApplicationContext());
                    logdb.deleteALL();

                    Toast.makeText(History.this, "Logout Successfull", Toast.LENGTH_LONG).show();


                    // More than one stored setting sends the user to the enterprise login, and one
                    // or fewer sends them to the plain login.
                    if (sdb.getCount() > 1) {
                        Intent intent = new Intent(History.this, LoginWithEnterPrise.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(History.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(History.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The request parameters are, in order, the full URL, the bare host and the JSON body.
        String[] param = {"https://" + host+"/farvisionmobileapp/wcfservices/Service1.svc/LogOut",host, logoutjson};
        logOutAsync.execute(param);
    }

    /**
     * Builds the logout body from the first log record's database connection fields and financial
     * year, and returns null if JSON building fails.
     */
    String LogoutJsonCreate() {
        try {
            List<LogData> logData = ldb.getAllRecords();
            JSONObject object = new JSONObject();
            object.put("DbProvider", logData.get(0).getDBPROVIDER());
            object.put("DbServer", logData.get(0).getDBSERVER());
            object.put("DbName", logData.get(0).getDBNAME());
            object.put("DbUser", logData.get(0).getDBUSER());
            object.put("DbPassword", logData.get(0).getDBPASSWORD());
            object.put("Finyr", logData.get(0).getFINYR());
            String uid = logData.get(0).getUSERID();
            // Drops everything up to and including the first underscore, so "12_345" becomes
            // "345"; with no underscore `indexOf` returns -1 and `substring(0)` keeps the whole
            // id.
            int k = uid.indexOf("_");
            uid = uid.substring(k + 1);
            object.put("UserId", uid);
            object.put("UserName", new Dcpglobal().getU_name());
            object.put("PIN", androId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Produces `{"DocumentNo": <current document number>}` and returns null on a JSON error.
     */
    String createNextPart() {
        try {
            JSONObject object = new JSONObject();
            object.put("DocumentNo", new dcpglob().getDocNo());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Wraps the given JSON text under "Args", so `{"DocumentNo":"D1"}` becomes
     * `{"Args":{"DocumentNo":"D1"}}`; it returns null if the text cannot be parsed.
     */
    String createArgs(String args) {
        try {
            JSONObject object = new JSONObject();
            JSONObject object1 = new JSONObject(args);
            object.put("Args", object1);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the request body, runs the history fetch, and in the callback parses the reply into
     * the five arrays before attaching a new adapter.
     */
    void getHistory() {
        String json = createNextPart();
        String args = createArgs(json);
        Log.e("History Json Sent", args + "");
        HistoryFetchAsync historyAsync = new HistoryFetchAsync(History.this, new AsyncCallback() {
            @Override
            public void onStart() {
                load = ProgressDialog.show(History.this, "", "Fetching History please Wait..");
            }

            @Override
            public void onFinish(String s) {
                load.dismiss();
                if (s != null) {
                    Log.e("History Fetch", s + "");
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Without the "GetDocumentHistoryResult" key the reply is treated as a
                        // server error.
                        if(jsonObject.has("GetDocumentHistoryResult")) {

                            // The result value is parsed a second time from its string form,
                            // because the code reads it with `getString` rather than as an object.
                            JSONObject jsonObject2 = new JSONObject(new JSONObject(s).getString("GetDocumentHistoryResult"));
                            String success = jsonObject2.getString("success");
                            // The "success" flag is compared as text, so both "true" and "True"
                            // are accepted.
                            if (success.equalsIgnoreCase("true")) {
                                JSONArray dataarray = jsonObject2.getJSONArray("data");
                                // Each array is sized to the entry count, so an empty "data" array
                                // produces an adapter with no rows.
                                lvlno=new String[dataarray.length()];
                                appdt=new String[dataarray.length()];
                                status=new String[dataarray.length()];
                                appby=new String[dataarray.length()];
                                remarks=new String[dataarray.length()];
                                for (int i = 0; i < dataarray.length(); i++) {
                                    JSONObject approvaljson = dataarray.getJSONObject(i);
                                    lvlno[i]=approvaljson.getString("ApprovalLevel");
                                    // The server date becomes "dd/MM/yyyy" text, or null if its
                                    // format is not recognised.
                                    appdt[i]=dateConvert(approvaljson.getString("ApprovalDate"));
                                    status[i]=approvaljson.getString("ApprovalStatus");
                                    appby[i]=approvaljson.getString("ApprovedBy");
                                    remarks[i]=approvaljson.getString("Remarks");
                                    }
                                adpter =new HistoryRemarksAdpter(History.this,lvlno,appdt,status,appby,remarks);
                                listView.setAdapter(adpter);
                            }else{
                                // On failure the server's "message" is shown as it is.
                                String message =jsonObject2.getString("message");
                                Toast.makeText(History.this,""+message,Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(History.this, "Server Side Error....", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(History.this, "Server Side Error....", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // A null reply is treated as a network failure.
                    Toast.makeText(History.this,"Check Your Internet Connection........",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The request parameters are the URL, the host, the wrapped body and the user token, in
        // that order.
        String[] param = {"https://" + host+"/FarvisionMobileAppAPIService/ApprovalAppService.svc/GetDocumentHistory",host, args,user_token};
        historyAsync.execute(param);
    }

    /**
     * Pulls the epoch milliseconds from a "/Date(ms+zone)/" string: for "/Date(86400000+0000)/",
     * start=5 and end=14, giving "86400000", which is 2 Jan 1970 UTC and formats as "02/01/1970"
     * in a UTC zone.
     */
    String dateConvert(String jsondate){
        // The text "null" marks a failed extraction.
        String pr ="null";
        int start=jsondate.indexOf("(");
        int end=jsondate.indexOf("+");
        // Extraction needs "(" after position 0 and a "+" after it; an offset such as "-0500" has
        // no "+", so end is -1 and the method returns null.
        if(start >0&&start<end&&end<jsondate.length()){
            pr=jsondate.substring(start+1, end);
        }
        String convertedtime=null;
        if(!pr.equalsIgnoreCase("null")){
            // The extracted part must be all digits for `parseLong`.
            Long timeStamp=Long.parseLong(pr);
            Date finaldate = new Date(timeStamp);
            convertedtime=getDateCurrentTimeZone(finaldate);
        }
        return convertedtime;
    }

    /**
     * Formats the date in the device's default time zone, and returns an empty string if
     * formatting throws.
     */
    public static String getDateCurrentTimeZone(Date date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            return sdf.format(date);
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Decodes hex text two characters per byte with the high nibble first, so "1F2A" becomes
     * {0x1F, 0x2A}. The input needs an even length, because with an odd length the last `charAt(i
     * + 1)` goes past the end.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The first digit of each pair is shifted left four bits into the high half of the
            // byte, and the second digit is added as the low half.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }
}
