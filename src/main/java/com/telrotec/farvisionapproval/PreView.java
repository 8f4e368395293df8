/*
 * An activity that shows a server-rendered preview of one document chosen on an earlier screen.
 * onCreate fills the toolbar logo and drawer header from the first rows of the local log and login
 * tables, then calls preview(). preview() builds a request from the document number and entry type
 * held in global holders, sends it through PreviewAsyncs and, on a successful reply, hex-decodes
 * the returned HTML, base64-encodes it and loads it into the WebView. The base64 text is kept in a
 * field so PreviewClient can reload it whenever the page tries to navigate. Drawer items open
 * other screens, send the user to the launcher, or confirm a logout that clears local login data
 * and restarts at Splash.
 */
package com.telrotec.farvisionapproval;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dellpc.networklib.NetWrk.AsyncCallback;
import com.example.dellpc.networklib.NetWrk.LogOutAsync;
import com.example.dellpc.networklib.NetWrk.PreviewAsyncs;
import com.telrotec.farvisionapproval.DataBase.DetailViewTable;
import com.telrotec.farvisionapproval.DataBase.DetailsViewDatabase;
import com.telrotec.farvisionapproval.DataBase.LogData;
import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;
import com.telrotec.farvisionapproval.Global.Dcpglobal;
import com.telrotec.farvisionapproval.Global.Dcptoe;
import com.telrotec.farvisionapproval.Global.dcpglob;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PreView extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    SettingDatabase settingDatabase;
    loginDatabase logdb;
    DetailsViewDatabase detaildb;
    List<loginTable> tableList;
    LogDatabase localDatabase;
    /**
     * USERID of the first log record, sent as the fourth argument of the preview request.
     */
    String user_token;
    Toolbar toolbar;
    /**
     * Shared by the preview and logout callbacks: each onStart creates it and the matching
     * onFinish dismisses it.
     */
    ProgressDialog load;
    String androidId;
    /**
     * Base host from Dcpglobal, used both inside the https URLs and as a separate argument to the
     * async tasks.
     */
    String host;
    TextView head, type_of_entery;
    List<DetailViewTable> list;
    Button maininfo,his;
    TextView doc_name;

    String[] item,qunty,rate,unit;
    ListView listview;
    /**
     * html is the decoded preview markup; base64Html is its UTF-8 bytes in base64, the form
     * loadPreview expects on the first load and on every redirected navigation.
     */
    String html,base64Html;
    WebView wv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_view);
        //....intialize layout....
        maininfo=findViewById(R.id.main);
        his=findViewById(R.id.history);
        doc_name=findViewById(R.id.dconum);
        type_of_entery=findViewById(R.id.type_entry);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //....intialize string....
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        host = new Dcpglobal().getWeb_url();
        //....intialize database....
        settingDatabase = new SettingDatabase(getApplicationContext());
        detaildb = new DetailsViewDatabase(getApplicationContext());
        localDatabase = new LogDatabase(getApplicationContext());
        //...ImageView-Logo....
        ImageView logoimg = toolbar.findViewById(R.id.imageView2);
        wv=findViewById(R.id.webview);

        // Requires at least one log record; get(0) on an empty list throws
        // IndexOutOfBoundsException and onCreate fails.
        List<LogData> logData = localDatabase.getAllRecords();
        user_token=logData.get(0).getUSERID();
        // The logo is stored as hex text; values of 10 characters or fewer are skipped and the
        // layout's default image stays.
        if (logData.get(0).getCOMPANYLOGO().length()>10)
        {
            byte[] bytesArr = hexStringToByteArray(logData.get(0).getCOMPANYLOGO());
            // decodeByteArray returns null for bytes that are not an image, which leaves the
            // ImageView empty.
            Bitmap bm = BitmapFactory.decodeByteArray(bytesArr, 0, bytesArr.length);
            logoimg.setImageBitmap(bm);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);

        toggle.syncState();

        final NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        //....object and fetch user name....
        logdb = new loginDatabase(getApplicationContext());
        tableList = logdb.getAllRecords();
        View headerView = navigationView.inflateHeaderView(R.layout.nav_header_home);
        TextView tv_head = headerView.findViewById(R.id.tVhead);
        // Also requires at least one row in the login table.
        tv_head.setText(tableList.get(0).getUname());

        // The request runs asynchronously, so the listeners below are in place before its callback
        // updates the views.
        preview();//function called to fetch data from servers
        his.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent next=new Intent(PreView.this,History.class);
                startActivity(next);
                // finish() keeps this preview out of the back stack once History opens.
                finish();
            }
        });
        maininfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dcpglob global = new dcpglob();
                String pending = global.getIspending();
                // A flag of "yes" in any letter case returns to the pending list; any other value
                // goes to the approved-document details.
                if (pending.equalsIgnoreCase("yes")) {
                    Intent intent = new Intent(PreView.this, PendingDocmunetApprovalMainActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    Intent intent = new Intent(PreView.this, ApprovedDocDtl.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        head = findViewById(R.id.text);
        Dcptoe global = new Dcptoe();
        head.setText(global.getToe());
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
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.home) {
            Intent home = new Intent(PreView.this, Home.class);
            startActivity(home);
        } else if (id == R.id.pendApp) {
            Intent intent = new Intent(PreView.this, PendingApprovals.class);
            startActivity(intent);
        } else if (id == R.id.deletedoc) {
            // nothing to do here
        } else if (id == R.id.extapp) {
            new AlertDialog.Builder(PreView.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Starting the home launcher puts the app in the background without
                            // finishing this activity.
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }

                    })
                    .setNegativeButton("No", null)
                    .show();

        } else if (id == R.id.setup) {
            Intent intent = new Intent(PreView.this, SetupInner.class);
            startActivity(intent);
        }else if(id == R.id.notification){
            Intent intent = new Intent(PreView.this, NotificationSetting.class);
            startActivity(intent);
        } else if (id == R.id.logout) {
            logout();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as selected.
        return true;
    }

    /**
     * Logs out locally only: on "Yes" it clears the login and log tables and starts Splash, and
     * CLEAR_TASK with NEW_TASK removes every activity of the task, this one included.
     */
    void logout() {
        new AlertDialog.Builder(PreView.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Logout")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logdb.deleteALL();
                        localDatabase.deleteALL();
                        Intent splash = new Intent(PreView.this, Splash.class);
                        splash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(splash);

                    }

                })
                .setNegativeButton("No", null)
                .show();
    }


    /**
     * Sends the logout payload to the LogOut service. Only a reply containing "Successfully Logged
     * Out" clears the local tables and opens a login screen; any other reply, null included, just
     * shows the connection toast.
     */
    void getLogoutJson() {
        String logoutJson = LogoutJsonCreate();
        LogOutAsync logOutAsync = new LogOutAsync(getApplicationContext(), new AsyncCallback() {
            @Override
            public void onStart() {
                load = ProgressDialog.show(PreView.this,"","Logging you out..");
            }

            @Override
            public void onFinish(String res) {
                Log.e("logout api",""+res);
                load.dismiss();
                if(res!=null && res.contains("Successfully Logged Out")){
                    PreView.this.finish();
                    localDatabase.deleteALL();
                    loginDatabase logindb=new loginDatabase(PreView.this.getApplicationContext());
                    logindb.deleteALL();
                    Toast.makeText(PreView.this,"Logout Successfull",Toast.LENGTH_LONG).show();
                    // With two or more stored enterprise settings the enterprise login opens; with
                    // one or none, the plain login.
                    if (settingDatabase.getCount()>1) {
                        Intent logout = new Intent(PreView.this, LoginWithEnterPrise.class);
                        startActivity(logout);
                    }else{
                        Intent logout = new Intent(PreView.this, LoginActivity.class);
                        startActivity(logout);
                    }
                }else{
                    Toast.makeText(PreView.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                }

            }
        });
        logOutAsync.execute("https://" + host + "/farvisionmobileapp/wcfservices/Service1.svc/LogOut",host,logoutJson);

    }

    /**
     * Builds the logout body from the first log record's database fields and financial year, plus
     * the user name from Dcpglobal and the device's Android ID.
     */
    String LogoutJsonCreate() {
        try {
            List<LogData> logData = localDatabase.getAllRecords();
            JSONObject jsonLogMain = new JSONObject();
            jsonLogMain.put("DbProvider", logData.get(0).getDBPROVIDER());
            jsonLogMain.put("DbServer", logData.get(0).getDBSERVER());
            jsonLogMain.put("DbName", logData.get(0).getDBNAME());
            jsonLogMain.put("DbUser", logData.get(0).getDBUSER());
            jsonLogMain.put("DbPassword", logData.get(0).getDBPASSWORD());
            jsonLogMain.put("Finyr", logData.get(0).getFINYR());
            String temp = logData.get(0).getUSERID();
            // Drops everything up to the first underscore: "ab_123" becomes "123". With no
            // underscore, indexOf gives -1, so substring(0) keeps the whole id.
            temp = temp.substring(temp.indexOf("_") + 1);
            jsonLogMain.put("UserId", temp);
            Dcpglobal global = new Dcpglobal();
            String username = global.getU_name();
            jsonLogMain.put("UserName",username );
            jsonLogMain.put("PIN", androidId);
            return (jsonLogMain.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns null on a JSON error, and the caller sends that null on as the body.
            return null;
        }

    }
    /**
     * Produces {"DocumentNo":dno,"TypeOfEntry":toe}, the inner request body for the preview call.
     */
    String createNext(String dno, String toe) {
        try {

            JSONObject jsonInput = new JSONObject();
            jsonInput.put("DocumentNo", dno);
            jsonInput.put("TypeOfEntry", toe);

            return (jsonInput.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Re-parses the given JSON and nests it under "Args": {"DocumentNo":"D1","TypeOfEntry":"PO"}
     * becomes {"Args":{"DocumentNo":"D1","TypeOfEntry":"PO"}}. Returns null if the input does not
     * parse.
     */
    String jsonArgs(String data) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject args = new JSONObject(data);
            jsonObject.put("Args", args);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the document number and entry type from the global holders, so whatever screen opened
     * this activity must have set them first.
     */
    void preview() {
        dcpglob document = new dcpglob();
        String docNo = document.getDocNo();
        Dcptoe entry = new Dcptoe();
        String toe = entry.getToe();
        String json = createNext(docNo, toe);
        String args = jsonArgs(json);
        PreviewAsyncs previewAsync = new PreviewAsyncs(PreView.this, new AsyncCallback() {

            @Override
            public void onStart() {
                load = ProgressDialog.show(PreView.this, "", "Loading Preview Please Wait....");
            }

            @Override
            public void onFinish(String res) {

                load.dismiss();
                // A null reply is treated as a network failure.
                if (res != null) {

                    Log.e("PreView ", "" + res);
                    try {
                        // The reply is nested, and each level is read with getString and parsed
                        // again: PreviewDocumentResult holds success and data, and data holds the
                        // document fields.
                        JSONObject parentObject = new JSONObject(res);
                        String jsonPreview = parentObject.getString("PreviewDocumentResult");
                        JSONObject childObject = new JSONObject(jsonPreview);
                        String success = childObject.getString("success");
                        // success is compared as text, so "true" in any letter case counts as
                        // success.
                        if (success.equalsIgnoreCase("true")) {
                            String data = childObject.getString("data");
                            JSONObject jsondata = new JSONObject(data);
                            Log.e("Test Error", "" + jsondata.toString());
                            String doc_No=jsondata.getString("DocumentNo");
                            doc_name.setText(doc_No);
                            String type_entry=jsondata.getString("TypeOfEntry");
                            type_of_entery.setText(type_entry);
                            String hexHtml = jsondata.getString("PreviewHTML");
                            Log.e("Hex_STRING",""+hexHtml);
                                try {
                                    // new String(bytes) decodes with the platform default charset;
                                    // the result is then re-encoded as UTF-8 and base64 so
                                    // loadData with "base64" receives the markup unchanged,
                                    // including characters such as '#' and '%'.
                                    byte[] bytes = hexStringToByteArray(hexHtml);
                                    Log.e("ARRAY_SIZE",""+bytes.length);
                                    html = new String(bytes);
                                    base64Html = Base64.encodeToString(html.getBytes("UTF-8"), Base64.DEFAULT);
                                    Log.e("HTML_STRING",""+html);
                                    wv.setVisibility( View.VISIBLE);
                                    WebSettings webSetting = wv.getSettings();
                                    webSetting.setUseWideViewPort(true);
                                    webSetting.setLoadWithOverviewMode(true);
                                    webSetting.setJavaScriptEnabled(true);
                                    webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
                                    // These file-URL setters exist only from API 16; this check
                                    // applies them from API 17 upward.
                                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                                        webSetting.setAllowUniversalAccessFromFileURLs(false);
                                        webSetting.setAllowFileAccessFromFileURLs(false);
                                    }
                                    // The client is installed before the first load so that every
                                    // later navigation goes through PreviewClient.
                                    wv.setWebViewClient(new PreView.PreviewClient());
                                    loadPreview(base64Html);
                                } catch (Exception e) {
                                    Log.e("Hex Exceptions",""+ e.getMessage());
                                    Toast.makeText(PreView.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                            // On a false success flag the server's message is shown, and the
                            // WebView stays hidden unless an earlier load made it visible.
                            String message = childObject.getString("message");

                            Toast.makeText(PreView.this, "" + message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("Preview Error",""+e.getMessage());
                    }
                } else {

                    Toast.makeText(PreView.this, "Please Check Your Network Connection....", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // Arguments in order: endpoint URL, host, the wrapped "Args" body and the user token.
        previewAsync.execute("https://" + host + "/FarvisionMobileAppAPIService/ApprovalAppService.svc/PreviewDocument", host, args, user_token);

    }
    // Decodes a hex string into its bytes, two hex digits per byte
   public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        // An odd length leaves one character over, and reading s.charAt(i+1) for it throws
        // StringIndexOutOfBoundsException.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Worked example: "4A" gives (4 << 4) + 10 = 74. A non-hex character makes
            // Character.digit return -1, which silently produces a wrong byte.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }
    // Keeps the preview on screen: any navigation reloads the loaded document instead
    private class PreviewClient extends WebViewClient
    {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            loadPreview(base64Html);
            // Returning true cancels the requested navigation, so links inside the preview never
            // leave it.
            return true;
        }
    }
    void loadPreview(String html)
    {
        // The MIME type carries the charset, and the "base64" encoding tells the WebView to decode
        // the data before rendering.
        wv.loadData(html, "text/html; charset=utf-8", "base64");
    }
}
