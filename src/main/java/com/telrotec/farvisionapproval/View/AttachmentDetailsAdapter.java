/*
 * Builds list rows for a list of attachment records, each row showing one record's document file
 * name and document summary behind fixed "File Name: " and "File Summery: " prefixes. getView
 * inflates a row only when the list passes in no recycled view, and stores its two text views in a
 * holder set as the view's tag so reused rows skip findViewById. The constructor keeps the
 * caller's list by reference, replacing the empty list the field starts with.
 */
package com.telrotec.farvisionapproval.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotec.farvisionapproval.DataBase.AttachmentModel;
import com.telrotec.farvisionapproval.R;

import java.util.ArrayList;

public class AttachmentDetailsAdapter extends BaseAdapter
{
    Context mContext;
    LayoutInflater inflater;
    ArrayList<AttachmentModel> mAttachList = new ArrayList<>();

    public AttachmentDetailsAdapter(Context context,ArrayList<AttachmentModel> myAttachList)
    {
        this.mAttachList=myAttachList;
        this.mContext=context;
        inflater=LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mAttachList.size();
    }

    @Override
    public Object getItem(int i) {
        return mAttachList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so the third row gets id 2 and ids shift whenever
        // the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view==null)
        {
            // Passing parent with attachToRoot false applies the parent's layout params to the row
            // without adding it; the list view adds the returned row itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.attach_list_item,parent,false);
            holder = new ViewHolder();
            holder.label=view.findViewById(R.id.label);
            holder.summery=view.findViewById(R.id.summery);
            view.setTag(holder);
        }else
            holder=(ViewHolder)view.getTag();
        holder.label.setText("File Name: "+mAttachList.get(i).getDocumentFileName());
        holder.summery.setText("File Summery: "+mAttachList.get(i).getDocumentSummary());

        return view;
    }

    class ViewHolder
    {
        TextView label;
        TextView summery;
    }
}
