/*
 * Shows one pending document and sends the approver's decision to the enterprise server. onCreate
 * reads the session from the shared globals and from the first rows of the two local databases. It
 * then starts two independent server calls: fetchDetails fills the header fields and keeps the
 * approval-level values, and fetchAttachments fills the attachment list. approve sends those level
 * values back with the remarks, the date and the chosen status, so it depends on fetchDetails
 * having succeeded. Every request body has the form {"Args": {...}} and goes to an
 * ApprovalAppService endpoint on the host.
 */
package com.telrotec.farvisionapproval;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dellpc.networklib.NetWrk.ApproveAsync;
import com.example.dellpc.networklib.NetWrk.AsyncCallback;
import com.example.dellpc.networklib.NetWrk.PendingDocumentsDetailsAsync;
import com.example.dellpc.networklib.NetWrk.ViewAttachmentAsync;
import com.telrotec.farvisionapproval.DataBase.AttachmentModel;
import com.telrotec.farvisionapproval.DataBase.LogData;
import com.telrotec.farvisionapproval.DataBase.LogDatabase;
import com.telrotec.farvisionapproval.DataBase.loginDatabase;
import com.telrotec.farvisionapproval.DataBase.loginTable;
import com.telrotec.farvisionapproval.Global.Dcpglobal;
import com.telrotec.farvisionapproval.Global.Dcptoe;
import com.telrotec.farvisionapproval.Global.dcpglob;
import com.telrotec.farvisionapproval.Util.ObjectPreference;
import com.telrotec.farvisionapproval.View.AttachmentDetailsAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingDocmunetApprovalMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Login rows; the first row's uname labels the drawer header.
     */
    loginDatabase logdb;
    List<loginTable> tableList;
    /**
     * Session rows; the first row supplies the token, the database name and the logo.
     */
    LogDatabase ldb;
    /**
     * user_token goes in the UserToken header of the details and approve calls. host is used both
     * as the https host of each URL and as the Host header value.
     */
    String user_token, current_db, host;
    /**
     * Copied from the details reply and sent back unchanged by approve; both stay null until
     * fetchDetails succeeds.
     */
    String islastlvl, approvlvl;
    private EditText remarksEdit;
    EditText appdtedt;
    Button approveBtn, rejectBtn, his, prv;
    TextView head, docNoText, dateText, createdByText, businessUnitText, particularsText, amountText;
    ListView attachmentList;
    /**
     * Set only when the attachment reply arrives; a tap on the list indexes into it by position.
     */
    ArrayList<AttachmentModel> attachments;
    /**
     * One shared progress dialog: each call's onStart assigns it and its onFinish dismisses it, so
     * onFinish relies on onStart having run first.
     */
    ProgressDialog load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_docmunet_approval_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The web url must already be set in Dcpglobal by an earlier screen; it becomes the host
        // of every request here.
        host = new Dcpglobal().getWeb_url();
        logdb = new loginDatabase(getApplicationContext());
        // At least one login row must exist, because get(0) throws on an empty list.
        tableList = logdb.getAllRecords();
        View header = navigationView.inflateHeaderView(R.layout.nav_header_home);
        TextView name = header.findViewById(R.id.tVhead);
        name.setText(tableList.get(0).getUname());

        ldb = new LogDatabase(getApplicationContext());
        ImageView im = toolbar.findViewById(R.id.imageView2);
        List<LogData> r = ldb.getAllRecords();
        // The same holds for the session database: its first row gives the token for the details
        // and approve calls and the database name for the attachment call.
        user_token = r.get(0).getUSERID();
        current_db = r.get(0).getDBNAME();
        // A logo string of 10 characters or fewer counts as absent, and the toolbar image is left
        // unchanged. A longer string is turned into image bytes by
        // ApprovedDocDtl.hexStringToByteArray and then decoded as a bitmap.
        if (r.get(0).getCOMPANYLOGO().length() > 10) {
            byte[] data = ApprovedDocDtl.hexStringToByteArray(r.get(0).getCOMPANYLOGO());
            im.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }

        head = findViewById(R.id.text);
        // The heading is the entry type last stored in Dcptoe.
        head.setText(new Dcptoe().getToe());
        docNoText = findViewById(R.id.doc_no_text);
        dateText = findViewById(R.id.date_text);
        createdByText = findViewById(R.id.created_by_text);
        businessUnitText = findViewById(R.id.business_unit_text);
        particularsText = findViewById(R.id.particulars_text);
        amountText = findViewById(R.id.amount_text);
        attachmentList = findViewById(R.id.attachment_list);
        remarksEdit = findViewById(R.id.remarks_edit);
        appdtedt = findViewById(R.id.approval_date_edit);
        approveBtn = findViewById(R.id.btn_approve);
        rejectBtn = findViewById(R.id.btn_reject);
        his = findViewById(R.id.history);
        prv = findViewById(R.id.preview);

        // Rejecting is offered only for the documents whose type allows it
        if (ObjectPreference.readInteger(getApplicationContext(), "allowcancel", 0) != 1) {
            // The preference defaults to 0, so the reject button stays hidden until allowcancel
            // has been written as 1.
            rejectBtn.setVisibility(View.GONE);
        }
        // Both calls start at once, and their replies may arrive in either order; each reply fills
        // only its own views.
        fetchDetails();
        fetchAttachments();

        approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Approving needs no remarks; an empty remark is sent as an empty string.
                approve("Approved");
            }
        });
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejecting needs a remark that is not blank; because of trim, whitespace alone
                // counts as blank and only shows a toast.
                if (remarksEdit.getText().toString().trim().length() > 0) {
                    approve("Rejected");
                } else {
                    Toast.makeText(PendingDocmunetApprovalMainActivity.this, "Please Enter Remarks", Toast.LENGTH_SHORT).show();
                }
            }
        });
        his.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared flag to "yes" before opening History; the preview button does
                // the same before opening PreView.
                new dcpglob().setIspending("yes");
                startActivity(new Intent(PendingDocmunetApprovalMainActivity.this, History.class));
            }
        });
        prv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new dcpglob().setIspending("yes");
                startActivity(new Intent(PendingDocmunetApprovalMainActivity.this, PreView.class));
            }
        });
        attachmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent attachshow = new Intent(PendingDocmunetApprovalMainActivity.this, AttchmentShow.class);
                Bundle b = new Bundle();
                // The tapped attachment's DocumentFileName goes to AttchmentShow under the key
                // "url". The position matches because the adapter was built from the same list.
                b.putString("url", attachments.get(position).getDocumentFileName());
                attachshow.putExtras(b);
                startActivity(attachshow);
            }
        });

        // The approval date defaults to today in dd/MM/yy, the same pattern the picker writes. For
        // example, day 5 of the third month gives "05/03/" followed by the last two digits of the
        // year.
        appdtedt.setText(new SimpleDateFormat("dd/MM/yy", Locale.US).format(new Date()));
        appdtedt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date, not on the date already in the field.
                final Calendar c = Calendar.getInstance();
                DatePickerDialog dateDialog = new DatePickerDialog(PendingDocmunetApprovalMainActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        // DatePicker months are 0-based like Calendar's, so monthOfYear is passed
                        // straight through; only the date part is formatted.
                        cal.set(year, monthOfYear, dayOfMonth);
                        appdtedt.setText(new SimpleDateFormat("dd/MM/yy", Locale.US).format(cal.getTime()));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dateDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it opens PendingDocumentActivity and
        // finishes this screen, so the screen is not left on the stack.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            startActivity(new Intent(PendingDocmunetApprovalMainActivity.this, PendingDocumentActivity.class));
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each drawer item starts its own screen without finishing this one; only logout asks for
        // confirmation first.
        if (id == R.id.home) {
            startActivity(new Intent(PendingDocmunetApprovalMainActivity.this, Home.class));
        } else if (id == R.id.pendApp) {
            startActivity(new Intent(PendingDocmunetApprovalMainActivity.this, PendingApprovals.class));
        } else if (id == R.id.notification) {
            startActivity(new Intent(PendingDocmunetApprovalMainActivity.this, NotificationSetting.class));
        } else if (id == R.id.extapp) {
            new AlertDialog.Builder(PendingDocmunetApprovalMainActivity.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Exit only brings up the launcher's home screen; this task and its
                            // activities stay in place.
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        } else if (id == R.id.setup) {
            startActivity(new Intent(PendingDocmunetApprovalMainActivity.this, SetupInner.class));
        } else if (id == R.id.logout) {
            logout();
        }
        // The drawer is closed whatever item was chosen, and returning true marks the item as
        // handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    void logout() {
        new AlertDialog.Builder(PendingDocmunetApprovalMainActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Logout")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing both databases means Splash finds no session rows and routes to
                        // setup or login, not to the pending list.
                        logdb.deleteALL();
                        ldb.deleteALL();
                        Intent i = new Intent(PendingDocmunetApprovalMainActivity.this, Splash.class);
                        // CLEAR_TASK with NEW_TASK removes every activity in the task, so back
                        // cannot return to a logged-in screen.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Wraps a call's fields as {"Args": {...}}, the body every request here sends; returns null if
     * the wrapping fails.
     */
    String createArgs(JSONObject args) {
        try {
            JSONObject json = new JSONObject();
            json.put("Args", args);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    void fetchDetails() {
        JSONObject args = new JSONObject();
        try {
            // The document number is read from the shared dcpglob state.
            args.put("DocumentNo", new dcpglob().getDocNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new PendingDocumentsDetailsAsync(this, new AsyncCallback() {
            @Override
            public void onStart() {
                load = ProgressDialog.show(PendingDocmunetApprovalMainActivity.this, "", "Please Wait Fetching Details");
            }

            @Override
            public void onFinish(String result) {
                load.dismiss();
                if (result != null) {
                    try {
                        // The reply has the form {"GetPendingDocDtlResult": ...}. That value, and
                        // its "data" field, are read with getString and parsed again as JSON
                        // objects.
                        if (new JSONObject(result).has("GetPendingDocDtlResult")) {
                            JSONObject o = new JSONObject(new JSONObject(result).getString("GetPendingDocDtlResult"));
                            // success is compared as text, ignoring case, so both "true" and
                            // "True" pass; any other value shows the server's message in a toast.
                            if (o.getString("success").equalsIgnoreCase("true")) {
                                JSONObject job = new JSONObject(o.getString("data"));
                                docNoText.setText(job.getString("DocumentNo"));
                                dateText.setText(ApprovedDocDtl.dateConvert(job.getString("DocumentDate")));
                                // These two values are kept only so that approve can send them
                                // back.
                                islastlvl = job.getString("IsLastLevel");
                                approvlvl = job.getString("ApprovalLevel");
                                String createBy = job.getString("CreatedBy");
                                createdByText.setText(createBy);
                                // The creator is also stored in dcpglob for screens opened later.
                                new dcpglob().setCreated_by(createBy);
                                businessUnitText.setText(job.getString("LocationName"));
                                particularsText.setText(job.getString("Particulars"));
                                // The format is chosen by the length of the amount text as sent,
                                // decimals included. "950" (3 characters) becomes "950.00" and
                                // "12345" (5 characters) becomes "12,345.00". "1234567" (7
                                // characters) uses the last pattern, and because DecimalFormat
                                // groups by the interval after the final comma it gives
                                // "1,234,567.00".
                                String amount = job.getString("Amount");
                                double d1 = Double.parseDouble(amount);
                                if (amount.length() < 4)
                                    amount = new DecimalFormat("0.00").format(d1);
                                else if (amount.length() < 6)
                                    amount = new DecimalFormat("#,###.00").format(d1);
                                else
                                    amount = new DecimalFormat("#,##,##,###.00").format(d1);
                                amountText.setText(amount);
                            } else {
                                Toast.makeText(PendingDocmunetApprovalMainActivity.this, "" + o.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A reply without the result key is shown as a server error; a null
                            // reply is shown as a network problem.
                            Toast.makeText(PendingDocmunetApprovalMainActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged; the fields keep their layout text and the
                        // level values stay null.
                        e.printStackTrace();
                        Log.e("Json Error", "" + e.getMessage());
                    }
                } else {
                    Toast.makeText(PendingDocmunetApprovalMainActivity.this, R.string.check_net, Toast.LENGTH_SHORT).show();
                }
            }
        }).execute("https://" + host + "/FarvisionMobileAppAPIService/ApprovalAppService.svc/GetPendingDocDtl", host, createArgs(args), user_token);
    }

    /** The document's attachments, asked for by document number and database (the call carries no token). */
    static String attachmentArgs(String docNo, String dbName) {
        // Has the same {"Args": {...}} shape as createArgs, with DBName from the session row added
        // next to the document number.
        try {
            JSONObject args = new JSONObject();
            args.put("DocumentNo", docNo);
            args.put("DBName", dbName);
            return new JSONObject().put("Args", args).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The attachments in a ViewAttachment reply; none when the reply holds none. */
    static ArrayList<AttachmentModel> readAttachments(String result) {
        ArrayList<AttachmentModel> list = new ArrayList<>();
        // A null reply, meaning no answer came, gives an empty list without any parsing.
        if (result == null) {
            return list;
        }
        try {
            // A reply without ViewAttachmentResult makes getString throw, which ends in the catch
            // with an empty list; a success value other than "true" also leaves the list empty.
            JSONObject o = new JSONObject(new JSONObject(result).getString("ViewAttachmentResult"));
            if (o.getString("success").equalsIgnoreCase("true")) {
                JSONArray data = o.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject file = data.getJSONObject(i);
                    // optString turns a missing field into an empty string instead of failing the
                    // item.
                    list.add(new AttachmentModel(file.optString("DocumentFileName"), file.optString("DocumentIDSrl"),
                            file.optString("DocumentNo"), file.optString("DocumentSummary")));
                }
            }
        } catch (JSONException e) {
            // A parse error partway through the array keeps the items added before it.
            Log.e("Attachment Error", "" + e.getMessage());
        }
        return list;
    }

    void fetchAttachments() {
        new ViewAttachmentAsync(this, new AsyncCallback() {
            // No progress dialog is shown for this call, so it never touches the shared load
            // field.
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(String result) {
                // The list and adapter are always replaced, even by an empty list, so a failed
                // call shows no attachments.
                attachments = readAttachments(result);
                attachmentList.setAdapter(new AttachmentDetailsAdapter(PendingDocmunetApprovalMainActivity.this, attachments));
            }
        }).execute("https://" + host + "/FarvisionMobileAppAPIService/ApprovalAppService.svc/ViewAttachment", host,
                attachmentArgs(new dcpglob().getDocNo(), current_db));
    }

    /**
     * status is either "Approved" or "Rejected", depending on which button was pressed.
     */
    void approve(final String status) {
        JSONObject args = new JSONObject();
        try {
            args.put("DocumentNo", new dcpglob().getDocNo());
            // If fetchDetails has not filled these two values, they are null, and org.json's put
            // removes the key, so the request omits IsLastLevel and ApprovalLevel.
            args.put("IsLastLevel", islastlvl);
            args.put("ApprovalLevel", approvlvl);
            args.put("Remarks", remarksEdit.getText().toString().trim());
            // Sent exactly as the dd/MM/yy field shows it.
            args.put("ApprovalDate", appdtedt.getText().toString());
            args.put("ApprovalStatus", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApproveAsync(this, new AsyncCallback() {
            @Override
            public void onStart() {
                load = ProgressDialog.show(PendingDocmunetApprovalMainActivity.this, "", "Please Wait...");
            }

            @Override
            public void onFinish(String result) {
                load.dismiss();
                if (result != null) {
                    try {
                        // The reply has the same nested-string shape as the details call, under
                        // ApproveDocumentResult.
                        if (new JSONObject(result).has("ApproveDocumentResult")) {
                            JSONObject o = new JSONObject(new JSONObject(result).getString("ApproveDocumentResult"));
                            String msg = o.getString("message");
                            if (o.getString("success").equalsIgnoreCase("true")) {
                                // On success the server's message must be acknowledged. Ok returns
                                // to PendingApprovals and finishes this screen, so back cannot
                                // reach it.
                                new AlertDialog.Builder(PendingDocmunetApprovalMainActivity.this)
                                        .setTitle("Message")
                                        .setMessage("" + msg)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                startActivity(new Intent(PendingDocmunetApprovalMainActivity.this, PendingApprovals.class));
                                                finish();
                                            }
                                        })
                                        .show();
                            } else {
                                // On failure the screen stays open with its inputs kept, so the
                                // user can try again.
                                Toast.makeText(PendingDocmunetApprovalMainActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PendingDocmunetApprovalMainActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("Approve json error", "" + e.getMessage());
                    }
                } else {
                    Toast.makeText(PendingDocmunetApprovalMainActivity.this, R.string.check_net, Toast.LENGTH_SHORT).show();
                }
            }
        }).execute("https://" + host + "/FarvisionMobileAppAPIService/ApprovalAppService.svc/ApproveDocument", host, createArgs(args), user_token);
    }
}
