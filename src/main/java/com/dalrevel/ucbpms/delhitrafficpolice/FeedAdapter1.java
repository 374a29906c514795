/*
 * Binds DataFeed entries to row2 rows through ArrayAdapter, which supplies the count and item
 * lookup from the list passed to the constructor. getView reuses recycled rows through a
 * ViewHolder tag, fills five text views from the entry's getters, logs the shown texts, and wires
 * three image buttons that place phone calls through EmergencyScreen.placeCall. The third button
 * is shown only when the entry's getAddress value is non-empty, and that value is also the number
 * it dials.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class FeedAdapter1 extends ArrayAdapter<DataFeed> {
	LayoutInflater vi;
	int Resource;
	Context c;
	/**
	 * Holds the holder of the row bound most recently; getView overwrites it on every call, so it
	 * only has meaning within a single call.
	 */
	ViewHolder holder;
	ArrayList<DataFeed> feedList;

	public FeedAdapter1(Context context, ArrayList<DataFeed> objects) {
		// Passing the same list to ArrayAdapter means its count and item lookup read the same list
		// that is kept in feedList.
		super(context, R.layout.row2, objects);
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		feedList=objects;
		c=context;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();

			// Passing parent with attachToRoot false gives the row layout params that fit the
			// list, while the list itself adds the row.
			v = vi.inflate(R.layout.row2, parent, false);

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
		holder.tvCircle.setText(feedList.get(position).getCircle());
		holder.tvPitAddress.setText(feedList.get(position).getTIPhone());
		holder.tvContactPit.setText(feedList.get(position).getCirclePhone());
		holder.tvContactInspector.setText(feedList.get(position).getPITPhone());
		holder.tvContactCircle.setText(feedList.get(position).getAddress());
			
		// The texts are read back from the views after being set, so the log shows exactly what
		// the row displays.
		String one = holder.tvCircle.getText().toString();
		String two =  holder.tvPitAddress.getText().toString();
		String three = holder.tvContactPit.getText().toString();
		String four =  holder.tvContactInspector.getText().toString();
		String five =  holder.tvContactCircle.getText().toString();		
		
		Log.d("1:",one);
		Log.d("2:",two);
		Log.d("3",three);
		Log.d("4:",four);
		Log.d("5:",five);
		// The listeners capture position rather than the entry, so each click reads feedList at
		// click time and dials whatever entry then sits at that position.
		holder.bpit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phnum1 = feedList.get(position).getPITPhone().toString();
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + phnum1));
				callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				EmergencyScreen.placeCall(c, callIntent);
			}

		});

		holder.binspector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phnum2 = feedList.get(position).getTIPhone().toString();
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + phnum2));
				callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				EmergencyScreen.placeCall(c, callIntent);
			}

		});

		// An empty value hides the button but keeps its space; an invisible view receives no
		// clicks, so a listener left from an earlier bind of this recycled row cannot fire.
		if (feedList.get(position).getAddress().equals("")) {
			holder.bcircle.setVisibility(View.INVISIBLE);
		} else if (!feedList.get(position).getAddress().equals("")) {
			holder.bcircle.setVisibility(View.VISIBLE);
			holder.bcircle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String phnum3 = feedList.get(position).getAddress().toString();
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + phnum3));
					callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					EmergencyScreen.placeCall(c, callIntent);
				}

			});
		}

		return v;
	}
	/**
	 * Static, so a holder keeps no reference to the adapter instance.
	 */
	static class ViewHolder {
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
