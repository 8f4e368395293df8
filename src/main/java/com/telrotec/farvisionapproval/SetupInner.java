/*
 * Lets the user pick a stored enterprise setup from a spinner, edit or delete it, or open
 * SettingActivity to add one, on a screen with a navigation drawer. refresh() reads all
 * SettingDatabase records into four parallel arrays that back the spinner. The selection listener
 * copies the chosen index into the selected-value strings and the edit fields. Update and delete
 * both call isLogin(), which compares the last loginDatabase row with the selected setup, and both
 * are refused when they match. An update removes the record by name and inserts a new one, then
 * refreshes; logout clears both login tables and restarts at Splash in a fresh task.
 */
package com.telrotec.farvisionapproval;

import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingData;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;

import java.util.List;

public class SetupInner extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    Spinner sp;
    List<SettingData> list;
    SettingDatabase sdb;
    /**
     * Parallel arrays rebuilt by refresh(): index i of each holds the name, enterprise, URL and
     * phone of the same record, matching spinner position i.
     */
    String[] ep_name;
    String[] db_name;
    String[] url_n;
    String ph[];
    String mob;
    private EditText ep_name_edit;
    private EditText db_edit;
    private EditText url_edit;
    private EditText ph_edit;
    private ImageButton delete;
    private Button submitBut;
    private ImageButton add;
    /**
     * Values of the setup last chosen in the spinner; update and delete act on ep_string, and
     * isLogin compares against these rather than against the edited fields.
     */
    private String ep_string;
    private String ph_string;
    private String db_string;
    private String url_string;
    ArrayAdapter<String> adapter;
/**
 * Filled by isLogin() from the stored login rows.
 */
