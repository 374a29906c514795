/*
 * Binds a list of DataFeed entries to rows of the row2 layout, one row per list element in list
 * order. Each row shows a circle name, an address and three phone numbers, and three image buttons
 * start a phone call through EmergencyScreen.placeCall. getView inflates a row only when no
 * recycled view is passed in, and caches the row's child views in a ViewHolder tag so later binds
 * skip the lookups.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class FeedAdapter extends BaseAdapter {
	LayoutInflater vi;
	int Resource;
	Context c;
	ArrayList<DataFeed> feedList;

	/**
	 * Stores the given list reference, so getCount, getItem and getView read the caller's list as
	 * it stands at each call.
	 */
	public FeedAdapter(Context context, ArrayList<DataFeed> objects) {
		c = context;
		feedList = objects;
	}

	@Override
	public int getCount() {
		return feedList.size();
	}

	@Override
	public Object getItem(int position) {
		return feedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when entries are inserted or removed
		// before a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		// A null convertView means no row is free for reuse; otherwise the tag set below already
		// holds that row's cached views.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.row2, null);

			holder = new ViewHolder();
			holder.tvCircle = (TextView) v.findViewById(R.id.tcircle);
			holder.tvPitAddress = (TextView) v.findViewById(R.id.taddress);
			holder.tvContactPit = (TextView) v.findViewById(R.id.tcontact);
			holder.tvContactInspector = (TextView) v
					.findViewById(R.id.tinspector);
			holder.tvContactCircle = (TextView) v.findViewById(R.id.tcins);
			holder.bpit = (ImageButton) v.findViewById(R.id.pit);
			holder.binspector = (ImageButton) v.findViewById(R.id.ins);
			holder.bcircle = (ImageButton) v.findViewById(R.id.cir);
			
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// Declared final so the click listeners below can capture this entry; the first two
		// listeners are replaced on every bind, so a recycled row never dials the numbers of the
		// entry it showed before.
		final DataFeed city = feedList.get(position);

		holder.tvCircle.setText(city.getCircle());
		holder.tvPitAddress.setText(city.getAddress());
		holder.tvContactPit.setText(city.getPITPhone());
		holder.tvContactInspector.setText(city.getTIPhone());
		holder.tvContactCircle.setText(city.getCirclePhone());

		holder.bpit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phnum1 = city.getPITPhone().toString();
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + phnum1));
				// NEW_TASK allows the call to start from the adapter's context even when that
				// context is not an activity.
				callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				EmergencyScreen.placeCall(c, callIntent);
			}

		});

		holder.binspector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phnum2 = city.getTIPhone().toString();
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + phnum2));
				callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				EmergencyScreen.placeCall(c, callIntent);
			}

		});

		// An empty circle number hides the button but keeps its space; an invisible view receives
		// no clicks, so a listener left from an earlier bind of this recycled row cannot fire.
		if (city.getCirclePhone().equals("")) {
			holder.bcircle.setVisibility(View.INVISIBLE);
		} else if (!city.getCirclePhone().equals("")) {
			holder.bcircle.setVisibility(View.VISIBLE);
			holder.bcircle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String phnum3 = city.getCirclePhone().toString();
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + phnum3));
					callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					EmergencyScreen.placeCall(c, callIntent);
				}

			});
		}

		return v;
	}

	class ViewHolder {
		public TextView tvCircle;
		public TextView tvPitAddress;
		public TextView tvContactPit;
		public TextView tvContactInspector;
		public TextView tvContactCircle;
		public ImageButton bpit;
		public ImageButton binspector;
		public ImageButton bcircle;
	}

}
