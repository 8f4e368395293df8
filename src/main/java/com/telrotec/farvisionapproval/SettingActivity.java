/*
 * Collects an enterprise setup (a name, an enterprise field, a URL and a ten-character phone) from
 * four text fields and stores it as a record through SettingDatabase, up to ten records. Three
 * buttons share one flow: read and trim the fields, check the phone length, reject a duplicate
 * enterprise/URL pair, check the record count, then insert. The two save buttons then clear both
 * login tables and open LoginWithEnterPrise when more than one record exists, or LoginActivity
 * otherwise. The plus button only inserts and empties the form. assign() must run before any
 * listener is attached, because it binds the views and creates the shared data objects.
 */
package com.telrotec.farvisionapproval;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingData;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;

public class SettingActivity extends AppCompatActivity {
/**
 * login is bound separately to R.id.bt2 in onCreate; the other views are bound in assign().
 */
Button button_add,login;
    EditText uname, ename, url,phone;
    /**
     * Hold the trimmed input of the latest click; each handler overwrites all four before it uses
     * them.
     */
    String unm, enm,Url,Phone;
    ImageButton add_btn,button_edt;
    Intent intent;
    /**
     * One SettingData instance is reused for every insert; each handler sets all four values
     * before calling insertLSPRecord, so nothing from an earlier click carries over.
     */
    SettingData settingData;
   SettingDatabase settingDatabase;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // This has to come first: the listener registrations below dereference button_add, add_btn
        // and button_edt, which stay null until assign() binds them.
        assign();
        login = findViewById(R.id.bt2);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unm = uname.getText().toString().trim();
                enm = ename.getText().toString().trim();
                Url = url.getText().toString().trim();
                Phone = phone.getText().toString().trim();
                 // The length check runs before the emptiness check, so an empty phone field ends
                 // here, and the later Phone.length()>0 test is always true when it is reached.
                 if (Phone.length()!=10){
                    Toast.makeText(SettingActivity.this,"Phone no must be 10 digit",Toast.LENGTH_LONG).show();
                }
               else  if (unm.length() > 0 && enm.length() > 0 && Url.length() > 0 && Phone.length()>0) {
                     int existing;
                    // getCountbyItem is given only the enterprise field and URL, so the name and
                    // phone play no part in the duplicate check.
                    existing=settingDatabase.getCountbyItem(enm,Url);
                    if(existing>0){
                        Toast.makeText(SettingActivity.this, "Already Exist", Toast.LENGTH_LONG).show();
                    }
                    else {
                        settingData.setA_name(unm);
                        settingData.setE_name(enm);
                        settingData.setUrl(Url);
                        settingData.setPhone(Phone);
                         // The count is read before inserting: with 9 stored records the insert
                         // proceeds and makes 10, while with 10 the handler shows a toast and
                         // returns without navigating.
                         int size = settingDatabase.getCount();
                         if (size<10) {
                             settingDatabase.insertLSPRecord(settingData);
                         }else
                         {Toast.makeText(SettingActivity.this,"You have exist maximum limit of Enterprise",Toast.LENGTH_SHORT).show();
                             return;
                         }
                        // Re-read after the insert to choose the next screen: 1 record goes to
                        // LoginActivity, 2 or more go to LoginWithEnterPrise, and count<1 would
                        // mean no record exists even after the insert.
                        int count = settingDatabase.getCount();
                        if (count > 1) {
                            intent = new Intent(SettingActivity.this, LoginWithEnterPrise.class);
                            // Both login tables are emptied before leaving, so the next screen
                            // starts with no stored login rows.
                            LogDatabase ldb=new LogDatabase(SettingActivity.this);
                            ldb.deleteALL();
                            loginDatabase logdb=new loginDatabase(SettingActivity.this);
                            logdb.deleteALL();
                            startActivity(intent);
                            finish();
                        }else if(count<1)
                        {
                            Toast.makeText(SettingActivity.this,"You Have NO Enterprise Yet.....",Toast.LENGTH_SHORT).show();
                        }else
                        {
                            intent = new Intent(SettingActivity.this,LoginActivity.class);
                            LogDatabase ldb=new LogDatabase(SettingActivity.this);
                            ldb.deleteALL();
                            loginDatabase logdb=new loginDatabase(SettingActivity.this);
                            logdb.deleteALL();
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                else
                {
                    Toast.makeText(SettingActivity.this, "Enter proper Details",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same flow as the bt2 handler, but an empty phone field first gets its own prompt, and
        // the next check is a separate if, so it still runs. Navigation here also clears the back
        // stack.
        button_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unm = uname.getText().toString().trim();
                enm = ename.getText().toString().trim();
                Url = url.getText().toString().trim();
                Phone = phone.getText().toString().trim();
                if (Phone.length()<1){
                    Toast.makeText(SettingActivity.this," Please Enter Mobile Number..",Toast.LENGTH_LONG).show();
                }
                if (Phone.length()!=10){
                    Toast.makeText(SettingActivity.this," Please Enter Proper Mobile Number..",Toast.LENGTH_LONG).show();
                }
                else if (unm.length() > 0 && enm.length() > 0 && Url.length() > 0 ) {
                    int existing=0;
                    existing=settingDatabase.getCountbyItem(enm,Url);
                    if(existing>0){
                        Toast.makeText(SettingActivity.this, "Already Exist", Toast.LENGTH_LONG).show();
                        // Returns early so that no setter or insert runs for a duplicate.
                        return;
                    }
                        settingData.setA_name(unm);
                        settingData.setE_name(enm);
                        settingData.setUrl(Url);
                        settingData.setPhone(Phone);
                        int size = settingDatabase.getCount();
                        if (size<10){
                        settingDatabase.insertLSPRecord(settingData);}
                        else{
                            Toast.makeText(SettingActivity.this,"You have exist maximum limit of Enterprise",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int count = settingDatabase.getCount();
                        if (count > 1 ) {
                            intent = new Intent(SettingActivity.this, LoginWithEnterPrise.class);
                            LogDatabase ldb=new LogDatabase(SettingActivity.this);
                            ldb.deleteALL();
                            loginDatabase logdb=new loginDatabase(SettingActivity.this);
                            logdb.deleteALL();
                            // NEW_TASK with CLEAR_TASK starts the login screen in a fresh task and
                            // drops this and any earlier activities, whereas the bt2 handler only
                            // finishes this one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                        else {
                            intent = new Intent(SettingActivity.this, LoginActivity.class);
                            LogDatabase ldb=new LogDatabase(SettingActivity.this);
                            ldb.deleteALL();
                            loginDatabase logdb=new loginDatabase(SettingActivity.this);
                            logdb.deleteALL();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();

                        }
                 }
                else
                {
                    Toast.makeText(SettingActivity.this, "Enter proper Details",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Adds a record and stays on this screen, clearing the fields so another setup can be
        // entered; the ten-record cap is checked before the fields are read.
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int size = settingDatabase.getCount();
                if (size<10) {
              unm = uname.getText().toString().trim();
              enm = ename.getText().toString().trim();
              Url = url.getText().toString().trim();
              Phone = phone.getText().toString().trim();
              if (Phone.length()!=10){
                  Toast.makeText(SettingActivity.this,"Phone no must be 10 digit",Toast.LENGTH_LONG).show();
              }
              else if (settingDatabase.getCountbyItem(enm,Url)>0){
                  Toast.makeText(SettingActivity.this, "Already Exist", Toast.LENGTH_LONG).show();
              }
              else if (unm.length() > 0 && enm.length() > 0 && Url.length() > 0 && Phone.length()>0){
                settingData.setA_name(unm);
                settingData.setE_name(enm);
                settingData.setUrl(Url);
                settingData.setPhone(Phone);
                settingDatabase.insertLSPRecord(settingData);
                // Fields are cleared only after a successful insert, so input stays in place when
                // any check fails.
                uname.setText("");
                ename.setText("");
                url.setText("");
                phone.setText("");
              }
                }
                else
                {Toast.makeText(SettingActivity.this,"You have exist maximum limit of Enterprise",Toast.LENGTH_SHORT).show();}
            }
        });
        button_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens RemoveEditSetting on top of this activity without finishing it.
                Intent intent = new Intent(SettingActivity.this, RemoveEditSetting.class);
                startActivity(intent);
            }
        });

    }
    /**
     * Binds the form views and creates the shared SettingData and SettingDatabase; the database
     * gets the application context rather than this activity.
     */
    void assign() {
        button_add = findViewById(R.id.btn1);
        uname = findViewById(R.id.input_username);
        ename = findViewById(R.id.input_enterprise);
        url = findViewById(R.id.input_url);
        phone = findViewById(R.id.input_phone);
        add_btn= findViewById(R.id.btn2);
         settingData=new SettingData();
        settingDatabase=new SettingDatabase(getApplicationContext());
        button_edt=findViewById(R.id.btn3);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.test, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.action_settings)
        {
            // The menu item shows the device's Settings.Secure.ANDROID_ID as the "PIN"; the
            // dialog's button only dismisses it.
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            new AlertDialog.Builder(this)
                    .setTitle("YOUR PIN IS")
                    .setMessage(""+android_id)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .show();
        }
        // Every item, matched or not, is also passed to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
