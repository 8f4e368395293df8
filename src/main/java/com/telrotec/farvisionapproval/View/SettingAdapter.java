/*
 * Lists stored setting entries, each row showing index i of the en_name, db_name, url and ph
 * arrays in four text views. The en_name array's length alone sets the row count, so the other
 * three arrays must be at least as long. Rows are inflated from list_item_remove once and reused
 * through a private holder set as the view tag. getItem returns null and getItemId returns 0 for
 * every row.
 */
package com.telrotec.farvisionapproval.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotec.farvisionapproval.R;

public class SettingAdapter extends BaseAdapter
{
    LayoutInflater inflater;
    String en_name[],db_name[],url[],ph[];
    /**
     * The parameter en_name shadows the field, which is why the assignment below must go through
     * this.
     */
    public SettingAdapter(Context con, String en_name[], String d_name[], String url[], String ph_no[])
    {
        inflater=LayoutInflater.from(con);
        this.en_name=en_name;
        this.db_name=d_name;
        this.url=url;
        this.ph=ph_no;
    }

    @Override
    public int getCount()
    {
        return en_name.length;
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent)
    {
        ViewHolder holder;
        if(view==null)
        {
            // A null root leaves the root element's layout_ attributes of list_item_remove
            // unapplied.
            view=inflater.inflate(R.layout.list_item_remove,null,false);
            holder=new ViewHolder();
            holder.epNameText=view.findViewById(R.id.ep_name);
            holder.dbNameText=view.findViewById(R.id.db_nm);
            holder.urlText=view.findViewById(R.id.url_n);
            holder.phoneText=view.findViewById(R.id.ph_no);
            view.setTag(holder);
        }
        else
            holder=(ViewHolder)view.getTag();

        // All four fields are rewritten on every bind, so reused rows show only the current entry.
        holder.epNameText.setText(en_name[i]);
        holder.dbNameText.setText(db_name[i]);
        holder.urlText.setText(url[i]);
        holder.phoneText.setText(ph[i]);

        return view;
    }
    private class ViewHolder
    {
        TextView epNameText,dbNameText,urlText,phoneText;
    }
}
