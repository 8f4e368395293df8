/*
 * Shows the signed-in user's approved documents, grouped by entry type, five rows per page, and
 * routes the navigation drawer to the other screens. onCreate reads the stored session record for
 * the user token, database name and logo. It then resolves the server host for that database and
 * requests the first page. Each getJson call posts the paging offset. Its callback rebuilds three
 * parallel arrays for the list adapter and moves the offset forward. The next and previous
 * buttons, getJson and the item-click handler all share the prev and endindex counters.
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

import com.example.dellpc.networklib.NetWrk.ApproveAsync;
import com.example.dellpc.networklib.NetWrk.AsyncCallback;
import com.example.dellpc.networklib.NetWrk.LogOutAsync;
import com.telrotec.farvisionapproval.DataBase.LogData;
import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;
import com.telrotec.farvisionapproval.Global.Dcpglobal;
import com.telrotec.farvisionapproval.Global.Dcptoe;
import com.telrotec.farvisionapproval.View.PendingApprovalAdapter;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Session store: the first record supplies the user token, database name and logo here, and
     * the database credentials sent by LogoutJsonCreate.
     */
    private LogDatabase localDatabase;
    /* -----Database Class Object----*/
    loginDatabase logdb;
    /* -----Database Class Object End----*/
    PendingApprovalAdapter padapt;
    /**
     * Parallel arrays, one entry per list row at the same index. They are replaced on every
     * successful page, and the item-click handler reads typeEntry by row position.
     */
    String[] typeEntry;
    String[] toecnt;
    String[] amountTexts;

    String androId;
    String user_token;
    ListView list;
    Button button_next, button_prev;
    /**
     * endindex is the offset sent as EndIndex and grows by 5 after each successful page, so after
     * loading page n it points past that page. prev trails one step behind and drives the previous
     * button's visibility.
     */
    int prev = -5, endindex = 0;
    /**
     * Total reported by the server. It starts at "0", so the next button stays hidden until a
     * response reports more than five records.
     */
    String totelrecord = "0";
    Button secondButton;
    String current_db, host;
    /*----- Progress Dialog-----*/
    private ProgressDialog load;
    /*----- Progress Dialog End-----*/
    private SettingDatabase settingDatabase;
    List<loginTable> tableList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Device identifier, sent as PIN in the logout request body.
        androId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        localDatabase = new LogDatabase(getApplicationContext());
        settingDatabase = new SettingDatabase(getApplicationContext());
        list = findViewById(R.id.pending_approvals_list);
        button_next = findViewById(R.id.btn_next);
        button_prev = findViewById(R.id.btn_prev);
        button_prev.setVisibility(View.INVISIBLE);
        button_next.setVisibility(View.INVISIBLE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ImageView logo = toolbar.findViewById(R.id.imageView2);
        List<LogData> logData = localDatabase.getAllRecords();
        // Index 0 assumes a session record was stored at login; an empty table makes get(0) throw.
        user_token = logData.get(0).getUSERID();
        current_db = logData.get(0).getDBNAME();
        // The logo is decoded only when the stored string is longer than 10 characters; otherwise
        // the layout's own image stays. The string is read as hex, and BitmapFactory returns null
        // for bytes it cannot decode.
        if (logData.get(0).getCOMPANYLOGO().length() > 10) {
            String logoimage = logData.get(0).getCOMPANYLOGO();
            byte[] logoBytes = hexStringToByteArray(logoimage);
            Bitmap src = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);
            logo.setImageBitmap(src);
        }
        // getUrl needs current_db, which is set just above. host must be resolved here before
        // getJson builds its URL from it.
        getUrl();
        new Dcpglobal().setWeb_url(host);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        logdb = new loginDatabase(getApplicationContext());
        // The first login row supplies the user name for the drawer header and for Dcpglobal,
        // which LogoutJsonCreate later reads.
        tableList = logdb.getAllRecords();
        TextView headerTitle = navigationView.inflateHeaderView(R.layout.nav_header_home).findViewById(R.id.tVhead);
        new Dcpglobal().setU_name(tableList.get(0).getUname());
        headerTitle.setText(tableList.get(0).getUname());
        // First request goes out with endindex 0.
        getJson();
        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances only while the offset is below the total. With a total of 12: the first
                // load leaves endindex 5, a click sends 5 and leaves 10, the next click sends 10
                // and leaves 15, and a further click shows "No More Data".
                if (endindex < Integer.parseInt(totelrecord)) {
                    prev = prev + 5;
                    button_prev.setVisibility(View.VISIBLE);
                    getJson();
                    Log.e("prev end", prev + " " + endindex);
                    button_prev.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(Home.this, "No More Data", Toast.LENGTH_SHORT).show();
                }


            }
        });
        button_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps back 10 because the reload adds 5 again. With endindex 10 and prev 0, this
                // sets endindex 0 and prev -5, hides the button, and the reload sends 0 and leaves
                // endindex 5.
                if (prev < endindex) {
                    endindex = endindex - 10;
                    prev = prev - 5;
                    if (prev < 0) {
                        button_prev.setVisibility(View.INVISIBLE);
                    }
                    getJson();
                } else {
                    Toast.makeText(Home.this, "", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is the current screen, so nothing starts; the drawer still closes below.
        if (id == R.id.home) {
        } else if (id == R.id.pendApp) {
            Intent pending = new Intent(Home.this, PendingApprovals.class);
            startActivity(pending);
        } else if (id == R.id.extapp) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Exit sends the user to the launcher home screen rather than
                            // finishing this activity.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).setNegativeButton("No", null).show();


        } else if (id == R.id.setup) {
            Intent setup = new Intent(Home.this, SetupInner.class);
            startActivity(setup);
        } else if (id == R.id.notification) {
            Intent notification = new Intent(Home.this, NotificationSetting.class);
            startActivity(notification);
        } else if (id == R.id.logout) {
            logout();
        }
        // The drawer closes after every choice, and returning true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the body {"Args":{"RecordCount":"5","EndIndex":endindex}} and posts it with the host
     * and user token. The callback parses the reply and updates the list and the paging state.
     */
    void getJson() {
        String json = pageJson(endindex);
        String args = jsonArgs(json);
        final String url = "https://" + host + "/FarvisionMobileAppAPIService/ApprovalAppService.svc/GetApprovedDocCount";
        ApproveAsync countAsync = new ApproveAsync(Home.this, new AsyncCallback() {
            @Override
            public void onStart() {
                // load is replaced on each request, and onFinish dismisses the dialog this call
                // created.
                load = ProgressDialog.show(Home.this, "", "Fetching results...");
            }

            @Override
            public void onFinish(String result) {
                load.dismiss();
                Log.e("ApprovedDocCountResult", "" + result);
                try {
                    // A null result is treated as a connection failure.
                    if (result != null) {
                        JSONObject reader = new JSONObject(result);
                        if (reader.has("GetApprovedDocCountResult")) {
                            // The result field holds a JSON string, so it is parsed a second time.
                            reader = new JSONObject(reader.getString("GetApprovedDocCountResult"));
                            // totalrecords is read before the success check, so the total updates
                            // even when the server reports failure.
                            totelrecord = reader.getString("totalrecords");
                            Log.e("TotalRecords", "" + totelrecord);
                            if (reader.getString("success").equalsIgnoreCase("true")) {
                                JSONArray jsonArray = reader.getJSONArray("data");
                                Log.e("Array", "" + jsonArray.toString());
                                typeEntry = new String[jsonArray.length()];
                                toecnt = new String[jsonArray.length()];
                                amountTexts = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    typeEntry[i] = obj.optString("TypeOfEntry");
                                    toecnt[i] = obj.optString("TOECount");
                                    // getString makes Amount required: if it is missing, a
                                    // JSONException is thrown, caught below, and the whole page is
                                    // skipped. The other two fields fall back to "" when absent.
                                    String amt = obj.getString("Amount");
                                    double d = Double.parseDouble(amt);
                                    // The format depends on the raw string's length: "250" gives
                                    // "250.00", "12500" gives "12,500.00", and strings of six or
                                    // more characters use the longer grouping pattern.
                                    if (amt.length() < 4) {
                                        amountTexts[i] = new DecimalFormat("0.00").format(d);
                                    } else if (amt.length() < 6) {
                                        DecimalFormat formatter = new DecimalFormat("#,###.00");
                                        amountTexts[i] = formatter.format(d);
                                    } else {
                                        DecimalFormat formatter = new DecimalFormat("#,##,##,###.00");
                                        amountTexts[i] = formatter.format(d);
                                    }

                                    Log.e("Input", typeEntry[i] + toecnt[i] + amountTexts[i]);

                                }
                                padapt = new PendingApprovalAdapter(Home.this, typeEntry, toecnt, amountTexts);
                                list.setAdapter(padapt);
                                // The offset advances only after a page is shown, so a failed or
                                // rejected response leaves it unchanged.
                                endindex = endindex + 5;
                                /*---list on item click listener---*/
                                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // Resets paging to the first page before leaving; finish()
                                        // removes this screen from the back stack.
                                        prev = -5;
                                        endindex = 0;
                                        Bundle pass = new Bundle();
                                        pass.putString("toe", typeEntry[position]);
                                        // The chosen entry type goes both into the "toe" extra and
                                        // into Dcptoe.
                                        new Dcptoe().setToe(typeEntry[position]);
                                        Toast.makeText(Home.this, typeEntry[position], Toast.LENGTH_SHORT).show();
                                        Intent get = new Intent(Home.this, GetApprovedDocList.class);
                                        get.putExtras(pass);
                                        startActivity(get);
                                        finish();
                                    }
                                });
                            } else {
                                String error = reader.getString("message");
                                Toast.makeText(Home.this, "" + error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Home.this, "Server Side Error...", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Home.this, "Please Check Your Internet Connection......", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("json error", e.getMessage());
                } finally {

                    // The finally block runs after success, error replies and caught JSON errors
                    // alike. It only ever shows the next button, for totals above 5, and never
                    // hides it.
                    if (Integer.parseInt(totelrecord) > 5) {
                        button_next.setVisibility(View.VISIBLE);
                    }


                }
            }
        });
        // Arguments go in this order: URL, host, request body, user token.
        countAsync.execute(url, host, args, user_token);
    }

/*----Logout Function----*/

    void logout() {
        // Asks for confirmation, then clears the session and login tables on the device and
        // restarts at Splash. NEW_TASK with CLEAR_TASK removes every earlier screen from the back
        // stack.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Logout")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        logdb.deleteALL();
                        localDatabase.deleteALL();
                        Intent next = new Intent(Home.this, Splash.class);
                        next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(next);
                        finish();

                    }
                }).

                setNegativeButton("No", null).show();
    }

    /**
     * Posts the LogoutJsonCreate body to the logout service. Success is recognised only by the
     * phrase "Successfully Logged Out" appearing in the reply text.
     */
    void getLogoutJson() {
        String json = LogoutJsonCreate();
        final String url = "https://" + host + "/farvisionmobileapp/wcfservices/Service1.svc/LogOut";
        LogOutAsync logOutAsync = new LogOutAsync(getApplicationContext(), new AsyncCallback() {
            @Override
            public void onStart() {
                load = ProgressDialog.show(Home.this, "", "Logging you out..");

            }

            @Override
            public void onFinish(String result) {
                load.dismiss();
                if (result != null) {
                    if (result.contains("Successfully Logged Out")) {
                        Log.e("logout api", result);
                        finish();
                        // Local session data is cleared only after the server confirms logout.
                        localDatabase.deleteALL();
                        loginDatabase logindatabase = new loginDatabase(getApplicationContext());
                        logindatabase.deleteALL();
                        Toast.makeText(Home.this, "Logout Successfull", Toast.LENGTH_LONG).show();
                        // With more than one saved enterprise setting, the enterprise login screen
                        // opens; otherwise the single-enterprise login opens.
                        int cnt = settingDatabase.getCount();
                        if (cnt > 1) {
                            Intent login = new Intent(Home.this, LoginWithEnterPrise.class);
                            startActivity(login);
                        } else {
                            Intent login = new Intent(Home.this, LoginActivity.class);
                            startActivity(login);
                        }
                    } else {
                        Toast.makeText(Home.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(Home.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

                }

            }
        });
        logOutAsync.execute(url, host, json);
    }

/*------Logout Json---*/

    String LogoutJsonCreate() {
        // Reads the first session record. UserId is the text after the first underscore, so
        // "abc_42" sends "42"; without an underscore, indexOf gives -1 and the whole id is sent.
        // Returns null if building the JSON fails.
        List<LogData> logData = localDatabase.getAllRecords();
        try {
            JSONObject obj = new JSONObject();
            obj.put("DbProvider", logData.get(0).getDBPROVIDER());
            obj.put("DbServer", logData.get(0).getDBSERVER());
            obj.put("DbName", logData.get(0).getDBNAME());
            obj.put("DbUser", logData.get(0).getDBUSER());
            obj.put("DbPassword", logData.get(0).getDBPASSWORD());
            obj.put("Finyr", logData.get(0).getFINYR());
            String id = logData.get(0).getUSERID();
            int n = id.indexOf("_");
            obj.put("UserId", id.substring(n + 1));
            Dcpglobal global = new Dcpglobal();
            // The user name comes from what onCreate placed in Dcpglobal.
            String name = global.getU_name();
            obj.put("UserName", name);
            obj.put("PIN", androId);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /* Json For Get Approvals*/

    String jsonArgs(String json) {
        // Wraps the page object under the "Args" key, the envelope the approval service reads.
        // Returns null if building it fails.
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("Args", new JSONObject(json));
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * RecordCount is sent as the string "5" and EndIndex as a number. Returns null if building
     * fails.
     */
    String pageJson(int endindex) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("RecordCount", "5");
            obj.put("EndIndex", endindex);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("REcord Json", e.getMessage());
        }
        return null;
    }

    /**
     * Looks up the host saved for the current database name.
     */
    void getUrl() {

        SettingDatabase sdb = new SettingDatabase(this);
        host = sdb.getUrlFromEname(current_db);
        new Dcpglobal().setWeb_url(host);
    }

    /**
     * Each pair of hex characters becomes one byte: "1F" gives (1<<4)+15 = 31. The input must have
     * even length, because an odd length makes charAt(i+1) run past the end; non-hex characters
     * give Character.digit a value of -1.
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

}
