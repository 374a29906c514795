/*
 * Shows a preview of an image file whose path arrives in the "path" intent extra, then returns to
 * TrafficSentinel. onCreate reads the "set" and "build" extras into fields. Those fields decide
 * what the Done button and the back key hand back: path and time are forwarded, except that Done
 * with set 2 starts TrafficSentinel with no extras. A helper can also delete the most recently
 * modified file in the "DELHI POLICE" folder on external storage.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class ImagePreview extends AppCompatActivity {
    Button bdone;
    ImageView imageView;
    Bitmap bitmap;
    Bitmap bit;
    String name,time;
    TextView textView;
    Uri setPic;
    String path;
    String imageNameForSDCardpath,imageNameForSDCard;
    /**
     * Mode taken from the "set" extra, and 0 when the extra is absent. A value of 3 is turned into
     * 2 in onCreate.
     */
    int set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        imageView = (ImageView) findViewById(R.id.IMpreview);
        textView = (TextView)findViewById(R.id.TimeSpan);
        bdone = (Button) findViewById(R.id.BIdone);
        try {
            set = getIntent().getIntExtra("set",0);
            Log.e("set value",String.valueOf(set));
        } catch (Exception e) {
            Log.e("exception", e.getMessage());

        }
        try {
            time = getIntent().getStringExtra("build");
        } catch (Exception e) {
            Log.e("time E", e.getMessage());

        }
        // Every branch loads the same "path" extra. They differ only in that 3 is rewritten to 2,
        // so Done later sends no extras. Any other set value leaves the image view empty.
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, and that simply
        // clears the image.
        if (set == 1) {

            try {
                path = getIntent().getStringExtra("path");
                Bitmap bmp = BitmapFactory.decodeFile(path);
                imageView.setImageBitmap(bmp);


            } catch (Exception e) {
                Log.e("path 1", e.getMessage());

            }


        } else if (set == 0) {
            try {
                path = getIntent().getStringExtra("path");
                Bitmap bmp = BitmapFactory.decodeFile(path);
                imageView.setImageBitmap(bmp);
            } catch (Exception e) {
                Log.e("path 0", e.getMessage());

            }
        }else if(set==2){
            try {
                path = getIntent().getStringExtra("path");
                Bitmap bmp = BitmapFactory.decodeFile(path);
                imageView.setImageBitmap(bmp);
            } catch (Exception e) {
                Log.e("path 0", e.getMessage());
            }

        }  else if (set == 3) {
            try {
                set=2;
                path = getIntent().getStringExtra("path");
                Bitmap bmp = BitmapFactory.decodeFile(path);
                imageView.setImageBitmap(bmp);
            } catch (Exception e) {
                Log.e("path 0", e.getMessage());
            }

        }
    }


    /**
     * Done with set 2 (or 3, already rewritten) opens TrafficSentinel bare. Any other set value
     * forwards the path and the "build" time this screen received.
     */
    public void onClickDone(View v) {
        if (v.getId() == R.id.BIdone) {
            if(set==2) {
                Intent i = new Intent(this, TrafficSentinel.class);
                startActivity(i);
            }else{
                Intent i = new Intent(this, TrafficSentinel.class);
                i.putExtra("path", path);
                Log.e("time", time);
                i.putExtra("time",time);
                startActivity(i);
            }
        }

    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, TrafficSentinel.class);
        i.putExtra("time",time);
        i.putExtra("path", path);
        startActivity(i);
    }

    private void deleteLatest1() {
        File f = new File(Environment.getExternalStorageDirectory() + "/DELHI POLICE");

        File[] files = f.listFiles();

// Sort the files by last modified time
        Arrays.sort(files, new Comparator<File>()
        {
            public int compare(File o1, File o2) {

                if (o1.lastModified() > o2.lastModified()) {
                    return -1;
                } else if (o1.lastModified() < o2.lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            }

        });
        files[0].delete();
    }


}
