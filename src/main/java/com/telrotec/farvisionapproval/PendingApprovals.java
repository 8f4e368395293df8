/*
 * Shows a paged list of pending-approval groups, each with an entry type, a count and a formatted
 * amount, inside a navigation-drawer screen. onCreate reads the stored login record, resolves the
 * host from the settings table and then calls getJson, which posts a page request and rebuilds the
 * list adapter in the callback. The Next and Prev buttons move through pages by changing the
 * shared prev and endindex counters before each getJson call. Tapping a row resets those counters
 * and opens the document screen for that entry type. Drawer items route to other screens or to a
 * confirmed local logout.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dellpc.networklib.NetWrk.AsyncCallback;
import com.example.dellpc.networklib.NetWrk.LogOutAsync;
import com.example.dellpc.networklib.NetWrk.PendingApporovalTotalAsync;
import com.telrotec.farvisionapproval.DataBase.LogData;
import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;
import com.telrotec.farvisionapproval.Global.Dcpglobal;
import com.telrotec.farvisionapproval.Global.Dcptoe;
import com.telrotec.farvisionapproval.View.PendingApprovalAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingApprovals extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    ListView list;
    Button button_next,button_prev;
    loginDatabase logdb;
    LogDatabase ldb;
    /**
     * Parallel arrays filled per response: index i of each holds the type, count and formatted
     * amount of the same row, and the adapter and row click read them by position.
     */
    String [] typeEntry,toecnt,amt;
    String host;
    List<loginTable> tableList;
    PendingApprovalAdapter padapt;
    ProgressDialog load;
    String user_token=" ",androId,current_db;
    /**
     * endindex is the EndIndex sent with the next request and grows by 5 after each successful
     * page; prev trails it and is negative only while the first page is shown. Trace: start
     * prev=-5, endindex=0; first load sends 0 and leaves endindex=5; Next makes prev=0 and sends
     * 5, leaving endindex=10; Prev then makes endindex=0 and prev=-5, hides Prev and sends 0,
     * leaving endindex=5.
     */
    int prev = -5,endindex=0;
    /**
     * Kept as the server's string and parsed with Integer.parseInt on each Next click and after
     * each response, so it must stay a plain integer string.
     */
    String totelrecord = "0";
    SettingDatabase sdb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_approvals);


        androId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ldb = new LogDatabase(getApplicationContext());
        sdb = new SettingDatabase(getApplicationContext());
        button_next= findViewById(R.id.btn_next);
        button_prev= findViewById(R.id.btn_prev);
        button_prev.setVisibility(View.INVISIBLE);
        button_next.setVisibility(View.INVISIBLE);
        list= findViewById(R.id.pending_approvals_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ImageView iv = toolbar.findViewById(R.id.imageView2);

        // get(0) needs at least one stored login record; an empty table throws here before any
        // view is filled.
        List<LogData> data = ldb.getAllRecords();
        user_token = data.get(0).getUSERID();
        current_db = data.get(0).getDBNAME();
        Log.e("UserToken", ""+user_token);
        // The logo is decoded only when its hex text is longer than 10 characters; shorter or
        // empty values leave the layout's default image.
        if(data.get(0).getCOMPANYLOGO().length()>10){

            // company logo is stored as a hex string
            byte[] decodedString = hexStringToByteArray(data.get(0).getCOMPANYLOGO());
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            iv.setImageBitmap(decodedByte);
        }
        // Must run after current_db is set, since the host is looked up by that name, and before
        // getJson, which builds the request URL from host.
        getUrl();
        new Dcpglobal().setWeb_url(host);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        logdb=new loginDatabase(getApplicationContext());
        tableList=logdb.getAllRecords();
        View headerView = navigationView.inflateHeaderView(R.layout.nav_header_home);
        TextView tv= headerView.findViewById(R.id.tVhead);
        tv.setText(tableList.get(0).getUname());
        getJson();
        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the next page only while the offset already advanced by earlier loads is
                // below the server total; e.g. with totalrecords "12", endindex 5 and 10 pass and
                // 15 shows the toast.
                if(endindex<Integer.parseInt(totelrecord)) {
                    prev += 5;
                    button_prev.setVisibility(View.VISIBLE);
                    getJson();
                    Log.e("prev end",""+prev+" "+endindex);
                    button_prev.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(PendingApprovals.this, "No More Data", Toast.LENGTH_SHORT).show();
                }
            }
        });

        button_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(prev<endindex) {
                    // Subtracting 10 undoes the +5 that the last successful load added and steps
                    // back one more page, because getJson adds 5 again on success.
                    endindex-=10;
                    prev -= 5;
                    if (prev < 0) {
                        button_prev.setVisibility(View.INVISIBLE);
                    }
                    getJson();
                } else {
                    Toast.makeText(PendingApprovals.this, "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }



    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // home opens Home without finishing this screen, while notification finishes it; pendApp
        // and deletedoc take no action here.
        if (id == R.id.home) {
            startActivity(new Intent(this,Home.class));
        } else if (id == R.id.pendApp) {
        } else if (id == R.id.deletedoc) {
        } else if (id == R.id.notification) {
            startActivity(new Intent(this,NotificationSetting.class));
            finish();
        } else if (id == R.id.extapp) {
                   new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Exit only sends the user to the launcher home screen; this activity
                            // and task stay alive.
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startMain);
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();

        } else if (id == R.id.setup) {
            startActivity(new Intent(this,SetupInner.class));
        } else if (id == R.id.logout) {
            logout();
        }

        // Runs for every item, including those with no action, and returning true marks the item
        // as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sends the current endindex as the page offset with the user token; the list, endindex and
     * button visibility change only in onFinish.
     */
    void getJson() {
        String json = pageJson(endindex);
        String args = jsonArgs(json);
        new PendingApporovalTotalAsync(PendingApprovals.this, new AsyncCallback() {
            @Override
            public void onStart() {
                load = ProgressDialog.show(PendingApprovals.this, "", "Fetching results...");
            }

            @Override
            public void onFinish(String s) {
                // load is the dialog created in onStart, so onStart must run before onFinish for
                // this dismiss to work.
                load.dismiss();
                Log.e("PendingApp",""+s);
                try {
                    // A null response is treated as a connectivity failure, while a response
                    // without the result key is reported as a server error.
                    if (s != null) {
                        JSONObject jsonObject = new JSONObject(s);
                        if(jsonObject.has("GetPendingDocCountResult")) {
                            // The result key holds a JSON string, not a nested object, so it is
                            // parsed a second time.
                            JSONObject object = new JSONObject(jsonObject.getString("GetPendingDocCountResult"));
                            Log.e("Object Show", "" + object);
                            // totalrecords is read before the success check, so even a failed page
                            // updates the total used by Next and by the finally block.
                            totelrecord = object.getString("totalrecords");
                            Log.e("TotalRecords", "" + totelrecord);
                            if (object.getString("success").equalsIgnoreCase("true")) {
                                JSONArray array = object.getJSONArray("data");
                                Log.e("Array", "" + array.toString());
                                typeEntry = new String[array.length()];
                                toecnt = new String[array.length()];
                                amt = new String[array.length()];
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    typeEntry[i] = obj.optString("TypeOfEntry");
                                    toecnt[i] = obj.optString("TOECount");
                                    String a = obj.getString("Amount");
                                    // A non-numeric Amount throws NumberFormatException, which the
                                    // JSONException handler below does not catch.
                                    double d = Double.parseDouble(a);
                                    // The branch depends on the raw text length, decimal point
                                    // included: "125" gives "125.00", "12.5" gives "12.50", "1234"
                                    // gives "1,234.00". DecimalFormat groups only by the interval
                                    // after the last comma, so "1234567" gives "1,234,567.00".
                                    if (a.length() < 4) {
                                        amt[i] = new DecimalFormat("0.00").format(d);
                                    } else if (a.length() < 6) {
                                        DecimalFormat formatter = new DecimalFormat("#,###.00");
                                        amt[i] = formatter.format(d);
                                    } else {
                                        DecimalFormat formatter = new DecimalFormat("#,##,##,###.00");
                                        amt[i] = formatter.format(d);
                                    }


                                    Log.e("Input", typeEntry[i] + toecnt[i] + amt[i]);
                                }
                                padapt = new PendingApprovalAdapter(PendingApprovals.this , typeEntry, toecnt, amt);
                                list.setAdapter(padapt);
                                // Advanced only after a page is shown successfully, so a failed or
                                // empty response leaves the offset unchanged.
                                endindex += 5;
                                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The counters reset so a later return to the first page
                                        // starts from offset 0.
                                        prev=-5;
                                        endindex=0;
                                        Bundle bundle=new Bundle();
                                        // The chosen entry type reaches the next screen both as
                                        // the "toe" extra and through Dcptoe.
                                        bundle.putString("toe", typeEntry[position]);
                                        Dcptoe tp=new Dcptoe();
                                        tp.setToe(typeEntry[position]);
                                        Toast.makeText(PendingApprovals.this, typeEntry[position], Toast.LENGTH_SHORT).show();
                                        Intent intent=new Intent(PendingApprovals.this, PendingDocumentActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    }
                                });

                            } else {
                                String message = object.getString("message");

                                Toast.makeText(PendingApprovals.this, "" + message, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(PendingApprovals.this, "Server Side Error...", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PendingApprovals.this, "Please Check Your Internet Connection......", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    Log.e("json error",ex.getMessage());
                }finally {
                    // Runs after success, error or parse failure alike; Next appears once the
                    // total exceeds one page of 5, e.g. "12", and is never hidden again here.
                    if(Integer.parseInt(totelrecord) > 5) {
                        button_next.setVisibility(View.VISIBLE);
                    }
                }
            }
        }).execute("https://" + host + "/FarvisionMobileAppAPIService/ApprovalAppService.svc/GetPendingDocCount", host, args, user_token);
    }

    /**
     * Wraps the given object under an Args key, e.g. {"Args":{"RecordCount":"5","EndIndex":0}};
     * returns null if the input is not valid JSON.
     */
    String jsonArgs(String json) {
        try {
        JSONObject child = new JSONObject(json);
        JSONObject parent = new JSONObject();
        parent.put("Args", child);
        return parent.toString();
    } catch (JSONException e) {
        e.printStackTrace();
    }
        return null;
    }

    /**
     * Builds the page request: RecordCount is the string "5" while EndIndex is sent as a number.
     */
    String pageJson(int index) {
        try {
            JSONObject object = new JSONObject();
            object.put("RecordCount","5");
            object.put("EndIndex", index);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("REcord Json",e.getMessage());
        }
        return null;
    }

    /**
     * Builds a request body from the first stored login record plus the device id as PIN; the
     * first record must exist or get(0) throws.
     */
    String JsonCreate() {
        try {
            List<LogData> logData = ldb.getAllRecords();
            JSONObject object = new JSONObject();
            object.put("DbProvider", logData.get(0).getDBPROVIDER());
            object.put("DbServer", logData.get(0).getDBSERVER());
            object.put("DbName", logData.get(0).getDBNAME());
            object.put("DbUser", logData.get(0).getDBUSER());
            object.put("DbPassword", logData.get(0).getDBPASSWORD());
            object.put("Finyr", logData.get(0).getFINYR());
            String uId = logData.get(0).getUSERID();
            // Drops everything up to and including the first underscore, e.g. "abc_42" becomes
            // "42"; with no underscore indexOf gives -1, so startIndex is 0 and the whole id is
            // kept.
            int startIndex = uId.indexOf("_") + 1;
            uId = uId.substring(startIndex);
            object.put("UserId", uId);
            Dcpglobal dcpglobal=new Dcpglobal();
            object.put("UserName", dcpglobal.getU_name());
            object.put("PIN", androId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Clears both local login tables only after the user confirms, then starts Splash in a new
     * task with the old task cleared, so Back cannot return here; no server call is made.
     */
    void logout(){
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        logdb.deleteALL();
                        ldb.deleteALL();
                        Intent i = new Intent(PendingApprovals.this,Splash.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();

                    }
                })
                .setNegativeButton("No", null)
                .show();
    }


    /**
     * Posts the logout body to the server; local data is cleared only when the reply contains the
     * success text, otherwise the user stays logged in and sees a toast.
     */
    void getLogoutJson() {
        String js = LogoutJsonCreate();
        new LogOutAsync(getApplicationContext(), new AsyncCallback() {
            @Override
            public void onStart() {
                load = ProgressDialog.show(PendingApprovals.this, "", "Logging you out..");
            }
            @Override
            public void onFinish(String s) {
                load.dismiss();
                if (s != null && s.contains("Successfully Logged Out")) {
                    finish();
                    ldb.deleteALL();
                    loginDatabase nldb = new loginDatabase(getApplicationContext());
                    nldb.deleteALL();
                    // More than one stored settings row leads to the enterprise login screen,
                    // otherwise to the plain login screen.
                    if(sdb.getCount() > 1) {
                        startActivity(new Intent(PendingApprovals.this, LoginWithEnterPrise.class));
                    } else {
                        startActivity(new Intent(PendingApprovals.this,LoginActivity.class));
                    }
                } else {
                    Toast.makeText(PendingApprovals.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        }).execute("https://" + host + "/farvisionmobileapp/wcfservices/Service1.svc/LogOut", host, js);
    }

    /**
     * Builds the same fields as JsonCreate, with the same underscore stripping of UserId and the
     * device id as PIN.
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
            String uId = logData.get(0).getUSERID();
            int startIndex = uId.indexOf("_") + 1;
            uId = uId.substring(startIndex);
            object.put("UserId", uId);
            Dcpglobal dcpglobal=new Dcpglobal();
            object.put("UserName", dcpglobal.getU_name());
            object.put("PIN", androId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the host stored for the current database name; host can be null if no setting matches,
     * which then ends up inside the request URL.
     */
    void getUrl() {
        SettingDatabase setdata = new SettingDatabase(PendingApprovals.this);
        host = setdata.getUrlFromEname(current_db);
        Dcpglobal dcpglobal=new Dcpglobal();
        dcpglobal.setWeb_url(host);
    }

    /**
     * Extracts the millisecond count between "(" and the first "+", e.g. "x(123+0000)" yields 123
     * ms, and formats it; returns null when "(" is at index 0, missing, or not before "+". A
     * non-numeric value between them throws NumberFormatException.
     */
    String dateConvert(String d) {
        String val = "null";
        int a = d.indexOf("(");
        int b = d.indexOf("+");
        if (0 < a && a < b && b < d.length()) {
            val = d.substring(a + 1, b);
        }
        if (!val.equalsIgnoreCase("null")) {

            Long lon = Long.parseLong(val);
            String date = getDateCurrentTimeZone(new Date(lon));
            return date;
        } else {
            return null;
        }
    }

    /**
     * Formats in the device's default time zone and locale; any formatting exception yields an
     * empty string.
     */
    public static String getDateCurrentTimeZone(Date d) {
        try{
            return new SimpleDateFormat("MMM dd yyyy hh:mm:ss aa").format(d);
        } catch (Exception e) {}
        return "";
    }

    /**
     * Reads two hex characters per byte, high nibble first, e.g. "0AFF" gives 0x0A and 0xFF; an
     * odd length throws on the last charAt, and a non-hex character gives digit -1, which corrupts
     * that byte.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)+ Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }
}
