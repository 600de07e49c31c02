/*
 * Shows a list of More_List entries as rows with the app name and a logo fetched by Picasso from a
 * fixed host prefix plus the entry's logo path. Tapping a row sends an ACTION_VIEW intent for the
 * entry's URL through the adapter's context. The list passed to the constructor is kept as given,
 * so later changes to it show after the adapter is notified.
 */
package com.braravel.uidaidownload.Adp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.uidaidownload.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoreAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<More_List> moreLists;

    public MoreAdapter(Context context, ArrayList<More_List> moreList) {
        mContext = context;
        moreLists = moreList;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return moreLists.size();
    }

    @Override
    public Object getItem(int position) {
        return moreLists.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.custom_moreapp, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can capture the item for this position.
        final More_List items = moreLists.get(position);

        holder.appnm.setText(items.getAppName());
        // The logo field is appended directly to the base string, so it needs to carry its own
        // leading path part.
        Picasso.with(mContext).load("http://api.example" + items.getAppLogo()).into(holder.imgapp);

        // The listener is set on every bind, so a recycled row always opens the URL of the item it
        // currently shows, not the one it was first inflated for.
        holder.linmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(items.getAppURL()));
                mContext.startActivity(i);
            }
        });

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    private class ViewHolder {
        ImageView imgapp;
        TextView appnm;
        LinearLayout linmore;

        public ViewHolder(View view) {

            imgapp = view.findViewById(R.id.imgapp);
            appnm = view.findViewById(R.id.appnm);
            linmore = view.findViewById(R.id.linmore);

        }
    }
}
