/*
 * Shows pending-approval summary rows from three parallel string arrays holding entry type, a
 * count and an amount, with row i built from index i of each. The row count comes from the type
 * array alone, and the other two arrays must match it. Row views are inflated once and reused
 * through a holder kept in the view tag. getItem returns null and getItemId returns 0 for every
 * row.
 */
package com.telrotec.farvisionapproval.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotec.farvisionapproval.R;

public class PendingApprovalAdapter extends BaseAdapter
{
    LayoutInflater inflater;
    String typeEntry[],toecnt[],amt[];
    public PendingApprovalAdapter(Context con, String s[], String t[], String am[])
    {
        inflater=LayoutInflater.from(con);
        this.typeEntry=s;
        this.toecnt=t;
        this.amt=am;
    }
    @Override
    public int getCount() {
        // With three types but only two amounts, binding row 2 throws
        // ArrayIndexOutOfBoundsException.
        return typeEntry.length;
    }

    @Override
    public Object getItem(int i) {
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
            // A null root leaves the row layout's root layout_ attributes unapplied.
            view=inflater.inflate(R.layout.activity_pending_container,null,false);
            holder=new ViewHolder();
            holder.typText=view.findViewById(R.id.contain_text1);
            holder.toeTxt=view.findViewById(R.id.contain_text2);
            holder.amtText=view.findViewById(R.id.contain_text3);
            view.setTag(holder);
        }else
            holder=(ViewHolder)view.getTag();
        // Recycled rows get all three texts overwritten here, so no stale values from an earlier
        // position remain.
        holder.typText.setText(typeEntry[i]);
        holder.toeTxt.setText(toecnt[i]);
        holder.amtText.setText(amt[i]);
        return view;
    }
    class ViewHolder
    {
        TextView typText,toeTxt,amtText;
    }
}
