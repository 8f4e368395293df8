/*
 * Shows the stored enterprise settings in a list, where a long press offers Edit or Delete for a
 * row. The layout, database handle and list are rebuilt in onResume, so returning from Edit shows
 * current data. The four string arrays are parallel: index i of each describes the same stored
 * record, and the list position picks the entry. Delete removes the setting by its enterprise name
 * and relaunches the activity to refresh the list.
 */
package com.telrotec.farvisionapproval;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.telrotec.farvisionapproval.DataBase.SettingData;
import com.telrotec.farvisionapproval.DataBase.SettingDatabase;
import com.telrotec.farvisionapproval.View.SettingAdapter;

import java.util.List;

public class RemoveEditSetting extends AppCompatActivity {
    SettingDatabase sdb;
    ListView listView;
    List<SettingData> list;
    SettingAdapter adapter;
    /**
     * Parallel by index; note that ep_name comes from getA_name and db_name from getE_name.
     */
    String ep_name[],db_name[],url_n[],ph[];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the content view in onResume rebuilds the whole screen on every return to it.
        setContentView(R.layout.activity_remove_edit_setting);
        sdb=new SettingDatabase(RemoveEditSetting.this);
        listView=findViewById(R.id.listremove);
        // With no stored settings, only a toast is shown and the list gets no adapter.
        if (sdb.getCount()>0)
        {
        list=sdb.getAllRecords();
        ep_name=new String[list.size()];
        db_name=new String[list.size()];
        url_n=new String[list.size()];
        ph=new String[list.size()];
        for (int i=0; i<list.size();i++) {
            ep_name[i]=list.get(i).getA_name();
            db_name[i]=list.get(i).getE_name();
            url_n[i]=list.get(i).getUrl();
            ph[i]=list.get(i).getPhone();
            Log.e("somethimg", ep_name[i] + db_name[i] + url_n[i]);
        }
        adapter=new SettingAdapter(RemoveEditSetting.this,ep_name,db_name,url_n,ph);
        Log.e("adpter","called");
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(RemoveEditSetting.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Edit/Delete")
                        .setMessage("Please Select Action")
                        .setPositiveButton("Edit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Edit receives the row's four values under these keys.
                                Bundle b=new Bundle();
                                b.putString("ep_name",ep_name[position]);
                                b.putString("db_name",db_name[position]);
                                b.putString("url_n",url_n[position]);
                                b.putString("ph",ph[position]);
                                Intent intent=new Intent(RemoveEditSetting.this,Edit.class);
                                intent.putExtras(b);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("Delete",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion is keyed on the enterprise name.
                                sdb.removeSpecificEnterprise(ep_name[position]);
                                Toast.makeText(RemoveEditSetting.this,ep_name[position]+" deleted",Toast.LENGTH_LONG).show();
                                // Finishing and restarting with the same intent rebuilds the list
                                // without the removed row.
                                Intent intent=getIntent();
                                finish();
                                startActivity(intent);
                            }
                        })
                        .show();

                // Returning false leaves the long press unconsumed; no item click listener is set,
                // so nothing else acts on it.
                return false;
            }
        });
        }else
            {
                Toast.makeText(RemoveEditSetting.this,"You Have No EnterPrise Yet",Toast.LENGTH_SHORT).show();
            }
    }
}
