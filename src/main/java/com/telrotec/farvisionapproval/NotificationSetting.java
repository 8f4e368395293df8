/*
 * Screen that lets the signed-in user switch approval notifications on or off for their
 * enterprise. onCreate reads the first stored session for the token, database name, notification
 * flag and hex logo, the first stored login for the user name, and the enterprise's host and phone
 * from SettingDatabase. getUrl must run after current_db is set, since it looks the host up by
 * that value. The button copies the switch state into on_off and calls setNotification, which
 * builds the body through JsonCreate and jsonArgs, posts it with NotifyAsync and, on success,
 * writes the new flag back to LogDatabase. The drawer moves to other screens, sends the app to the
 * home screen, or logs out.
 */
package com.telrotec.farvisionapproval;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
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
import com.example.dellpc.networklib.NetWrk.NotifyAsync;
import com.telrotec.farvisionapproval.DataBase.LogData;
import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;
import com.telrotec.farvisionapproval.GCM.GcmDatabaseHandler;
import com.telrotec.farvisionapproval.Global.Dcpglobal;
import com.telrotec.farvisionapproval.View.PendingApprovalAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSetting extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set from the switch just before each request; it is sent as ActivateNotification and decides
     * which flag is stored on success.
     */
    boolean on_off=true;
    ListView list;
    Button button_next,button_prev;
    String[] typeEntry,amt,toecnt;
    /**
     * Session token from login, passed to NotifyAsync as its fourth argument.
     */
    String user_token=" ";
    LogDatabase ldb;
    int prev=-5;
    int endindex=0;
    String e_name;
    String totelrecord="0";
    PendingApprovalAdapter padapt;
    SwitchCompat switchCompat;
    Button notification;

    //Prgress Dialog
    ProgressDialog load;
    loginDatabase logdb;
    List<loginTable> tableList;
    /**
     * androId is the device ANDROID_ID sent as Pin; phone_num is the enterprise phone looked up by
     * label.
     */
    String user_name,phone_num,androId,noti,log_user;
    SettingDatabase sdb;
    TextView textView_enterprise;
    /**
     * host is found in SettingDatabase by current_db and used to build the request URL.
     */
    String host,current_db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the drawer to the toolbar icon, and syncState makes the icon match the
        // drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ImageView logo= toolbar.findViewById(R.id.imageView2);
        //getting user_Token from local database
        androId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        ldb=new LogDatabase(getApplicationContext());
        sdb=new SettingDatabase(getApplicationContext());
        List<LogData> user_detail=ldb.getAllRecords();
        // Only record 0 is read, so a stored session is a precondition: get(0) throws on an empty
        // list.
        user_token=user_detail.get(0).getUSERID();
        current_db=user_detail.get(0).getDBNAME();
        noti=user_detail.get(0).getISNOTIFICATION();

        //Setting Logo image
        if(user_detail.get(0).getCOMPANYLOGO().length()>10) {
            String hex = user_detail.get(0).getCOMPANYLOGO();
            byte[] logoBytes = hexStringToByteArray(hex);
            Bitmap logoBitmap = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);
            logo.setImageBitmap(logoBitmap);
        }

        // Get User Name in Side bar
        logdb=new loginDatabase(getApplicationContext());
        tableList=logdb.getAllRecords();
        View header=navigationView.inflateHeaderView(R.layout.nav_header_home);
        TextView name= header.findViewById(R.id.tVhead);
        // The header is inflated in code, and its name comes from the first stored login row.
        name.setText(tableList.get(0).getUname());
        user_name=tableList.get(0).getUname();

        //initialization
        textView_enterprise= findViewById(R.id.noti_text);
        switchCompat= findViewById(R.id.switch_noti);
        notification= findViewById(R.id.noti_btn);
        // Runs after current_db has been set from the session; the same host is then stored in
        // Dcpglobal again just below.
        getUrl();
        Dcpglobal host_url=new Dcpglobal();
        host_url.setWeb_url(host);
        /// For notification
        e_name=user_detail.get(0).getDBPROVIDER();
        textView_enterprise.setText(user_detail.get(0).getDBPROVIDER());
        // The phone is found by the label that login saved as DBPROVIDER.
        phone_num=sdb.getphoneFromEname(e_name);
        Log.e("Phone Number",""+phone_num);
        // Only "false", in any case, unchecks the switch; any other value, including the empty
        // string optString gives, checks it.
        if(noti.equalsIgnoreCase("false")){
            switchCompat.setChecked(false);
        }else
            switchCompat.setChecked(true);

       notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is read when the button is pressed, so toggling it alone sends
                // nothing.
                if(switchCompat.isChecked())
                    on_off=true;
                else
                    on_off=false;

                setNotification();
            }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer before leaving the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else
            super.onBackPressed();

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Home, pending approvals and setup open new screens on top; the deletedoc and
        // notification items do nothing, and every branch closes the drawer.
        if (id == R.id.home) {
            Intent intent=new Intent(NotificationSetting.this,Home.class);
            startActivity(intent);

        } else if(id == R.id.pendApp){
            Intent intent=new Intent(NotificationSetting.this,PendingApprovals.class);
            startActivity(intent);
        }else if(id == R.id.deletedoc){

        }else if(id ==R.id.notification){

        }else if(id == R.id.extapp){
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(NotificationSetting.this);
                // Setting Dialog Title
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Exit")
                        .setMessage("Are you sure you want to exit?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // Exit starts the launcher with a HOME intent, which moves the app
                                // to the background without finishing this screen.
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        }).setNegativeButton("No", null).show();
        }else if(id ==R.id.setup){
            Intent intent=new Intent(NotificationSetting.this,SetupInner.class);
            startActivity(intent);

        }else if(id ==R.id.logout){
            logout();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }



    void logout(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(NotificationSetting.this);
        // Setting Dialog Title
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Both login and session tables are cleared, then Splash starts with
                        // CLEAR_TASK and NEW_TASK so every screen in the task is removed.
                        logdb.deleteALL();
                        ldb.deleteALL();
                        Intent intent = new Intent(NotificationSetting.this, Splash.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |  Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                }).setNegativeButton("No", null).show();
    }

    // For Getting args Json removing slashes
    String jsonArgs(String json2){
        // Wraps the body as {"Args":{...}} in the same way as the login screen, returning null on
        // JSONException.
        try{
            JSONObject finalObjects=new JSONObject();
            JSONObject bodyObject=new JSONObject(json2);
            finalObjects.put("Args",bodyObject);
            return finalObjects.toString();
        }catch (JSONException ex){
            ex.printStackTrace();
            return null;
        }
    }

    // Creating Json
    String JsonCreate(){

        // The body holds the user name, enterprise phone, device id as Pin, DeviceOS as the number
        // 1, the switch state and the stored push token from GcmDatabaseHandler; it returns null
        // if a put fails.
        JSONObject json=new JSONObject();
        try {
            json.put("UserName",user_name);
            json.put("MobileNo",phone_num);
            json.put("Pin",androId);
            json.put("ApplicationId","YOUR_APPLICATION_ID");
            json.put("DeviceOS",1);
            json.put("ActivateNotification",on_off);
            GcmDatabaseHandler gcmDatabaseHandler=new GcmDatabaseHandler(this);
            json.put("DeviceToken",gcmDatabaseHandler.getGcmid());
            return json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    void setNotification(){
        String main_Json,json_to_send;
        main_Json=JsonCreate();
        json_to_send=jsonArgs(main_Json);
        NotifyAsync notifyAsync=new NotifyAsync(this, new AsyncCallback() {
            @Override
            public void onStart() {
                // Shown on start and dismissed first in onFinish, whatever the result.
                load= ProgressDialog.show(NotificationSetting.this, "", "Please Wait..............");
            }

            @Override
            public void onFinish(String result) {
                load.dismiss();
                Log.e("Json REcive Noti",""+result);
                try{
                    if(result!=null){
                        JSONObject resultObj=new JSONObject(result);
                        if(resultObj.has("UserNotificationSetupResult")){
                            JSONObject jsonObject=new JSONObject(resultObj.getString("UserNotificationSetupResult"));
                            // On success the stored flag is set to match on_off for this user and
                            // database, so onCreate shows the same switch state next time.
                            if(jsonObject.getString("success").equalsIgnoreCase("true")){
                                String status=jsonObject.getString("message");
                                if(on_off){
                                    ldb.updateNotification("true",user_name,current_db);
                                }else
                                    ldb.updateNotification("false",user_name,current_db);

                                Toast.makeText(NotificationSetting.this, ""+status, Toast.LENGTH_SHORT).show();
                            }else {
                                String status=jsonObject.getString("message");
                                Toast.makeText(NotificationSetting.this, ""+status, Toast.LENGTH_SHORT).show();

                            }

                        }else {
                            Toast.makeText(NotificationSetting.this, R.string.Server_error, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // A null result means no reply and gives the network error message.
                        Toast.makeText(NotificationSetting.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException j){
                    j.printStackTrace();
                    Log.e("Approving Error",""+j.getMessage());
                    Toast.makeText(NotificationSetting.this, R.string.Server_error, Toast.LENGTH_SHORT).show();
                }

            }
        });

        String url="https://"+host+"/FarvisionMobileAppAPIService/UserNotificationSetupAppService.svc/UserNotificationSetup";
        // NotifyAsync receives the URL, the bare host, the wrapped body and the session token, in
        // that order.
        notifyAsync.execute(url,host,json_to_send,user_token);
    }

    //Get url
    void getUrl(){
        // Looks the host up by the session's database name, the same settings value login sent as
        // DBName.
        SettingDatabase settingDatabase=new SettingDatabase(this);
        host=settingDatabase.getUrlFromEname(current_db);
        Log.e("Host",""+host);
        Dcpglobal host_url=new Dcpglobal();
        host_url.setWeb_url(host);

    }
    //CONVERT HEXstring to BYte[]
    public static byte[] hexStringToByteArray(String s) {
        // Reads two hex digits per byte and so expects an even-length string; 20 characters give a
        // 10-byte array.
        int len = s.length();
        byte[] b = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The high digit is shifted left four bits and the low digit added; "1A" gives 16 + 10
            // = 26, and "FF" gives 255, which the byte cast turns into -1.
            b[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return b;
    }
}
