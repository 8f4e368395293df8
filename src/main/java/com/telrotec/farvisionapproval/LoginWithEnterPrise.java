/*
 * Lets a user pick an enterprise from the locally stored settings and sign in against that
 * enterprise's host. onCreate wires the views, fills the spinner through getDatabase and
 * setSpinnerValue, and the spinner listener copies the chosen row's database name, host, phone and
 * label into fields that authenticate and jsonCreate read later. On a successful reply the session
 * goes into LogDatabase and the typed credentials with the host go into loginDatabase, after which
 * PendingApprovals is started and this screen finishes. The options menu leads to SettingActivity
 * instead.
 */
package com.telrotec.farvisionapproval;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.dellpc.networklib.NetWrk.AsyncCallback;
import com.example.dellpc.networklib.NetWrk.LogInAsync;
import com.telrotec.farvisionapproval.DataBase.LogData;
import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingData;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginWithEnterPrise extends AppCompatActivity {
    Button btn;
    Spinner spinner;
    /**
     * Phone of the selected enterprise row, sent as MobileNo in the login body.
     */
    String phone;
    EditText usernm,passwd;
    //LOG IN JSON
    String error;

    //Database
    LogDatabase logDatabase;
    LogData logData;
    /**
     * Database value of the chosen row, from getE_name; it stays null until a real row is picked
     * and is both sent as DBName and saved with the session.
     */
    String current_db;
    /**
     * Host of the chosen row; picking the first spinner row sets it to the placeholder text, which
     * the login button checks for.
     */
    String current_url;
    SettingDatabase settingDatabase;
    List<SettingData> data;
    /**
     * Parallel arrays indexed by spinner position: index 0 is the placeholder row and index i
     * holds settings record i-1.
     */
    String[] enterprisedb;
    String[] enterprisenm;
    String[] url;
    String[] ph;
    ProgressDialog load;
    /**
     * Label of the chosen row, saved as DBPROVIDER and Ename after login.
     */
    String enterpise;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_enter_prise);
        // assign must run first, because setSpinnerValue sets the adapter on the spinner it finds.
        assign();
        getDatabase();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; otherwise only a toast is shown and no request is
                // made.
                if(usernm.getText().toString().length()>0 && passwd.getText().toString().length()>0){
                    // No enterprise is selected when none has been set up yet
                    if(current_url==null || current_url.equalsIgnoreCase("Select Enterprise Name")){
                        Toast.makeText(LoginWithEnterPrise.this, "Please Select Enterprise Name", Toast.LENGTH_SHORT).show();
                    }else
                        authenticate(usernm.getText().toString(),passwd.getText().toString());
                }else
                    Toast.makeText(LoginWithEnterPrise.this, "Please Entry Proper Value", Toast.LENGTH_SHORT).show();
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Placeholder row: only current_url is replaced, so the button refuses to log in,
                // while current_db, phone and enterpise keep any earlier pick.
                if(enterprisenm[position].equalsIgnoreCase("Select Enterprise Name")) {
                    current_url=url[position];
                    Toast.makeText(LoginWithEnterPrise.this, "Select Enterprise Name", Toast.LENGTH_SHORT).show();
                } else{
                    // A real row copies all four values at this position; position 2, for example,
                    // takes the second stored settings record.
                    current_db=enterprisedb[position];
                    current_url=url[position];
                    phone=ph[position];
                    enterpise=enterprisenm[position];
                    Log.e("Phone LWP",""+phone);
                    Toast.makeText(LoginWithEnterPrise.this, ""+current_url, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    void assign(){
        btn= findViewById(R.id.logbtn);
        spinner= findViewById(R.id.spinerlog);
        usernm= findViewById(R.id.input_username);
        passwd= findViewById(R.id.input_password);
    }

    /**
     * Records are loaded only when the count is positive; with none, the arrays stay null and the
     * spinner never gets an adapter, so current_url stays null.
     */
    void getDatabase(){
        settingDatabase=new SettingDatabase(LoginWithEnterPrise.this);
        if(settingDatabase.getCount()>0){
            data=settingDatabase.getAllRecords();
            setSpinnerValue();

        }
    }

    void setSpinnerValue(){
        // Arrays are one longer than the record list to hold the placeholder; three records give
        // length 4 with records at 1 to 3, and ph[0] stays null.
        enterprisedb=new String[data.size()+1];
        enterprisenm=new String[data.size()+1];
        url=new String[data.size()+1];
        ph=new String[data.size()+1];
        enterprisenm[0]="Select Enterprise Name";
        url[0]="Select Enterprise Name";
        enterprisedb[0]="Nothing";
        for(int i=1;i<data.size()+1;i++){
            // The getE_name value becomes the database name sent to the server, while the
            // getA_name value is the label the spinner shows.
            enterprisedb[i]=data.get(i-1).getE_name();
            url[i]=data.get(i-1).getUrl();
            enterprisenm[i]=data.get(i-1).getA_name();
            ph[i]=data.get(i-1).getPhone();
            Log.e("Url",""+url[i]);
        }

        // The adapter shows enterprisenm directly, so a spinner position is also an index into the
        // other three arrays.
        ArrayAdapter adapter = new ArrayAdapter<String>(LoginWithEnterPrise.this,
                R.layout.support_simple_spinner_dropdown_item, enterprisenm);
        spinner.setAdapter(adapter);
    }

    //LOG IN JSON

    void authenticate(final String username,String passd){
        String json,args;
        // The credential object is built first and then wrapped under "Args"; a JSONException in
        // either step leaves args null.
        json=jsonCreate(username,passd);
        args=jsonArgs(json);

        LogInAsync login=new LogInAsync(this, new AsyncCallback() {
            @Override
            public void onStart() {
                // The dialog stays up until onFinish dismisses it, before the result is inspected.
                load= ProgressDialog.show(LoginWithEnterPrise.this, "", "Logging you in...");

            }

            @Override
            public void onFinish(final String result) {
                load.dismiss();
                if(result!=null){
                    try{
                        JSONObject rootObject=new JSONObject(result);
                        // Expected reply: UserAuthenticationResult holds a JSON string with
                        // success, message and data, and data holds UserToken, CompanyLogo and the
                        // optional role and notification flags.
                        if(rootObject.has("UserAuthenticationResult")){
                            final JSONObject statusObj=new JSONObject(rootObject.getString("UserAuthenticationResult"));
                            if(statusObj.getString("success").equalsIgnoreCase("true")){

                                logDatabase=new LogDatabase(LoginWithEnterPrise.this);
                                logData=new LogData();
                                final JSONObject bodyObject=new JSONObject(statusObj.getString("data"));
                                // getString throws if UserToken or CompanyLogo is missing, which
                                // lands in the catch below, while optString gives an empty string
                                // for missing flags.
                                logData.setUSERID(bodyObject.getString("UserToken"));
                                logData.setDBNAME(current_db);
                                logData.setCOMPANYLOGO(bodyObject.getString("CompanyLogo"));
                                logData.setDBPROVIDER(enterpise);
                                logData.setDBUSER(username);
                                logData.setISHOD(bodyObject.optString("IsHOD"));
                                logData.setISTEAMLEAD(bodyObject.optString("IsTeamLead"));
                                logData.setISNOTIFICATION(bodyObject.optString("IsNotificationActive"));
                                logDatabase.insertLSPRecord(logData);
                                // The typed username and password are stored with the enterprise,
                                // database and host; NotificationSetting later reads the user name
                                // from the first of these rows.
                                loginTable loginTableobj=new loginTable();
                                loginTableobj.setUname(usernm.getText().toString());
                                loginTableobj.setPass(passwd.getText().toString());
                                loginTableobj.setEname(enterpise);
                                loginTableobj.setDbname(current_db);
                                loginTableobj.setUrl(current_url);
                                loginDatabase loginDb=new loginDatabase(getApplicationContext());
                                loginDb.insertLSPRecord(loginTableobj);
                                Intent intent=new Intent(LoginWithEnterPrise.this,PendingApprovals.class);
                                startActivity(intent);
                                // Finishing removes the login screen from the back stack once the
                                // session is stored.
                                finish();
                            }else{
                                 error=statusObj.getString("message");
                                Toast.makeText(LoginWithEnterPrise.this, ""+error, Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(LoginWithEnterPrise.this, "Server Side Error", Toast.LENGTH_SHORT).show();
                        }
                    }catch (JSONException jsExcep){
                        Log.e("JsonException Login",""+jsExcep.getMessage());
                        jsExcep.printStackTrace();
                        Toast.makeText(LoginWithEnterPrise.this, "Server Side Error", Toast.LENGTH_SHORT).show();

                    }
                }else{
                    // A null result means no reply came back at all.
                    Log.e("Return","No return");
                    Toast.makeText(LoginWithEnterPrise.this, "Please Try Again.....", Toast.LENGTH_LONG).show();
                }
            }
        });

        String url="https://"+current_url+"/FarvisionMobileAppAPIService/UserAuthenticationAppService.svc/UserAuthentication";
        // LogInAsync receives the full URL, the bare host and the wrapped body, in that order.
        login.execute(url,current_url,args);
    }

    /**
     * Reparses the body string and nests it as an object, giving {"Args":{...}} rather than a
     * quoted string; it returns null on JSONException.
     */
    String jsonArgs(String json2){
        try{
            JSONObject finalObjects=new JSONObject();
            JSONObject bodyObject=new JSONObject(json2);
            finalObjects.put("Args",bodyObject);
            return finalObjects.toString();
        }catch (JSONException ex){
            ex.printStackTrace();
            Log.e("Final object error",""+ex.getMessage());
            return null;
        }
    }



    /**
     * Builds the login object from the typed values, the selected database and phone, and the
     * device ANDROID_ID as PIN; it returns null when a put fails.
     */
    String jsonCreate(String username,String password){
        try {
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            JSONObject json=new JSONObject();
            json.put("UserName",username);
            json.put("Password",password);
            json.put("DBName",current_db);
            json.put("MobileNo",phone);
            json.put("PIN",android_id);
            return json.toString();
        }catch (JSONException es){
            es.fillInStackTrace();
        }return null;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.test, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent intent=new Intent(LoginWithEnterPrise.this,SettingActivity.class);
            startActivity(intent);
            // The settings screen replaces this one instead of sitting on top of it.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
