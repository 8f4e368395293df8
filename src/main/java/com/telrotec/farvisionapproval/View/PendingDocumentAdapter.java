/*
 * Lists pending documents as rows of document number, date, particulars and amount, taken from
 * four parallel string arrays at the same index. The row count is the document-number array's
 * length, so the other arrays need at least that many entries. Rows are inflated once and reused
 * via a holder stored as the view tag. getItem returns null and getItemId returns 0.
 */
package com.telrotec.farvisionapproval.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotec.farvisionapproval.R;

public class PendingDocumentAdapter extends BaseAdapter
{
    LayoutInflater inflater;
    String docNo[],docdate[],particulars[],amt[];
    public PendingDocumentAdapter(Context con, String dn[], String dd[], String pr[], String am[])
    {
        inflater=LayoutInflater.from(con);
        this.docNo=dn;
        this.docdate=dd;
        // Assignment order differs from parameter order; the third argument is particulars and the
        // fourth is amount.
        this.amt=am;
        this.particulars=pr;
    }
    @Override
    public int getCount() {
        return docNo.length;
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
            view=inflater.inflate(R.layout.pending_document_container,null,false);
            holder=new ViewHolder();
            // The four text ids map, in order, to number, date, particulars and amount.
            holder.docNoText=view.findViewById(R.id.contain_text1);
            holder.dateText=view.findViewById(R.id.contain_text2);
            holder.particularsText=view.findViewById(R.id.contain_text3);
            holder.amtText=view.findViewById(R.id.contain_text4);
            view.setTag(holder);
        }else
            holder=(ViewHolder)view.getTag();
        // Each bind overwrites all four fields, so recycled rows never keep another document's
        // values.
        holder.docNoText.setText(docNo[i]);
        holder.dateText.setText(docdate[i]);
        holder.particularsText.setText(particulars[i]);
        holder.amtText.setText(amt[i]);
        return view;
    }
    class ViewHolder
    {
        TextView docNoText,dateText,particularsText,amtText;
    }
}
