/*
 * Shows the pending documents of one entry type, five at a time, and lets the user page through
 * them, open one for approval, or leave through a navigation drawer. onCreate reads the stored
 * login records for the user token, company logo and user name, then calls JsonCall. JsonCall
 * posts the entry type and the page's end index to the pending-list service, and its callback
 * fills four parallel arrays that back the list adapter. The next and previous buttons move the
 * shared prev and endindex counters and call JsonCall again, and the callback advances endindex by
 * five after each successful page. Logging out deletes both local login tables and restarts at the
 * splash screen.
 */
package com.telrotec.farvisionapproval;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dellpc.networklib.NetWrk.AsyncCallback;
import com.example.dellpc.networklib.NetWrk.LogOutAsync;
import com.example.dellpc.networklib.NetWrk.PendingApprovalDocListAsync;
import com.telrotec.farvisionapproval.DataBase.LogData;
import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;
import com.telrotec.farvisionapproval.Global.Dcpglobal;
import com.telrotec.farvisionapproval.Global.Dcptoe;
import com.telrotec.farvisionapproval.Global.dcpglob;
import com.telrotec.farvisionapproval.Util.ObjectPreference;
import com.telrotec.farvisionapproval.View.PendingDocumentAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingDocumentActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Last AllowCancel value seen while parsing rows; it carries over from earlier rows or pages
     * when a row lacks the key, and it is what gets written to preferences.
     */
    int allowCancel;
    private PendingDocumentAdapter pdocadapt;
    private LogDatabase ldb;
    private SettingDatabase sdb;
    private String toe;
    /**
     * docNo, date, particulars and amount are parallel arrays rebuilt on every page, so index i of
     * each describes the same list row and matches the adapter position.
     */
    private String[] docNo;
    private TextView typeText;
    private String[] date;
    private String[] particulars;
    private String[] amount;
    String androId;
    String user_token;
    private ListView pendingDocList;
    String host;
    Button button_next, button_prev;
    /**
     * Paging counters: endindex is the EndIndex sent with the next request, and prev trails the
     * shown page's start by five. For example, after the first load prev is -5 and endindex is 5;
     * after one Next, prev is 0 and endindex is 10.
     */
    int prev = -5, endindex = 0;

    private ProgressDialog load;
    /**
     * Starts as "0" so the Integer.parseInt calls in the finally block and the Next handler work
     * before any response has arrived.
     */
    String totelrecord = "0";

    /**
     * Rows of the login table; only the first row's user name is used, for the drawer header.
     */
    List<loginTable> tableList;
    loginDatabase logdb;

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_document);

        // The device ID is read here for the PIN field of the request payloads built by JsonCreate
        // and LogoutJsonCreate.
        androId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        host = new Dcpglobal().getWeb_url();
        ldb = new LogDatabase(getApplicationContext());
        sdb = new SettingDatabase(getApplicationContext());
        button_next = findViewById(R.id.btn_next);
        button_prev = findViewById(R.id.btn_prev);
        button_prev.setVisibility(View.INVISIBLE);
        button_next.setVisibility(View.INVISIBLE);
        Dcptoe dcpobj = new Dcptoe();
        toe = dcpobj.getToe();
        pendingDocList = findViewById(R.id.pending_doc_list);
        typeText = findViewById(R.id.type_text);
        typeText.setText(toe);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ImageView imgView = toolbar.findViewById(R.id.imageView2);
        // Needs at least one stored login record: get(0) throws on an empty table, so this screen
        // assumes the user is already logged in.
        List<LogData> logData = ldb.getAllRecords();

        user_token = logData.get(0).getUSERID();
        // A short or empty logo string is skipped. Otherwise the hex text is turned into bytes and
        // decoded, and BitmapFactory returns null for undecodable bytes, which leaves the image
        // view empty.
        if (logData.get(0).getCOMPANYLOGO().length() > 10) {
            byte[] ImgBytes = hexStringToByteArray(logData.get(0).getCOMPANYLOGO());
            Bitmap btemp = BitmapFactory.decodeByteArray(ImgBytes, 0, ImgBytes.length);
            imgView.setImageBitmap(btemp);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        logdb = new loginDatabase(getApplicationContext());
        tableList = logdb.getAllRecords();

        View headerView = navigationView.inflateHeaderView(R.layout.nav_header_home);
        TextView textUserName = headerView.findViewById(R.id.tVhead);
        textUserName.setText(tableList.get(0).getUname());

        // Loads the first page with endindex 0; the buttons stay hidden until the response shows
        // there are more than five records.
        JsonCall();

        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pages forward while endindex, already moved past the shown page, is below
                // the server's total. With 12 records, Next works at endindex 5 and 10 and shows
                // the toast at 15.
                if (endindex < Integer.parseInt(totelrecord)) {
                    // prev is moved before the request is sent, while endindex is moved only when
                    // the response succeeds.
                    prev = prev + 5;
                    button_prev.setVisibility(View.VISIBLE);
                    JsonCall();
                    Log.e("prev end", prev + " " + endindex);

                    button_prev.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(PendingDocumentActivity.this, "No More Data", Toast.LENGTH_SHORT).show();
                }


            }
        });


        button_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back subtracts 10 from endindex because it already points past the shown
                // page: from endindex 10, showing records starting at 5, it becomes 0, so the
                // request fetches the first page again, and prev drops to -5, which hides the
                // button.
                if (prev < endindex) {
                    endindex = endindex - 10;
                    prev = prev - 5;
                    if (prev < 0) {
                        button_prev.setVisibility(View.INVISIBLE);
                    }

                    JsonCall();
                } else {
                    Toast.makeText(PendingDocumentActivity.this, "", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; otherwise Back opens the pending-approvals screen and
        // finishes this one instead of returning to whatever screen came before it.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent backIntent = new Intent(PendingDocumentActivity.this, PendingApprovals.class);
            startActivity(backIntent);
            finish();
        }
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Each menu id opens its screen; the deletedoc branch does nothing, and the drawer is
        // closed after every choice.
        if (id == R.id.home) {
            Intent intent = new Intent(PendingDocumentActivity.this, Home.class);
            startActivity(intent);

        } else if (id == R.id.pendApp) {
            Intent intent = new Intent(PendingDocumentActivity.this, PendingApprovals.class);
            startActivity(intent);

        } else if (id == R.id.deletedoc) {

        } else if (id == R.id.notification) {
            Intent intent = new Intent(PendingDocumentActivity.this, NotificationSetting.class);
            startActivity(intent);

        } else if (id == R.id.extapp) {
            new AlertDialog.Builder(PendingDocumentActivity.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the user to the launcher home screen without finishing this
                            // activity, so the app stays in the back stack.
                            Intent backtohome = new Intent(Intent.ACTION_MAIN);
                            backtohome.addCategory(Intent.CATEGORY_HOME);
                            backtohome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(backtohome);
                        }

                    }).setNegativeButton("No", null).show();

        } else if (id == R.id.setup) {
            Intent intent = new Intent(PendingDocumentActivity.this, SetupInner.class);
            startActivity(intent);

        } else if (id == R.id.logout) {
            logout();

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as handled and selected.
        return true;
    }

    void JsonCall() {
        // Builds the body {"Args":{"TypeOfEntry":toe,"RecordCount":5,"EndIndex":endindex}} from
        // the current counter, so the counters must be updated before this call.
        final String args = jsonargs(jsonCreatenew(toe, endindex));
        Log.e("P_A_Doc_List jsonsent", "" + args);
        new PendingApprovalDocListAsync(getApplicationContext(), new AsyncCallback() {
            @Override
            public void onStart() {
                // The dialog is stored in the shared load field, which the logout request also
                // uses, so onFinish dismisses whichever dialog was shown last.
                load = ProgressDialog.show(PendingDocumentActivity.this, "", "Fetching documents...");
            }

            @Override
            public void onFinish(String result) {
                load.dismiss();
                try {
                    if (result != null) {
                        JSONObject allDoc = new JSONObject(result);
                        if (allDoc.has("GetPendingDocListResult")) {
                            // The result is read as a string and parsed a second time, which works
                            // whether the server nests it as a JSON object or as an encoded JSON
                            // string.
                            JSONObject jsonObj = new JSONObject(allDoc.getString("GetPendingDocListResult"));
                            // totalrecords is read before success is checked, so even a failed
                            // page updates the total used by the Next button.
                            totelrecord = jsonObj.getString("totalrecords");
                            Log.e("TotalRecords", "" + totelrecord);
                            String success = jsonObj.getString("success");
                            if (success.equalsIgnoreCase("true")) {
                                JSONArray jsonArr = jsonObj.getJSONArray("data");
                                docNo = new String[jsonArr.length()];
                                date = new String[jsonArr.length()];
                                particulars = new String[jsonArr.length()];
                                amount = new String[jsonArr.length()];

                                for (int a = 0; a < jsonArr.length(); a++) {
                                    JSONObject innerJson = jsonArr.getJSONObject(a);
                                    docNo[a] = innerJson.optString("DocumentNo");

                                    String date1 = innerJson.optString("DocumentDate");
                                    date[a] = dateConvert(date1);

                                    // Unlike the other fields, Amount uses getString, so a missing
                                    // key throws JSONException and drops the whole page. A
                                    // non-numeric value throws NumberFormatException from
                                    // parseDouble, which the JSONException handler does not catch.
                                    String amt = innerJson.getString("Amount");
                                    Log.e("Amount ", "" + amt);
                                    double amountDouble = Double.parseDouble(amt);
                                    // The pattern is chosen by the length of the raw string, not
                                    // by the value: "125" becomes "125.00", and "1250" becomes
                                    // "1,250.00" through the four-or-five-character branch.
                                    if (amt.length() < 4) {
                                        amount[a] = new DecimalFormat("0.00").format(amountDouble);
                                    } else {
                                        if (amt.length() < 6) {
                                            DecimalFormat formatter = new DecimalFormat("#,###.00");
                                            amount[a] = formatter.format(amountDouble);
                                        } else {
                                            DecimalFormat formatter = new DecimalFormat("#,##,##,###.00");
                                            amount[a] = formatter.format(amountDouble);
                                        }
                                    }

                                    particulars[a] = innerJson.optString("Particulars");
                                    if (innerJson.has("AllowCancel")) {
                                        allowCancel = innerJson.getInt("AllowCancel");
                                    }
                                    // Written once per row, so after the loop the preference holds
                                    // the last row's value, or the carried-over field value when
                                    // that row has no AllowCancel.
                                    ObjectPreference.writeInteger(getApplicationContext(), "allowcancel", allowCancel);
                                }

                                pdocadapt = new PendingDocumentAdapter(PendingDocumentActivity.this, docNo, date, particulars, amount);
                                pendingDocList.setAdapter(pdocadapt);
                                // Rows are measured and the list is given their full height after
                                // the adapter is set, because the helper reads the adapter from
                                // the list.
                                setListViewHeightBasedOnChildren(pendingDocList);
                                // Advancing only after a successful parse keeps endindex pointing
                                // past the page on screen; failed or error responses leave it
                                // unchanged.
                                endindex = endindex + 5;
                                pendingDocList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The paging counters are reset so a later request from
                                        // this activity starts again at the first page.
                                        prev = -5;
                                        endindex = 0;
                                        dcpglob obj = new dcpglob();
                                        // The tapped row's document number is handed over through
                                        // dcpglob rather than as an Intent extra.
                                        obj.setDocNo(docNo[position]);
                                        Intent docDet = new Intent(PendingDocumentActivity.this, PendingDocmunetApprovalMainActivity.class);
                                        startActivity(docDet);
                                    }
                                });

                            } else {
                                String msg = jsonObj.getString("message");
                                Toast.makeText(PendingDocumentActivity.this, "" + msg, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(PendingDocumentActivity.this, "Server side error...", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Toast.makeText(PendingDocumentActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Log.e("json error", e1.getMessage());
                } finally {

                    // Runs after every outcome, including errors and a null result. The Next
                    // button is shown once the total exceeds one page of five, and no shown code
                    // hides it again.
                    if (Integer.parseInt(totelrecord) > 5) {
                        button_next.setVisibility(View.VISIBLE);
                    }
                }
            }
        }).execute("https://" + host + "/FarvisionMobileAppAPIService/ApprovalAppService.svc/GetPendingDocList", host, args, user_token);
    }

    /**
     * Wraps the given JSON text under an "Args" key; returns null if the text does not parse.
     */
    String jsonargs(String json) {
        JSONObject job = new JSONObject();
        try {
            job.put("Args", new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return job.toString();
    }

    /**
     * Each request asks for five records ending at endindex, the same page size the paging
     * arithmetic in the button handlers assumes.
     */
    String jsonCreatenew(String toeTagname, int endindex) {
        JSONObject job = new JSONObject();
        try {
            job.put("TypeOfEntry", toeTagname);
            job.put("RecordCount", 5);
            job.put("EndIndex", endindex);


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return job.toString();

    }


    /**
     * Builds a payload from the first stored login record plus the device ID, the current user
     * name and the entry type; it needs a stored record, or get(0) throws.
     */
    String JsonCreate() {
        List<LogData> logData = ldb.getAllRecords();

        JSONObject job = new JSONObject();
        try {
            job.put("DbProvider", logData.get(0).getDBPROVIDER());
            job.put("DbServer", logData.get(0).getDBSERVER());
            job.put("DbName", logData.get(0).getDBNAME());

            job.put("DbUser", logData.get(0).getDBUSER());
            job.put("DbPassword", logData.get(0).getDBPASSWORD());
            job.put("Finyr", logData.get(0).getFINYR());

            String s = logData.get(0).getUSERID();

            // UserId keeps the text after the first underscore, so "ab_42" gives "42". Without an
            // underscore indexOf returns -1, the start becomes 0, and the whole ID is kept.
            job.put("UserId", s.substring((s.indexOf("_") + 1)));
            job.put("UserName", new Dcpglobal().getU_name());
            job.put("PIN", androId);
            job.put("PIN", logData.get(0).getDBPROVIDER());
            job.put("TOE", toe);
            job.put("TODPrefix", "");


        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("json error", e.getMessage());
            return null;
        }
        return job.toString();
    }


    void logout() {

        // Logout on this path only clears local data: both login tables are deleted, and the new
        // task flags clear the back stack so the user cannot return to this screen.
        new AlertDialog.Builder(PendingDocumentActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logdb.deleteALL();
                        ldb.deleteALL();
                        Intent in = new Intent(PendingDocumentActivity.this, Splash.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(in);
                        finish();
                    }

                }).setNegativeButton("No", null).show();
    }

    /**
     * Sends the logout payload to the logout service. Only a reply containing the success text
     * clears local data; a null reply or any other reply shows the connection toast.
     */
    void getLogoutJson() {
        final String json = LogoutJsonCreate();
        new LogOutAsync(getApplicationContext(), new AsyncCallback() {
            @Override
            public void onStart() {
                load = ProgressDialog.show(PendingDocumentActivity.this, "", "Logging you out..");
            }

            @Override
            public void onFinish(String result) {
                load.dismiss();
                if (result != null && result.contains("Successfully Logged Out")) {
                    // finish only schedules this activity's end, so the database deletes and
                    // startActivity below still run.
                    finish();
                    ldb.deleteALL();
                    loginDatabase logdel = new loginDatabase(getApplicationContext());
                    logdel.deleteALL();
                    int dbcount = sdb.getCount();
                    // The login screen chosen depends on how many rows the settings table holds:
                    // more than one opens the enterprise login, otherwise the plain login.
                    if (dbcount > 1) {
                        startActivity(new Intent(PendingDocumentActivity.this, LoginWithEnterPrise.class));
                    } else {
                        startActivity(new Intent(PendingDocumentActivity.this, LoginActivity.class));

                    }

                } else {
                    Toast.makeText(PendingDocumentActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }


            }

        }).execute("https://" + host + "/farvisionmobileapp/wcfservices/Service1.svc/LogOut", host, json);
    }

    /**
     * Same fields as JsonCreate without TOE and TODPrefix, and with the device ID as PIN.
     */
    String LogoutJsonCreate() {
        List<LogData> logData = ldb.getAllRecords();

        JSONObject job = new JSONObject();
        try {
            job.put("DbProvider", logData.get(0).getDBPROVIDER());
            job.put("DbServer", logData.get(0).getDBSERVER());
            job.put("DbName", logData.get(0).getDBNAME());

            job.put("DbUser", logData.get(0).getDBUSER());
            job.put("DbPassword", logData.get(0).getDBPASSWORD());
            job.put("Finyr", logData.get(0).getFINYR());

            String s = logData.get(0).getUSERID();

            job.put("UserId", s.substring((s.indexOf("_") + 1)));
            job.put("UserName", new Dcpglobal().getU_name());
            job.put("PIN", androId);


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return job.toString();
    }

    /**
     * Pulls the millisecond count out of a date such as "/Date(86400000+0000)/". The digits
     * between "(" and "+" become a Date one day after the epoch, formatted as dd/MM/yyyy.
     */
    String dateConvert(String jsondate) {
        String edate = "null";
        // Milliseconds sit between "(" and "+" in the server's date value
        int start = jsondate.indexOf("(");
        int end = jsondate.indexOf("+");
        // The guard requires "(" after the first character and a "+" after it; a date with a "-"
        // offset or no parentheses leaves the "null" marker, and the method returns null for that
        // row.
        if (start > 0 && start < end && end < jsondate.length()) {
            edate = jsondate.substring(start + 1, end);
        }

        if (!edate.equalsIgnoreCase("null")) {
            // Digits that are not a valid long make parseLong throw NumberFormatException out to
            // the caller.
            Long milli = Long.parseLong(edate);
            Date datedt = new Date(milli);
            return getDateCurrentTimeZone(datedt);
        }
        return null;
    }

    /**
     * SimpleDateFormat formats in the device's default time zone, so the same instant can show a
     * different day on different devices; any formatting exception yields "".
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
     * Reads two hex digits per byte, high nibble first, so "4F" gives 0x4F. The input must have
     * even length, because an odd length makes charAt(i + 1) read past the end and throw.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Sizes the list to show every row at once by measuring each row view the adapter returns.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs for both width and height, so each row
            // reports its natural height rather than one limited by the list's width.
            listItem.measure(0, 0);
            // Ten pixels of padding are added per row on top of its measured height.
            totalHeight += (listItem.getMeasuredHeight() + 10);
            Log.e("HEIGHT" + i, String.valueOf(totalHeight));
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Divider heights are added for the gaps between rows, one fewer than the row count, and
        // the new height only takes effect after setLayoutParams and requestLayout.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
