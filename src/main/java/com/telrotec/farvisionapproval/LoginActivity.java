/*
 * Signs the user in against the enterprise chosen in the saved settings. A click checks the two
 * fields, then authenticate builds the request through jsonCreate, which picks the settings row
 * and resolves the host. Only then is the URL formed. On a successful reply, the token, logo and
 * role flags are stored as the session record and the typed credentials as a login row, then
 * pending approvals opens.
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.dellpc.networklib.NetWrk.AsyncCallback;
import com.example.dellpc.networklib.NetWrk.LogInAsync;
import com.telrotec.farvisionapproval.DataBase.LogData;
import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingData;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;
import com.telrotec.farvisionapproval.Global.Dcpglobal;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {


    /**
     * phoneNumber, enterPrisename and current_db are filled by jsonCreate from the chosen settings
     * row.
     */
    String phoneNumber;

    /*--database object---*/
    LogDatabase logDatabase;
    LogData logData;
    /*--database object end---*/

    String enterPrisename;


    ProgressDialog load;
    /*---DbDetails---*/
    String current_db = "";
    /**
     * host stays empty until getUrl runs inside jsonCreate.
     */
    String host = "";
    String error = "";
    /*---DbDetails end----*/
    Button login;

    /*---EditText---*/
    private EditText mPassword;
    private EditText mUserName;
    private AutoCompleteTextView mEmailView;
    private View mProgressView;
    private View mLoginFormView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        assign();
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; spaces count as content.
                if (mUserName.getText().length() > 0 && mPassword.getText().length() > 0) {
                    authenticate(mUserName.getText().toString(), mPassword.getText().toString());
                } else {
                    Toast.makeText(LoginActivity.this, "Enter Proper Information", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    void assign() {
        mPassword = findViewById(R.id.password);
        mUserName = findViewById(R.id.username);
        login = findViewById(R.id.btlogin);
    }

    /**
     * jsonCreate must run first, because it sets current_db and host, and the URL on the following
     * line uses host. userId is final so the callback can store it.
     */
    void authenticate(final String userId, String password) {
        String json = jsonCreate(userId, password);
        String args = jsonArgs(json);
        final String url = "https://" + host + "/FarvisionMobileAppAPIService/UserAuthenticationAppService.svc/UserAuthentication";
        LogInAsync loginAsync = new LogInAsync(this, new AsyncCallback() {
            @Override
            public void onStart() {
                load = ProgressDialog.show(LoginActivity.this, "", "Logging you in...");
            }

            @Override
            public void onFinish(String result) {
                load.dismiss();
                // A null result means no reply arrived and is reported as a connectivity problem.
                if (result != null) {
                    try {
                        JSONObject reader = new JSONObject(result);
                        if (reader.has("UserAuthenticationResult")) {
                            // The result field holds a JSON string and is parsed again.
                            reader = new JSONObject(reader.getString("UserAuthenticationResult"));
                            if (reader.getString("success").equalsIgnoreCase("true")) {
                                logDatabase = new LogDatabase(LoginActivity.this);
                                logData = new LogData();
                                // UserToken and CompanyLogo are read with getString, so if either
                                // is missing a JSONException is thrown, a server-error toast
                                // appears and nothing is stored. The three flags default to "".
                                JSONObject data = new JSONObject(reader.getString("data"));
                                logData.setUSERID(data.getString("UserToken"));
                                logData.setDBNAME(current_db);
                                logData.setCOMPANYLOGO(data.getString("CompanyLogo"));
                                // DBPROVIDER holds the enterprise name from the settings row, and
                                // DBUSER holds the typed user id.
                                logData.setDBPROVIDER(enterPrisename);
                                logData.setDBUSER(userId);
                                logData.setISHOD(data.optString("IsHOD"));
                                logData.setISTEAMLEAD(data.optString("IsTeamLead"));
                                logData.setISNOTIFICATION(data.optString("IsNotificationActive"));
                                logDatabase.insertLSPRecord(logData);
                                    /*---insert into class--*----*/

                                loginTable logintable = new loginTable();
                                // The login row keeps the typed credentials with the database,
                                // host and enterprise; Home reads this table's first row for the
                                // header name.
                                logintable.setUname(mUserName.getText().toString());
                                logintable.setPass(mPassword.getText().toString());
                                logintable.setDbname(current_db);
                                logintable.setUrl(host);
                                logintable.setEname(enterPrisename);
                                loginDatabase logdb = new loginDatabase(getApplicationContext());
                                logdb.insertLSPRecord(logintable);
                                // finish() removes the login screen so back does not return to it.
                                Intent home = new Intent(LoginActivity.this, PendingApprovals.class);
                                startActivity(home);
                                finish();

                            } else {
                                error = reader.getString("message");
                                Toast.makeText(LoginActivity.this, "" + error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, "Server Side Error", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Log.e("JsonException Login", "" + e.getMessage());
                        e.printStackTrace();
                        Toast.makeText(LoginActivity.this, "Server Side Error", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Log.e("Return", "No return");
                    Toast.makeText(LoginActivity.this, "Please Check Your Internet Connection...\n Try Again.....", Toast.LENGTH_LONG).show();


                }
            }
        });
        loginAsync.execute(url, host, args);

    }

    /**
     * Wraps the credentials object under "Args". Returns null if building it fails.
     */
    String jsonArgs(final String json) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("Args", new JSONObject(json));
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("Final object error", "" + e.getMessage());

        }
        return null;
    }

    /**
     * Builds the credentials object and, as a side effect, chooses the settings row that sets
     * current_db, phoneNumber, enterPrisename and host.
     */
    String jsonCreate(String usrName, String pass) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("UserName", usrName);
            obj.put("Password", pass);
            SettingDatabase sdb = new SettingDatabase(this);
            // With several saved settings, the row whose E_name matches Dcpglobal's is used. If
            // none matches, phoneNumber keeps its previous value, null on a first attempt, and
            // org.json drops a key put with null, so MobileNo is left out.
            if (sdb.getCount() > 1) {
                Dcpglobal dcp = new Dcpglobal();
                current_db = dcp.getE_name();
                for (SettingData row : sdb.getAllRecords()) {
                    if (row.getE_name().equals(current_db)) {
                        phoneNumber = row.getPhone();
                        enterPrisename = row.getA_name();
                    }
                }
                obj.put("DBName", current_db);
                getUrl();

            } else {
                List<SettingData> records = sdb.getAllRecords();
                // With one row, that row is used; with none, current_db stays "" and the host
                // lookup uses the empty name.
                for (int i = 0; i < records.size(); i++) {
                    current_db = records.get(i).getE_name();
                    phoneNumber = records.get(i).getPhone();
                    enterPrisename = records.get(i).getA_name();
                    Log.e("Log Single", "" + phoneNumber);
                }
                obj.put("DBName", current_db);
                getUrl();
            }
            obj.put("MobileNo", phoneNumber);
            // The device identifier is sent as Pin.
            obj.put("Pin", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            return obj.toString();
        } catch (JSONException e) {
            e.fillInStackTrace();
            return null;
        }
    }

    /**
     * Resolves the host for current_db and passes it to Dcpglobal.
     */
    void getUrl() {
        SettingDatabase sdb = new SettingDatabase(this);
        host = sdb.getUrlFromEname(current_db);
        new Dcpglobal().setWeb_url(host);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.test, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Opening settings also closes the login screen.
            Intent setting = new Intent(LoginActivity.this, SettingActivity.class);
            startActivity(setting);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
