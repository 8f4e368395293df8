/*
 * Lists approved documents five at a time from the approval web service, with a navigation drawer
 * leading to the other screens. onCreate reads the user token and company logo from LogDatabase,
 * the user name from loginDatabase and the entry type from Dcptoe, then calls getJson for the
 * first page. getJson builds an {"Args":{...}} request, posts it through GetApprovedDocListAsync,
 * and in the callback fills four parallel arrays for PendingDocumentAdapter. The fields prev,
 * endindex and totelrecord are shared between that callback and the Next and Previous buttons to
 * track the current page.
 */
package com.telrotec.farvisionapproval;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import com.example.dellpc.networklib.NetWrk.GetApprovedDocListAsync;
import com.telrotec.farvisionapproval.DataBase.LogData;
import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;
import com.telrotec.farvisionapproval.Global.Dcpglobal;
import com.telrotec.farvisionapproval.Global.Dcptoe;
import com.telrotec.farvisionapproval.Global.dcpglob;
import com.telrotec.farvisionapproval.View.PendingDocumentAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetApprovedDocList extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private ListView pendingDocList;
    private String[] docNo;
    private PendingDocumentAdapter pdocadapt;
    private String[] date,particulars,amount;
    private LogDatabase ldb;
    ProgressDialog load;
    String host,user_token,type_of_entery;
    loginDatabase logdb;
    TextView textView;
    List<loginTable> tableList;
    private SettingDatabase sdb;
    Button button_next,button_prev;
    /**
     * Trails endindex and starts at -5 so that the first Next press brings it to 0. A negative
     * value means the first page is showing.
     */
    int prev=-5;
    /**
     * EndIndex sent with the next request. It is advanced by 5 only after a successful response,
     * so it always points one page past what is displayed.
     */
    int endindex=0;
    /**
     * Total record count as a string from the last response, parsed with Integer.parseInt by the
     * Next button and by the callback's finally block.
     */
    String totelrecord="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_approved_doc_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout_g_a_doclist);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        pendingDocList=findViewById(R.id.pending_doc_list);

        ldb=new LogDatabase(getApplicationContext());
        ImageView logo=toolbar.findViewById(R.id.imageView2);

        host=new Dcpglobal().getWeb_url();
        Dcptoe toe=new Dcptoe();
        // The entry type is both shown in the toolbar text and sent as TypeOfEntry, so the list is
        // filtered by it.
        type_of_entery=toe.getToe();

        textView=findViewById(R.id.type_text);
        textView.setText(type_of_entery);

        logdb=new loginDatabase(getApplicationContext());
        tableList=logdb.getAllRecords();

        List<LogData> logData=ldb.getAllRecords();
        // The token comes from the first LogData row, so at least one login record must exist when
        // this screen opens.
        user_token=logData.get(0).getUSERID();

        // The logo is stored as a hex string and decoded only when it is longer than 10
        // characters. Shorter values leave the layout's default image.
        if(logData.get(0).getCOMPANYLOGO().length()>10)
        {
            String comphex=logData.get(0).getCOMPANYLOGO();
            byte[] objImg = hexStringToByteArray(comphex);
            Bitmap bmObj = BitmapFactory.decodeByteArray(objImg, 0, objImg.length);
            logo.setImageBitmap(bmObj);

        }
        View navView = navigationView.inflateHeaderView(R.layout.nav_header_home);
        TextView name=navView.findViewById(R.id.tVhead);
        name.setText(tableList.get(0).getUname());

        button_next=findViewById(R.id.btn_next);
        button_prev=findViewById(R.id.btn_prev);
        // Both paging buttons start hidden. The callback reveals Next once the total exceeds one
        // page, and the Next handler reveals Previous.
        button_prev.setVisibility(View.INVISIBLE);
        button_next.setVisibility(View.INVISIBLE);
         getJson();

        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Loads another page only while endindex is below the total. Example with 12
                // records: 5 < 12 loads EndIndex 5, then 10 < 12 loads EndIndex 10, and at 15 the
                // toast "No More Data" is shown.
                if (endindex < Integer.parseInt(totelrecord)) {

                    prev = prev + 5;
                    button_prev.setVisibility(View.VISIBLE);
                    getJson();
                    Log.e("prev end",prev+" "+endindex);
                    button_prev.setVisibility(View.VISIBLE);

                } else
                {
                    Toast.makeText(GetApprovedDocList.this, "No More Data", Toast.LENGTH_SHORT).show();
                }
            }
        });

        button_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because endindex is already one page ahead of the shown page, stepping back
                // subtracts 10. Example: while showing EndIndex 5, endindex is 10, so it drops to
                // 0 and prev to -5, which hides this button. The reload then moves endindex back
                // to 5.
                if (prev < endindex) {

                    endindex = endindex - 10;
                    prev = prev - 5;

                    if (prev < 0) {
                        button_prev.setVisibility(View.INVISIBLE);
                    }


                    getJson();

                } else {
                    Toast.makeText(GetApprovedDocList.this, "", Toast.LENGTH_SHORT).show();
                }

            }

        });

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout_g_a_doclist);
        // Back closes an open drawer first. Otherwise it opens Home and finishes this screen
        // instead of using the default back behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent it=new Intent(GetApprovedDocList.this,Home.class);
            startActivity(it);
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.home) {
            Intent it=new Intent(GetApprovedDocList.this,Home.class);
            startActivity(it);
        } else if (id == R.id.pendApp) {
            Intent it=new Intent(GetApprovedDocList.this,PendingApprovals.class);
            startActivity(it);
        } else if (id == R.id.deletedoc) {

        } else if (id == R.id.notification) {
            Intent  it=new Intent(GetApprovedDocList.this,NotificationSetting.class);
            startActivity(it);
        }
        else if (id == R.id.extapp) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The Yes choice only brings the launcher home screen to the front;
                            // this activity is not finished.
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startMain);
                        }

                    })
                    .setNegativeButton("No", null)
                    .show();
        }
        else if (id == R.id.setup) {
            Intent it=new Intent(GetApprovedDocList.this,SetupInner.class);
            startActivity(it);
        }
        else if (id== R.id.logout) {
            logout();
        }
        DrawerLayout drawer=findViewById(R.id.drawer_layout_g_a_doclist);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    void logout()
    {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Logout")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Both local login stores are cleared before Splash starts. NEW_TASK
                        // together with CLEAR_TASK drops the existing back stack so earlier
                        // screens cannot be returned to.
                        logdb.deleteALL();
                        ldb.deleteALL();
                        Intent it=new Intent(GetApprovedDocList.this,Splash.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(it);
                        finish();
                    }

                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Builds the inner request object, for example
     * {"TypeOfEntry":"...","RecordCount":5,"EndIndex":0}. RecordCount 5 matches the step of 5 used
     * by the paging arithmetic. Returns null if JSON building fails.
     */
    String firstPartJson(int endindex) {


        try {
            JSONObject jsobj = new JSONObject();
            jsobj.put("TypeOfEntry", type_of_entery);
            jsobj.put("RecordCount", 5);
            jsobj.put("EndIndex",endindex);


            return jsobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Re-parses the inner JSON text and nests it under "Args", producing the body shape that the
     * service call receives.
     */
    String jsonArgs(String firstpart) {

        try {
            JSONObject jsobj = new JSONObject();
            JSONObject data = new JSONObject(firstpart);
            jsobj.put("Args",data);
            return jsobj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each call requests the page at the current endindex. The callback replaces the adapter
     * rather than appending, so only one page is ever listed.
     */
    void getJson() {
        String first_part = firstPartJson(endindex);
        String finalJson = jsonArgs(first_part);
        Log.e("Final Json", "" + finalJson);
        GetApprovedDocListAsync approvedAsync =new GetApprovedDocListAsync(GetApprovedDocList.this, new AsyncCallback() {
            @Override
            public void onStart() {
                // The dialog created here is dismissed in onFinish, so onStart must run before
                // onFinish for load to be set.
                load = ProgressDialog.show(GetApprovedDocList.this, "", "Please Wait......");

            }

            @Override
            public void onFinish(String result) {

                load.dismiss();
                if (result != null ) {

                    Log.e("GetApprovDocList Return", "" + result);
                    try {
                        JSONObject jsObject = new JSONObject(result);

                        if(jsObject.has("GetApprovedDocListResult"))
                        {

                            // The result field is read as a string and parsed again, because it
                            // holds JSON text rather than a nested object.
                            JSONObject data = new JSONObject(jsObject.getString("GetApprovedDocListResult"));

                            totelrecord=data.getString("totalrecords");
                            Log.e("TotalRecords",""+totelrecord);
                            String successValue = data.getString("success");
                            if (successValue.equalsIgnoreCase("true")) {

                                JSONArray jsonArray = data.getJSONArray("data");

                                // The four arrays are sized from the response and indexed
                                // together, so position i in the list refers to the same record in
                                // each array.
                                docNo = new String[jsonArray.length()];
                                date = new String[jsonArray.length()];
                                particulars = new String[jsonArray.length()];
                                amount = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject r = jsonArray.getJSONObject(i);
                                    docNo[i] = r.optString("DocumentNo");
                                    String dts = r.optString("DocumentDate");
                                    date[i] = dateConvert(dts);

                                    String amt = r.getString("Amount");
                                double amt1 = Double.parseDouble(amt);

                                    // The pattern is chosen by the length of the raw amount
                                    // string, decimal point included, not by its value. "250"
                                    // gives "250.00", "12.5" gives "12.50", and "12500" gives
                                    // "12,500.00". With the last pattern, DecimalFormat uses only
                                    // the final grouping interval, so "1234567" gives
                                    // "1,234,567.00".
                                    if (amt.length()<4)
                                    {
                                        amount[i]=new DecimalFormat("0.00").format(amt1);
                                    }
                                    else if (amt.length()<6)
                                    {
                                    DecimalFormat df = new DecimalFormat("#,###.00");
                                        amount[i]=df.format( amt1);
                                    }
                                    else
                                    {
                                        DecimalFormat df = new DecimalFormat("#,##,##,###.00");
                                        amount[i]=df.format( amt1);
                                    }

                                    particulars[i] = r.optString("Particulars");
                                }

                                pdocadapt = new PendingDocumentAdapter(GetApprovedDocList.this,docNo,date,particulars,amount);
                                pendingDocList.setAdapter(pdocadapt);

                                // The index advances only on success, so a failed or unsuccessful
                                // response leaves endindex at the page just requested.
                                endindex = endindex + 5;

                                pendingDocList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // Paging is reset to its starting values before the detail
                                        // screen opens. The chosen document number is passed
                                        // through dcpglob rather than through Intent extras.
                                        prev = -5;
                                        endindex = 0;
                                        dcpglob dp = new dcpglob();
                                        dp.setDocNo(docNo[position]);

                                        Intent it=new Intent(GetApprovedDocList.this,ApprovedDocDtl.class);
                                        startActivity(it);
                                    }
                                });


                            } else {
                                String message = data.getString("message");
                                Toast.makeText(GetApprovedDocList.this, ""+message, Toast.LENGTH_SHORT).show();

                            }
                        }
                        else
                        {
                            Toast.makeText(GetApprovedDocList.this, "Server side error...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Log.e("ApprovedocReturn Error", "" + e.getMessage());
                    }

                    finally {

// Runs after every non-null response, including parse errors, using whatever totelrecord last
// held. Next becomes visible only when more than five records exist, and nothing here hides it
// again.
if (Integer.parseInt(totelrecord)>5)
{
    button_next.setVisibility(View.VISIBLE);
}
                    }

                } else {
                    Toast.makeText(GetApprovedDocList.this, "Please Check Your Internet Connection.......", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The service URL, host, request body and user token are passed as positional arguments in
        // that order.
        approvedAsync.execute("https://" + host + "/FarvisionMobileAppAPIService/ApprovalAppService.svc/GetApprovedDocList",host,finalJson,user_token);

    }

    /**
     * Extracts the millisecond digits between "(" and "+" from a value such as
     * "/Date(1600000000000+0000)/" and formats them as dd/MM/yyyy. Input without a "(" after
     * position 0 followed later by a "+" yields null.
     */
    String dateConvert(String dt) {

        String dateString = "null";
        int start = dt.indexOf("(");
        int end = dt.indexOf("+");

        if (start > 0 && start < end && end < dt.length()) {
            dateString = dt.substring(start + 1, end);

        }

        // "null" acts as the sentinel for nothing extracted. Any extracted text must be all
        // digits, or Long.parseLong throws.
        if (!dateString.equalsIgnoreCase("null")) {
            Long timestamp = Long.parseLong(dateString);
            String date = getDateCurrentTimeZone(new Date(timestamp));
            return date;
        }
        return null;
    }

    /**
     * SimpleDateFormat uses the device's default time zone, so the same timestamp can show
     * different days on different devices. Returns "" if formatting throws.
     */
    public static String getDateCurrentTimeZone(Date timestamp) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            return formatter.format(timestamp);
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Turns each pair of hex characters into one byte. The input must have an even length, because
     * an odd length makes charAt(i + 1) run past the end on the last character.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The first digit supplies the high four bits and the second the low four bits.
            // Example: "4A" gives (4 << 4) + 10 = 74.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

}