String enm,dbnm,url;
    LogDatabase ldb;
    loginDatabase logdb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_inner);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle follows drawer events, and syncState aligns the toolbar icon with the
        // drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        sp = findViewById(R.id.enterpriseName);
        sdb = new SettingDatabase(SetupInner.this);
        ep_name_edit = findViewById(R.id.input_username);
        db_edit = findViewById(R.id.input_enterprise);
        url_edit = findViewById(R.id.input_url);
        ph_edit = findViewById(R.id.input_phone);
        submitBut = findViewById(R.id.btn1);
        delete= findViewById(R.id.btn3);
        add= findViewById(R.id.btn2);
        ldb=new LogDatabase(SetupInner.this);
        logdb=new loginDatabase(SetupInner.this);

        // Must run after sdb and the edit fields are assigned, because it sets the spinner adapter
        // and may blank the fields.
        refresh();
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the arrays built by refresh(); the adapter is built from
                // ep_name, so each position is valid in all four arrays.
                ep_string = ep_name[position];
                db_string = db_name[position];
                url_string = url_n[position];
                ph_string=ph[position];
                ep_name_edit.setText(ep_string);
                db_edit.setText(db_string);
                url_edit.setText(url_string);
                ph_edit.setText(ph_string);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    submitBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // isLogin returns the text "true" or "false", so the result is checked by
             // case-insensitive string comparison.
             String loggedIn=isLogin();
              if (loggedIn.equalsIgnoreCase("false")) {

                  // The phone length counts the untrimmed text, while the other fields are trimmed
                  // before checking.
                  if (ph_edit.getText().length() < 1) {
                 Toast.makeText(SetupInner.this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
              }
              if (ph_edit.getText().length() != 10) {
                Toast.makeText(SetupInner.this, "Mobile Number Should be 10 digits....", Toast.LENGTH_SHORT).show();
             }
             else {
                  // Only the enterprise field and URL must be non-empty; if either is blank,
                  // nothing is saved and no message is shown.
                  if (db_edit.getText().toString().trim().length() > 0 &&
                            url_edit.getText().toString().trim().length() > 0) {
                      // The old record is removed by its original name before the edited copy is
                      // inserted, so a renamed setup replaces its old entry; the duplicate check
                      // and ten-record cap from SettingActivity are not applied here.
                      sdb.removeSpecificEnterprise(ep_string);
                      SettingData s = new SettingData();
                      s.setA_name(ep_name_edit.getText().toString().trim());
                      s.setE_name(db_edit.getText().toString().trim());
                      s.setUrl(url_edit.getText().toString().trim());
                      s.setPhone(ph_edit.getText().toString().trim());
                      sdb.insertLSPRecord(s);
                      // ep_string still holds the name from before the edit at this point.
                      Toast.makeText(SetupInner.this, "Successfully modified " + ep_string, Toast.LENGTH_LONG).show();
                      refresh();
                  }
              }
          }
            else {
                  Toast.makeText(SetupInner.this, "Can't Update This Setup You are already Login With This SetUp...", Toast.LENGTH_SHORT).show();
          }
         }
        });
    delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loggedIn=isLogin();
                if (loggedIn.equalsIgnoreCase("false")) {
                    // Deletes the selected setup by name and rebuilds the list; when no record
                    // remains, refresh() blanks the form.
                    sdb.removeSpecificEnterprise(ep_string);
                    Toast.makeText(SetupInner.this, ep_string + " deleted", Toast.LENGTH_LONG).show();
                    refresh();
                }else {
                    Toast.makeText(SetupInner.this, "Can't Delete this Setup.. This Setup is Active", Toast.LENGTH_SHORT).show();
                }
            }
        });
    add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt only in onCreate and after an update or delete, not when
                // this screen is shown again.
                Intent i=new Intent(SetupInner.this,SettingActivity.class);
                startActivity(i);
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
        int id = item.getItemId();

        // Home and pending approvals replace this activity, notification opens its screen on top,
        // and deletedoc and setup do nothing.
        if (id == R.id.home) {
            Intent intent = new Intent(SetupInner.this, Home.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.pendApp) {
            Intent intent = new Intent(SetupInner.this, PendingApprovals.class);
            startActivity(intent);
            finish();
        }   else if (id == R.id.deletedoc) {

        }   else if (id == R.id.extapp) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Exit sends the user to the launcher's home screen without finishing
                            // this activity.
                            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                            homeIntent.addCategory(Intent.CATEGORY_HOME);
                            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(homeIntent);
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        } else if (id == R.id.setup) {

        } else if (id==R.id.notification){
            Intent intent = new Intent(SetupInner.this, NotificationSetting.class);
            startActivity(intent);
        } else if (id == R.id.logout) {
            logout();
        }
        // Runs for every item, including those that have already started another activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Rebuilds the arrays and the spinner adapter from all stored records. With three records,
     * each array gets length 3 and the spinner lists the three names in getAllRecords order. With
     * none, the spinner gets no adapter and the form is blanked, so no previous values remain.
     */
    void refresh() {
        int i;
        int size = sdb.getCount();
       if (size > 0) {
        list = sdb.getAllRecords();
           ep_name = new String[list.size()];
          db_name = new String[list.size()];
          url_n = new String[list.size()];
         ph=new String[list.size()];
        for (i = 0; i < list.size(); i++) {
            ep_name[i] = list.get(i).getA_name();
            db_name[i] = list.get(i).getE_name();
            url_n[i] = list.get(i).getUrl();
              ph[i]=list.get(i).getPhone();
            Log.e("EnterPrise", ep_name[i]+ db_name[i]
                    + url_n[i]);
        }
        // The adapter shows ep_name, so spinner positions line up with the other three arrays.
        adapter = new ArrayAdapter<String>(SetupInner.this,
                R.layout.support_simple_spinner_dropdown_item, ep_name);
        sp.setAdapter(adapter);}
       else {Toast.makeText(SetupInner.this,"You have No Enterprise",Toast.LENGTH_SHORT).show();
           sp.setAdapter(null);
           ep_name_edit.setText("");
           db_edit.setText("");
           url_edit.setText("");
           ph_edit.setText("");}
    }

    void logout() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both login tables are emptied first; NEW_TASK with CLEAR_TASK then
                        // restarts at Splash with no earlier screens on the back stack.
                        logdb.deleteALL();
                        ldb.deleteALL();
                        Intent intent = new Intent(SetupInner.this, Splash.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
    /**
     * Returns "true" only when the stored login's enterprise name, database name and URL all equal
     * the selected ep_string, db_string and url_string, ignoring case; a null login list gives
     * "false".
     */
    String isLogin() {
        String result="false";
        List<loginTable> loginData = logdb.getAllRecords();
        if (loginData == null) return result;
        // Each pass overwrites the three fields, so only the last row in the list is compared.
        for(int i=0;i<loginData.size();i++){
                     enm = loginData.get(i).getEname();
                    dbnm = loginData.get(i).getDbname();
                    url=loginData.get(i).getUrl();
        }
        Log.e("Testingg Purpose String",enm+dbnm+url);
        // The comparison uses the spinner selection, so text typed into the fields does not change
        // whether a setup counts as logged in.
        if(enm.equalsIgnoreCase(ep_string)&&dbnm.equalsIgnoreCase(db_string)&&url.equalsIgnoreCase(url_string))
        {result="true";
        }
               return result;

    }
}
