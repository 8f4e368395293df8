/*
 * Shows one already-approved document and lets the user cancel that approval. onCreate reads the
 * stored login and log records for the user name, user token and logo, then starts two requests:
 * fetchDetails fills the text views and keeps the level values, and the attachment request fills
 * the spinner. The cancel button asks for confirmation, then deleteApproval sends the document
 * number, the kept levels and the remarks. Request bodies are wrapped as {"Args": {...}} by
 * createArgs, and each response holds its result as a JSON string that is parsed a second time.
 * Drawer items, back, history and preview move to other screens.
 */
package com.telrotec.farvisionapproval;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dellpc.networklib.NetWrk.AsyncCallback;
import com.example.dellpc.networklib.NetWrk.DeleteApprovalAsync;
import com.example.dellpc.networklib.NetWrk.GetApprovedDocDtlAync;
import com.example.dellpc.networklib.NetWrk.ViewAttachmentAsync;
import com.telrotec.farvisionapproval.DataBase.AttachmentModel;
import com.telrotec.farvisionapproval.DataBase.FormViewDatabase;
import com.telrotec.farvisionapproval.DataBase.FormViewTable;
import com.telrotec.farvisionapproval.DataBase.LogData;
import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;
import com.telrotec.farvisionapproval.Global.Dcpglobal;
import com.telrotec.farvisionapproval.Global.Dcptoe;
import com.telrotec.farvisionapproval.Global.dcpglob;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ApprovedDocDtl extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    loginDatabase logdb;
    List<loginTable> tableList;
    LogDatabase ldb;
    SettingDatabase sdb;
    /**
     * USERID of the first log record; sent as the fourth argument of both the details and delete
     * requests.
     */
    String user_token;
    private EditText remarksEdit;
    String ledgerName,locName;
    /**
     * islastlvl and approvlvl stay null until fetchDetails succeeds, and jsondelnext copies them
     * into the delete request.
     */
    String androId,islastlvl,approvlvl;
    List<FormViewTable> formRecords;
    private FormViewDatabase formViewDatabase;
    /**
     * Read from a new dcpglob in onCreate, not from this activity's Intent.
     */
    private int listIndex;
    Button his,prv,deleteBtn;
    String host;
    TextView head;
    /**
     * Parallel arrays indexed by spinner position; slot 0 is the "Select Attachment" placeholder
     * and f_url[0] stays null.
     */
    String[] f_name, f_url;
    EditText appdtedt;
    /**
     * Created in fetchDetails' onStart and dismissed in its onFinish; AsyncTask runs onPreExecute
     * before onPostExecute, so it is set before it is dismissed.
     */
    ProgressDialog load;
    Spinner spinner;
    TextView docNoText,dateText,createdByText,businessUnitText,particularsText,amountText,lastApprovalText;
    /**
     * approvalDate holds the dd/MM/yyyy form of DocumentDate once fetchDetails finishes.
     */
    String docNo,approvalDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved_doc_dtl);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // DevicEId
        androId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Dcpglobal dcpglobal = new Dcpglobal();
        host = dcpglobal.getWeb_url();
        sdb = new SettingDatabase(getApplicationContext());
        deleteBtn = findViewById(R.id.btn_delete);
        remarksEdit = findViewById(R.id.remarks_edit);
        appdtedt=findViewById(R.id.approval_date_edit);
        his = findViewById(R.id.history);
        prv = findViewById(R.id.preview);
        logdb = new loginDatabase(getApplicationContext());
        tableList = logdb.getAllRecords();
        View header = navigationView.inflateHeaderView(R.layout.nav_header_home);

        TextView name = header.findViewById(R.id.tVhead);
        // Needs at least one stored login record; an empty table throws IndexOutOfBoundsException
        // at get(0).
        name.setText(tableList.get(0).getUname());
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation comes first; only "Yes" calls deleteApproval, and that method still
                // refuses empty remarks.
                new AlertDialog.Builder(ApprovedDocDtl.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Cancel")
                        .setMessage("Are you sure?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                deleteApproval();
                            }

                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });

        ldb = new LogDatabase(getApplicationContext());
        ImageView im = toolbar.findViewById(R.id.imageView2);
        List<LogData> r = ldb.getAllRecords();
        // Needs at least one log record, like the login table above.
        user_token = r.get(0).getUSERID();
        // The logo is decoded only when its hex string is longer than 10 characters; shorter
        // values leave the toolbar image as it is.
        if (r.get(0).getCOMPANYLOGO().length() > 10) {
            byte[] data = hexStringToByteArray(r.get(0).getCOMPANYLOGO()); //Your String in byte Array
            im.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
        dcpglob g = new dcpglob();
        listIndex = g.getVal();
        spinner = findViewById(R.id.attachmentsp);
        docNoText=findViewById(R.id.doc_no_text);
        dateText=findViewById(R.id.date_text);
        createdByText=findViewById(R.id.created_by_text);
        businessUnitText=findViewById(R.id.business_unit_text);
        particularsText=findViewById(R.id.particulars_text);
        amountText=findViewById(R.id.amount_text);
        lastApprovalText=findViewById(R.id.last_approval_text);
        // Details and attachments are requested one after the other here; each callback updates
        // the UI on its own when its result arrives.
        fetchDetails();
        new ViewAttachmentAsync(this, new AsyncCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(String result) {
                List<AttachmentModel> files = PendingDocmunetApprovalMainActivity.readAttachments(result);
                // One extra slot for the placeholder: three attachments give arrays of length 4,
                // with files at indices 1 to 3.
                f_name = new String[files.size() + 1];
                f_url = new String[files.size() + 1];
                f_name[0] = "Select Attachment";
                for (int i = 0; i < files.size(); i++) {
                    f_name[i + 1] = files.get(i).getDocumentFileName();
                    // f_url gets the document file name too, so AttchmentShow receives a file name
                    // under the "url" key.
                    f_url[i + 1] = files.get(i).getDocumentFileName();
                }
                spinner.setAdapter(new ArrayAdapter<String>(ApprovedDocDtl.this, R.layout.support_simple_spinner_dropdown_item, f_name));
            }
        }).execute("https://" + host + "/FarvisionMobileAppAPIService/ApprovalAppService.svc/ViewAttachment", host,
                PendingDocmunetApprovalMainActivity.attachmentArgs(g.getDocNo(), r.get(0).getDBNAME()));


        his.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets ispending to "no" on a new dcpglob before History opens.
                dcpglob g = new dcpglob();
                g.setIspending("no");
                Intent i = new Intent(ApprovedDocDtl.this, History.class);
                startActivity(i);
            }
        });

        prv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dcpglob g = new dcpglob();
                g.setIspending("no");
                Intent i = new Intent(ApprovedDocDtl.this, PreView.class);
                startActivity(i);
            }
        });
        // fetchDetails has only started its request here, so approvalDate is still unset; its
        // onFinish writes the real date into this field.
        appdtedt.setText(approvalDate);
        appdtedt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();

                DatePickerDialog dateDialog = new DatePickerDialog(ApprovedDocDtl.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, like Calendar.MONTH, so it goes straight into
                        // the calendar; the result uses a two-digit year, unlike the dd/MM/yyyy
                        // date from the server.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, monthOfYear);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        appdtedt.setText(sdf.format(cal.getTime()));

                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
                        .get(Calendar.DAY_OF_MONTH));
                dateDialog.show();

            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder and shows a toast; any other position opens
                // AttchmentShow with the matching f_url entry.
                if (f_name[i].equalsIgnoreCase("Select Attachment")) {
                    Toast.makeText(ApprovedDocDtl.this, "Select Attachment to Show....", Toast.LENGTH_SHORT).show();
                } else {
                    Intent attachshow = new Intent(ApprovedDocDtl.this, AttchmentShow.class);
                    Bundle b = new Bundle();
                    b.putString("url", f_url[i]);
                    attachshow.putExtras(b);
                    startActivity(attachshow);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        head = findViewById(R.id.text);
        Dcptoe d = new Dcptoe();
        head.setText(d.getToe());
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer is closed first; otherwise back goes to GetApprovedDocList and finishes
        // this screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(ApprovedDocDtl.this,GetApprovedDocList.class);
            startActivity(intent);
            finish();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.home) {
            startActivity(new Intent(ApprovedDocDtl.this, Home.class));
        } else
        if (id == R.id.pendApp) {
            startActivity(new Intent(ApprovedDocDtl.this, PendingApprovals.class));
        } else
        if (id == R.id.deletedoc) {
        } else
        if (id == R.id.notification) {
            startActivity(new Intent(ApprovedDocDtl.this, NotificationSetting.class));
        } else if (id == R.id.extapp) {
            // Exit sends the home screen intent without finishing this activity, so the task
            // remains in the back stack.
            new AlertDialog.Builder(ApprovedDocDtl.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }


                    })
                    .setNegativeButton("No", null)
                    .show();
        } else if (id == R.id.setup) {
            startActivity(new Intent(ApprovedDocDtl.this, SetupInner.class));
        } else if (id == R.id.logout) {
            logout();
        }
        // The drawer is closed and true returned for every item, including ones with no action.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    void logout() {
        new AlertDialog.Builder(ApprovedDocDtl.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Logout")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Both the login and log tables are cleared before Splash starts, so later
                        // screens find no stored user.
                        logdb.deleteALL();
                        ldb.deleteALL();
                        Intent i = new Intent(ApprovedDocDtl.this, Splash.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                        // back cannot return here.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }


                })
                .setNegativeButton("No", null)
                .show();
    }
    /**
     * Builds the inner body, e.g. document number D1 gives {"DocumentNo":"D1"}; returns null if
     * JSON building fails.
     */
    String createNextPart() {
        JSONObject second = null;
        try {
            second = new JSONObject();
            dcpglob d = new dcpglob();
            second.put("DocumentNo",d.getDocNo());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
            return second.toString();

    }
    /**
     * Parses args as JSON and nests it under "Args": {"DocumentNo":"D1"} becomes
     * {"Args":{"DocumentNo":"D1"}}; a string that is not valid JSON returns null.
     */
    String createArgs(String args) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("Args", new JSONObject(args));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json.toString();
    }
    void fetchDetails()
    {
        String json=createNextPart();
        String args=createArgs(json);
        new GetApprovedDocDtlAync(this, new AsyncCallback() {
            @Override
            public void onStart() {
                // Blocks the screen with a progress dialog while the details request runs.
                load = ProgressDialog.show(ApprovedDocDtl.this, "", "Please Wait Fetching Details");
            }


            @Override
            public void onFinish(String result) {
                // Dismissed before anything else, so the dialog closes on success, server error
                // and network failure alike.
                load.dismiss();
                if (result != null) {
                    Log.e("P_D_AppMainActivity", "" + result);
                    try {
                        if (new JSONObject(result).has("GetApprovedDocDtlResult")) {

                            // The value under GetApprovedDocDtlResult is itself a JSON string, so
                            // it is read with getString and parsed again; "data" below is handled
                            // the same way.
                            JSONObject o = new JSONObject(new JSONObject(result).getString("GetApprovedDocDtlResult"));


                            // success is compared as text, so both a boolean true and the string
                            // "true" pass.
                            if (o.getString("success").equalsIgnoreCase("true")) {
                                JSONObject job = new JSONObject(o.getString("data"));
                                docNo=job.getString("DocumentNo");
                                docNoText.setText(job.getString("DocumentNo"));
                                String date=job.getString("DocumentDate");
                                approvalDate=dateConvert(date);
                                dateText.setText(approvalDate);
                                appdtedt.setText(approvalDate);
                                // Kept for jsondelnext; the delete request sends them back
                                // unchanged.
                                islastlvl=job.getString("IsLastLevel");
                                approvlvl=job.getString("ApprovalLevel");
                                remarksEdit.setText(job.getString("Remarks"));
                                String createBy=job.getString("CreatedBy");
                                createdByText.setText(createBy);
                                dcpglob d=new dcpglob();
                                d.setCreated_by(createBy);
                                locName=job.getString("LocationName");
                                businessUnitText.setText(job.getString("LocationName"));
                               ledgerName=job.getString("Particulars");
                                Log.e("Particulers",""+ledgerName);
                                particularsText.setText(job.getString("Particulars"));
                                String amount=job.getString("Amount");
                                // Non-numeric Amount throws NumberFormatException, which the
                                // JSONException catch does not handle.
                                double d1=Double.parseDouble(amount);
                                // Format choice goes by the raw string length: "5" (length 1)
                                // gives 5.00, "12.5" (length 4) gives 12.50, and "1234" gives
                                // 1,234.00.
                                if(amount.length()<4)
                                    amount=new DecimalFormat("0.00").format(d1);
                                else if(amount.length()<6) {
                                    DecimalFormat myFormatter = new DecimalFormat("#,###.00");
                                    amount = myFormatter.format(d1);
                                }
                                else
                                {
                                    // DecimalFormat uses only the last grouping interval, three
                                    // digits, so 1234567 formats as 1,234,567.00.
                                    DecimalFormat indianFormat = new DecimalFormat("#,##,##,###.00");
                                    amount = indianFormat .format(d1);
                                }
                                amountText.setText(amount);
                                String approvdate=job.getString("ApprovedDate");
                                // ApprovedDate goes through the same dateConvert parsing as
                                // DocumentDate.
                                lastApprovalText.setText(dateConvert(approvdate));
                            } else {
                                String msg = o.getString("message");
                                Toast.makeText(ApprovedDocDtl.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(ApprovedDocDtl.this, "Server Side Error", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("Json Error",e.getMessage());
                    }
                } else {
                    Toast.makeText(ApprovedDocDtl.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

        }).execute("https://" + host + "/FarvisionMobileAppAPIService/ApprovalAppService.svc/GetApprovedDocDtl", host, args, user_token);

    }

    /**
     * Body for the delete request: document number from dcpglob, both level values from
     * fetchDetails and trimmed remarks; org.json drops keys whose value is null, so levels are
     * left out if details never arrived.
     */
    String jsondelnext() {
        JSONObject json=null;
        try {
            json = new JSONObject();
            dcpglob d=new dcpglob();
            json.put("DocumentNo",d.getDocNo());
            json.put("IsLastLevel",islastlvl);
            json.put("ApprovalLevel",approvlvl);
            json.put("Remarks",remarksEdit.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json.toString();
    }
    void deleteApproval(){
        // The check uses the untrimmed text, so remarks made only of spaces pass it and are sent
        // as an empty string after jsondelnext trims them.
        if(remarksEdit.getText().toString().length()>0){
        String json=jsondelnext();
        String args=createArgs(json);
        Log.e("Final Json dlt approv",""+args);
            new DeleteApprovalAsync(this, new AsyncCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish(String result) {
                    Log.e("Approve Dell", "" + result);
                    if (result != null) {
                        try {
                            if (new JSONObject(result).has("DeleteApprovalResult")) {

                                JSONObject o = new JSONObject(new JSONObject(result).getString("DeleteApprovalResult"));

                                // Success is judged by message equal to "success", ignoring case;
                                // any other message is shown as a toast.
                                if (o.getString("message").equalsIgnoreCase("success")) {
                                    String msg = o.getString("message");
                                    new AlertDialog.Builder(ApprovedDocDtl.this)
                                            .setTitle("Message")
                                            .setMessage("" + msg)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // finish is called before Home starts, so back from
                                                    // Home does not return here.
                                                    finish();
                                                    Intent intent = new Intent(ApprovedDocDtl.this,Home.class);
                                                    startActivity(intent);
                                                }
                                            })
                                            .show();
                                } else {
                                    String msg = o.getString("message");
                                    Toast.makeText(ApprovedDocDtl.this, "" + msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(ApprovedDocDtl.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("Aprvedel json error",e.getMessage());
                        }
                    } else {
                        Toast.makeText(ApprovedDocDtl.this, R.string.check_net, Toast.LENGTH_SHORT).show();
                    }
                }
            }).execute("https://" + host + "/FarvisionMobileAppAPIService/ApprovalAppService.svc/DeleteApproval", host, args, user_token);
        }
        else
        {
            Toast.makeText(this,"Please Enter Remarks",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Each pair of hex digits makes one byte, e.g. "1F" gives (1 << 4) + 15 = 31; an odd length
     * throws StringIndexOutOfBoundsException on the last pair, and a non-hex character counts as
     * -1.
     */
    public static byte[] hexStringToByteArray(String s) {  // hex string -> bytes
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }
    /**
     * Takes the digits between "(" and "+", e.g. "/Date(1000+0000)/" gives 1000 ms, and formats
     * them as dd/MM/yyyy; input without "(" after index 0 or without a later "+" returns null.
     */
    static String dateConvert(String inputterm) {
        String out = "null";
        int loc1 = inputterm.indexOf("(");
        int loc2 = inputterm.indexOf("+");
        // Requires "(" past index 0 and before "+"; otherwise out keeps the text "null" and the
        // method returns null.
        if ((loc1 > 0 && loc1 < loc2) && loc2 < inputterm.length()) {
            out = inputterm.substring(loc1 + 1, loc2);
        }
        if (!out.equalsIgnoreCase("null")) {
            Long milliseconds = Long.parseLong(out);
            Date d = new Date(milliseconds);
            return getDateCurrentTimeZone(d);
        }
        return null;
    }
    /**
     * Formats in the device's default time zone and locale; a null date makes format throw, and
     * that case returns an empty string.
     */
    public static String getDateCurrentTimeZone(Date date) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy").format(date);
        } catch (Exception e) {
            return "";
        }
    }
}
