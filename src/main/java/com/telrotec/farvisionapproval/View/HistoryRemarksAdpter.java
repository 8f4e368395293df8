/*
 * Shows approval history as list rows built from five parallel string arrays, where index i of
 * each array forms row i: level, approval date, status, approver and remarks. Only the level
 * array's length sets the row count, so every other array must be at least as long or binding a
 * row throws ArrayIndexOutOfBoundsException. Row views are inflated once and then reused through a
 * holder of the five text views kept in the view tag.
 */
package com.telrotec.farvisionapproval.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotec.farvisionapproval.R;

public class HistoryRemarksAdpter extends BaseAdapter
{
    LayoutInflater inflater;
    String lvlno[],appdt[],status[],appby[],remarks[];
    public HistoryRemarksAdpter(Context cont, String[] lvl, String[] ad, String[] st, String[] ab, String[] rem)
    {
        inflater=LayoutInflater.from(cont);
        this.lvlno=lvl;
        this.appdt=ad;
        this.status=st;
        this.appby=ab;
        this.remarks=rem;
    }

    @Override
    public int getCount() {
        return lvlno.length;
    }

    @Override
    public Object getItem(int i) {
        // Rows can't be fetched back through the adapter, and every row reports id 0 below.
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
            // With a null root, the layout_ attributes on the row layout's root element are not
            // applied, so the row falls back to the list's default layout params.
            view=inflater.inflate(R.layout.history_remarks_container,null,false);
            holder= new ViewHolder();
            holder.level=view.findViewById(R.id.contain_text1);
            holder.approvalDate=view.findViewById(R.id.contain_text2);
            holder.status=view.findViewById(R.id.contain_text3);
            holder.approveBy=view.findViewById(R.id.contain_text4);
            holder.remarks=view.findViewById(R.id.contain_text5);
            view.setTag(holder);
        }else
            holder=(ViewHolder)view.getTag();
        // Row i reads index i of all five arrays, so the arrays must stay aligned entry by entry.
        holder.level.setText(lvlno[i]);
        holder.approvalDate.setText(appdt[i]);
        holder.status.setText(status[i]);
        holder.approveBy.setText(appby[i]);
        holder.remarks.setText(remarks[i]);
        return view;
    }
    class ViewHolder
    {
        TextView level,approvalDate,status,approveBy,remarks;
    }
}
