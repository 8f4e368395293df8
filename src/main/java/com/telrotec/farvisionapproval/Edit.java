/*
 * Edits a saved setting entry whose four fields are prefilled from Intent extras. On submit, the
 * name, enterprise and URL fields must be non-blank, while phone may be empty. The code then calls
 * removeSpecificEnterprise with the original name, inserts a new SettingData built from the
 * trimmed inputs and closes the screen.
 */
package com.telrotec.farvisionapproval;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telrotec.farvisionapproval.DataBase.SettingData;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;

public class Edit extends AppCompatActivity {

    private EditText ep_name_edit,db_edit,url_edit,ph_edit;
    private Button submitBut;
    private SettingDatabase sdb;
    private String ep_string,db_string,url_string,ph_string;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ep_name_edit=findViewById(R.id.input_username);
        db_edit=findViewById(R.id.input_enterprise);
        url_edit=findViewById(R.id.input_url);
        ph_edit=findViewById(R.id.input_phone);
        submitBut=findViewById(R.id.btn1);
        sdb = new SettingDatabase(getApplicationContext());

        // The pre-edit name is kept in ep_string because the removal call and the success toast
        // use it, not whatever the user typed.
        ep_string=this.getIntent().getExtras().getString("ep_name");
        db_string=this.getIntent().getExtras().getString("db_name");
        url_string=this.getIntent().getExtras().getString("url_n");
        ph_string=this.getIntent().getExtras().getString("ph");


        ep_name_edit.setText(ep_string);
        db_edit.setText(db_string);
        url_edit.setText(url_string);
        ph_edit.setText(ph_string);

        submitBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ep_name_edit.getText().toString().trim().length()>0 && db_edit.getText().toString().trim().length()>0 && url_edit.getText().toString().trim().length()>0)
                {
                    // Removal runs only after validation passes, so a rejected form changes
                    // nothing in SettingDatabase. It is passed the pre-edit name rather than the
                    // edited field.
                    sdb.removeSpecificEnterprise(ep_string);
                }
                else
                {
                    Toast.makeText(Edit.this, "Enter proper Details", Toast.LENGTH_SHORT).show();
                    return;
                }

                SettingData setting = new SettingData();
                // ep_name_edit maps to A_name and db_edit to E_name. Values are trimmed, matching
                // the blank check above, so the stored text has no surrounding spaces.
                setting.setA_name(ep_name_edit.getText().toString().trim());
                setting.setE_name(db_edit.getText().toString().trim());
                setting.setUrl(url_edit.getText().toString().trim());
                setting.setPhone(ph_edit.getText().toString().trim());

                sdb.insertLSPRecord(setting);
                Toast.makeText(Edit.this, "Successfully modified "+ep_string, Toast.LENGTH_LONG).show();
                finish();

            }
        });
    }

}
