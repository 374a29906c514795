/*
 * Converts a fixed timestamp string to local time at minute precision, does the same for the
 * current time, and derives the gap between them. Each millisecond value is written into a
 * TextView and read back from it later, so the order of steps inside onCreate matters. The gap's
 * hour, day, month or year bucket goes only to the log.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateDummy extends AppCompatActivity {

    String inputText;
    Date date;
    TextView tdate,bcurrent,bcurrent1,tdate1;
    /**
     * The trailing five characters are the zone offset; they are cut off before parsing, and the
     * rest is read as UTC whatever the offset said.
     */
    String inputtxt = "2012-24-01T10:00:00+0000";
    String cvalue, cvalue1,cminus;
    long cc1, cc2, ctotal, day1,ctotal1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_dummy);

        tdate = (TextView)findViewById(R.id.auto);
        bcurrent = (TextView)findViewById(R.id.tcurrent);
        tdate1 = (TextView)findViewById(R.id.tcu);
        bcurrent1 = (TextView)findViewById(R.id.tctime);

        //Dates
        inputText = inputtxt.substring(0, inputtxt.length() - 5);
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // SimpleDateFormat is lenient by default, so month 24 is accepted and rolls over:
            // 2012-24-01T10:00:00 becomes 2013-12-01 10:00 UTC.
            date = inputFormat.parse(inputText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Formatted in the device's default time zone, not UTC; at UTC+05:30 the example above
        // shows as 2013-12-01 15:30.
        String outputText = outputFormat.format(date);
        tdate.setText(outputText);
        Log.d("CurrentTime:" ,outputText);

        //milliseconds
        try {
            String origin_date_pattern = "yyyy-MM-dd HH:mm";
            SimpleDateFormat sdf_origin = new SimpleDateFormat(origin_date_pattern);
            Date d = sdf_origin.parse(outputText);
            long milliseconds = d.getTime();
            // Dividing then multiplying by 1000 drops any sub-second part, which minute-precision
            // parsing has already made zero.
            String reqDate = Long.toString(milliseconds/1000 * 1000);
            bcurrent.setText( reqDate );
            Log.d("time2",reqDate);
            Toast.makeText(getApplicationContext(), reqDate,Toast.LENGTH_SHORT).show();
        } catch (Exception e) { e.printStackTrace(); }

        //currenttime - date
        Calendar c = Calendar.getInstance();
        // The pattern ends in a space, and the parser in the next block uses the same pattern, so
        // the two must stay identical or the parse fails.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
        String formattedDate = df.format(c.getTime());
        tdate1.setText(formattedDate);

        //milliseconds1
        try {
            String origin_date_pattern1 = "yyyy-MM-dd HH:mm ";
            SimpleDateFormat sdf1_origin = new SimpleDateFormat(origin_date_pattern1);
            Date d1 = sdf1_origin.parse(formattedDate);
            long milliseconds1 = d1.getTime();
            String reqDate1 = Long.toString(milliseconds1/1000 * 1000);
            bcurrent1.setText( reqDate1 );
            Log.d("time1",reqDate1);
            Toast.makeText(getApplicationContext(), reqDate1,Toast.LENGTH_SHORT).show();
        } catch (Exception e) { e.printStackTrace(); }

        cvalue= bcurrent.getText().toString();
        cvalue1=bcurrent1.getText().toString();
        cc1=Long.parseLong(cvalue);
        cc2=Long.parseLong(cvalue1);
        // The gap is in seconds from the fixed date to now.
        ctotal=(cc2-cc1)/1000;
        Log.d("EEEEEE :: ", String.valueOf(ctotal));
        // Integer division truncates: 90,000 seconds gives 25 hours, which takes the day branch
        // with 1 day.
        ctotal1=ctotal/3600;
        Log.d("HHHHH", String.valueOf(ctotal1));


        if(ctotal1<24){
            Log.d("Hours", String.valueOf(ctotal1));
        }else {
            int vval= (int) (ctotal1/24);
            if(vval==1){
                Log.d("Day", String.valueOf(vval));
            }else {
                // Months are counted as 30 days; for example 95 days gives 3 months.
                if(vval>1&&vval>30){
                    // For 31 to 59 days the month count of 1 is logged twice, here and in the
                    // branch below.
                    int month = vval/30;
                    Log.d("Month", String.valueOf(month));
                    if(month==1){
                        Log.d("Month", String.valueOf(month));
                    }else{
                        if(month>1){
                            // Years are 12 of these 30-day months: 400 days gives 13 months and 1
                            // year, while 200 days gives 6 months and 0 years, which logs Months.
                            int year = month/12;
                            if(year==1){
                                Log.d("Year", String.valueOf(year));
                            }else{
                                if(year>1){
                                    Log.d("Years", String.valueOf(year));
                                }else{
                                    Log.d("Months", String.valueOf(month));
                                }

                            }


                        }else{
                            Log.d("Days", String.valueOf(vval));
                        }

                    }

                }else{
                    Log.d("Days", String.valueOf(vval));
                }

            }
        }




    }

}
