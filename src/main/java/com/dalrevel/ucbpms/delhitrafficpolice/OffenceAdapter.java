/*
 * Binds a list of DataFeed1 records into row3 list rows and narrows that list by a typed search
 * string. feedList is what the list view sees through getCount, getItem and getView.
 * mStringFilterList keeps the full list the adapter was built with, and both start as the same
 * list object. The filter builds copies of matching records from the full list on a worker thread.
 * publishResults then swaps feedList to that result and refreshes the view.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class OffenceAdapter extends ArrayAdapter<DataFeed1> implements Filterable {
    int Resource;
    ViewHolder holder;
    LayoutInflater vi;
    /**
     * List currently shown. It is replaced by each filter result, so positions passed to getItem
     * and getView refer to the filtered list.
     */
    ArrayList<DataFeed1> feedList;
    Context c;
    /**
     * Full unfiltered list, searched by every filter run and handed back whole when the query is
     * empty.
     */
    ArrayList<DataFeed1> mStringFilterList;
    ValueFilter valueFilter;

    public OffenceAdapter(Context context, ArrayList<DataFeed1> objects) {
        super(context, R.layout.row3, objects);
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        feedList = objects;
        mStringFilterList = objects;
        c = context;
    }

    @Override
    public int getCount() {
        return feedList.size();
    }

    @Override
    public DataFeed1 getItem(int position) {
        return feedList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are recycled. A new row is inflated, with its four TextViews cached in a
        // ViewHolder tag, only when convertView is null. Otherwise the cached holder is reused and
        // all four texts are overwritten, so no text from an earlier row remains.
        View v = convertView;
        if (v == null) {
            holder = new ViewHolder();
            v = vi.inflate(R.layout.row3, parent, false);
            holder.tvHeading = (TextView) v.findViewById(R.id.theading);
            holder.tvPenal = (TextView) v.findViewById(R.id.tpenal);
            holder.tvFine = (TextView) v.findViewById(R.id.tfine);
            holder.tvAmount = (TextView) v.findViewById(R.id.tsubs);
            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.tvHeading.setText(feedList.get(position).getOffence());
        holder.tvPenal.setText(feedList.get(position).getPenalSection());
        holder.tvFine.setText(feedList.get(position).getAmount());
        // The tsubs view shows the repeat amount, while tfine shows the first amount.
        holder.tvAmount.setText(feedList.get(position).getRepeatAmount());
        return v;
    }

    static class ViewHolder {
        public TextView tvHeading, tvFine, tvPenal, tvAmount;

    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so every getFilter call returns the same filter.
        if (valueFilter == null) {

            valueFilter = new ValueFilter();
        }

        return valueFilter;
    }

    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the full list object itself, undoing any earlier
            // filtering.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<DataFeed1> filterList = new ArrayList<DataFeed1>();
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    // Case-insensitive substring match, on the offence name first and then on the
                    // penal section. The else-if keeps a record that matches both from being added
                    // twice. Example: query "helmet" matches offence "No Helmet" because "NO
                    // HELMET" contains "HELMET".
                    if ((mStringFilterList.get(i).getOffence().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {

                        // The new DataFeed1 copies offence, penal section, amount and repeat
                        // amount; the id is not copied.
                        DataFeed1 country = new DataFeed1();

                        country.setOffence(mStringFilterList.get(i).getOffence());
                        country.setPenalSection(mStringFilterList.get(i).getPenalSection());
                        country.setAmount(mStringFilterList.get(i).getAmount());
                        country.setRepeatAmount(mStringFilterList.get(i).getRepeatAmount());
                        filterList.add(country);
                    } else if ((mStringFilterList.get(i).getPenalSection().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        DataFeed1 country = new DataFeed1();

                        country.setOffence(mStringFilterList.get(i).getOffence());
                        country.setPenalSection(mStringFilterList.get(i).getPenalSection());
                        country.setAmount(mStringFilterList.get(i).getAmount());
                        country.setRepeatAmount(mStringFilterList.get(i).getRepeatAmount());
                        filterList.add(country);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;

        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        public void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Replaces the shown list with the result, so getCount then reports the filtered size.
            feedList = (ArrayList<DataFeed1>) results.values;
            notifyDataSetChanged();
        }
    }

}
