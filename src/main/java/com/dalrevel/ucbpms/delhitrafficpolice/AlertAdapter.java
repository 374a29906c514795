/*
 * Supplies list rows for an ArrayList of AlertTraffic items, each showing the message and how long
 * ago it was created. getView inflates R.layout.row only when no recycled view is offered, keeping
 * both TextViews in a ViewHolder set as the view's tag. The creation time is parsed as UTC, then
 * it and the current time are both truncated to whole minutes. Their difference in whole hours
 * chooses among hour, day, month and year labels. The intermediate timestamps sit in instance
 * fields that each getView call overwrites.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AlertAdapter extends BaseAdapter {

    /**
     * Scratch values for the age calculation, shared across rows and replaced on every getView
     * call.
     */
    long cc1,cc2;
    long ctotal,ctotal1;
    String cvalue,cvalue1;
    Date date;
    Date date2;
    long day1;
    String outRemove;
    String outputText;
    String str,str1,str2,str3;
    Context context;
    ArrayList<AlertTraffic> listData;

    /**
     * Holds the caller's list directly, not a copy, so changes made to it appear on the next
     * redraw. The list must be non-null, since getCount calls size on it.
     */
    public AlertAdapter(Context context, ArrayList<AlertTraffic> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflates only when no recycled view is available. Otherwise the cached holder is taken
        // back from the view's tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row, null);

            holder = new ViewHolder();
            holder.textViewDate = (TextView) convertView
                    .findViewById(R.id.auto);
            holder.textViewMsg = (TextView) convertView.findViewById(R.id.message);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlertTraffic city = listData.get(i);
        String citydate = city.getCreated_time();
        String citymsg=city.getMessage();
        holder.textViewMsg.setText(citymsg);
        // Drops the last five characters, then parses the first 19 of the rest. So created_time
        // needs at least 24 characters, or substring throws out of getView.
        String outRemove=citydate.substring(0, citydate.length() - 5);
        Log.d("outRemove:",outRemove);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Reading the text as UTC makes date the same instant on any device zone.
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // A parse failure is only printed, and the date field keeps the previous row's value.
            date = df.parse(outRemove.substring(0, 19));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpleDateFormat dt;
        String outputText;
        dt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Formatting and re-parsing in the device's zone removes the seconds: 10:05:40 becomes
        // 10:05:00.
        outputText = dt.format(date);
        Log.d("CurrentTime:",outputText);
        try {
            date2 = dt.parse(outputText);
            // The divide and multiply by 1000 leave str1 as whole-minute milliseconds.
            str = Long.toString(date2.getTime() / 1000L);
            str1 = Long.toString(Long.parseLong(str) * 1000);
            Log.d("outputunix2", str1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar cc = Calendar.getInstance();
        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
        // The current time is truncated to the minute in the same way. The trailing space in the
        // pattern is written and parsed alike, so the round trip succeeds.
        String formattedDate = dff.format(cc.getTime());
        try {
            str2 = Long.toString(dff.parse(formattedDate).getTime() / 1000L);
            str3 = Long.toString(Long.parseLong(str2) * 1000);
            Log.d("outputunix1", str3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cvalue=str3;
        cvalue1=str1;
        cc1=Long.parseLong(cvalue);
        cc2=Long.parseLong(cvalue1);

        // Seconds elapsed between now and the item's timestamp
        ctotal = (cc1 - cc2)
                / 1000;

        Log.d("EEEEEE :: ",String.valueOf(ctotal));
        // Truncated hours. For example, 10:05 to 13:07 is 10920 seconds, giving 3 hours.
        ctotal1 = ctotal / (3600);
        Log.d("HHHHH",String.valueOf(ctotal1));
        if(ctotal1==1){
            holder.textViewDate.setText(String.valueOf(ctotal1) + " hour ago");
        }
        else if (ctotal1<24) {
            holder.textViewDate.setText(String.valueOf(ctotal1) + " hours ago");
            Log.d("Hours",String.valueOf(ctotal1));
        }
        else{
            // Whole days from whole hours: 47 hours gives 1, 48 gives 2.
            int vval =(int) (ctotal1/24);
            if (vval==1){
                holder.textViewDate.setText(String.valueOf(vval) + " day ago");
                Log.d("Day", String.valueOf(vval));
            }
            else if(vval > 30){
                // A 30-day month, so 31 to 59 days give 1 month. When month is 2 or more, the text
                // set here is overwritten below.
                int month = vval / 30;
                holder.textViewDate.setText(String.valueOf(month) + " month ago");
                Log.d("Month", String.valueOf(month));
                if (month==1) {
                    holder.textViewDate.setText(String.valueOf(month) + " month ago");
                    Log.d("Month", String.valueOf(month));
                }
                else if(month > 1) {
                    // A year is 12 of these months (360 days). Months 2 to 11 show as months, and
                    // 12 to 23 show "1 year ago".
                    int year= month/12;
                    if (year==1) {
                        holder.textViewDate.setText(String.valueOf(year) + " year ago");
                        Log.d("Year", String.valueOf(year));
                    }
                    else if (year > 1){
                        holder.textViewDate.setText(String.valueOf(year) + " years ago");
                        Log.d("Years", String.valueOf(year));
                    }
                    else {
                        holder.textViewDate.setText(String.valueOf(month) + " months ago");
                        Log.d("Months", String.valueOf(month));
                    }
                }
            }
            else if(vval > 1){
                holder.textViewDate.setText(String.valueOf(vval) + " days ago");
                Log.d("Days",String.valueOf(vval));
            }
        }
        return convertView;
    }

    /**
     * Keeps a row's two TextViews for reuse when the row is recycled.
     */
    class ViewHolder {
        private TextView textViewDate;
        private TextView textViewMsg;
    }
}
