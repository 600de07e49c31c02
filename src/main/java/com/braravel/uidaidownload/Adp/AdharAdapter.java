/*
 * Binds a fixed list of entries to rows of R.layout.custom_adhar, each showing text from a title
 * array and an image resource from a parallel int array at the same position. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag, so view lookups happen once per
 * inflated row.
 */
package com.braravel.uidaidownload.Adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.uidaidownload.R;

public class AdharAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private String[][] Adhartitle;
    private int[] adhrimg;

    public AdharAdapter(Context context, String[][] Adhartitles, int[] adhr_img) {
        mContext = context;
        Adhartitle = Adhartitles;
        adhrimg = adhr_img;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count follows the title array, and getView indexes adhrimg with the same position,
        // so adhrimg must be at least as long as Adhartitle.
        return Adhartitle.length;
    }

    @Override
    public Object getItem(int position) {
        return adhrimg.length;
    }

    @Override
    public long getItemId(int position) {
        return adhrimg.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // stored as the tag; otherwise the cached holder is taken back from the tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.custom_adhar, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only column 0 of each title row is displayed.
        holder.nameadhr.setText(Adhartitle[position][0]);
        holder.imgad.setImageResource(adhrimg[position]);



        return convertView;
    }

    /**
     * Caches the row's two child views so rebinding a recycled row skips findViewById.
     */
    private class ViewHolder {
        ImageView imgad;
        TextView nameadhr;

        public ViewHolder(View view) {
            nameadhr = view.findViewById(R.id.nameadhr);
            imgad = view.findViewById(R.id.imgad);
        }
    }
}
