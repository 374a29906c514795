/*
 * Shows a list of strings one per row, putting each into the TextView with id auto inside
 * list_item. A new row is inflated only when convertView is null, and its TextView is cached in a
 * ViewHolder stored as the view's tag.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FareAdapter extends ArrayAdapter<String> {
    ArrayList<String> feedList;

    static class ViewHolder {
        public TextView tvFrom;
    }

    Context c;
    ViewHolder holder;
    Context context;
    LayoutInflater vi;

    public FareAdapter(Context context, ArrayList<String> objects) {
        super(context, R.layout.list_item, objects);
        vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.feedList = objects;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Counts the same list object passed to the constructor, so changes to that list show
        // after notifyDataSetChanged.
        return feedList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {
            holder = new ViewHolder();

            v = vi.inflate(R.layout.list_item, parent, false);
            holder.tvFrom = (TextView) v.findViewById(R.id.auto);

            v.setTag(holder);
        } else {
            // A recycled row already carries its ViewHolder, so findViewById is skipped.
            holder = (ViewHolder) v.getTag();
        }

        holder.tvFrom.setText(feedList.get(position));

        return v;
    }



}
