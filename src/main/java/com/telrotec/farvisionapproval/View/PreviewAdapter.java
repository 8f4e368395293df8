/*
 * Shows preview rows of item, unit, quantity and rate, one row per index across four parallel
 * string arrays. The item array's length sets the row count, and any shorter array makes binding a
 * later row throw ArrayIndexOutOfBoundsException. Row views are created once and then reused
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

public class PreviewAdapter extends BaseAdapter
{
    LayoutInflater inflater;
    String item[],unit[],qty[],rate[];
    public PreviewAdapter(Context con, String itm[], String unt[], String quan[], String rat[])
    {
        inflater=LayoutInflater.from(con);
        this.item=itm;
        this.unit=unt;
        this.qty=quan;
        this.rate=rat;
    }

    @Override
    public int getCount() {
        return item.length;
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
            // Inflating with a null root drops the layout_ attributes of the row layout's root
            // element.
            view=inflater.inflate(R.layout.preview_container,null,false);
            holder=new ViewHolder();
            holder.itm=view.findViewById(R.id.contain_text1);
            holder.unt=view.findViewById(R.id.contain_text2);
            holder.qnty=view.findViewById(R.id.contain_text3);
            holder.rt=view.findViewById(R.id.contain_text4);
            view.setTag(holder);
        }else
            holder=(ViewHolder)view.getTag();
        // Values are shown as given, so quantity and rate are not formatted or computed here.
        holder.itm.setText(item[i]);
        holder.unt.setText(unit[i]);
        holder.qnty.setText(qty[i]);
        holder.rt.setText(rate[i]);
        return view;
    }

    class ViewHolder
    {
        TextView itm,unt,qnty,rt;
    }
}
