/*
 * Starts the camera app for a photo or a video and hands the result to ImagePreview or
 * VideoPreview; this screen, when started with extras, shows what a preview handed back. A photo
 * is written to the app's files folder as a JPEG before its preview opens, and only its path and
 * time travel in the intent.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Takes a photo or records a video with the camera app and opens its preview; shows the photo
 * and its time, or the video's address, that a preview hands back.
 */
public class TrafficSentinel extends AppCompatActivity {
    /**
     * onActivityResult compares against these to tell which capture finished.
     */
    static final int PHOTO_REQUEST = 1;
    static final int VIDEO_REQUEST = 2;
    Button bphoto, bvideo;
    ImageView imageView;
    TextView ttime, tvideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_sentinel);
        bphoto = (Button) findViewById(R.id.photo);
        bvideo = (Button) findViewById(R.id.video);
        imageView = (ImageView) findViewById(R.id.picture);
        ttime = (TextView) findViewById(R.id.time);
        tvideo = (TextView) findViewById(R.id.videouri);

        Intent back = getIntent();
        // A photo path takes precedence; the video branch runs only when no path is present and a
        // "v" extra exists.
        if (back.getStringExtra("path") != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(back.getStringExtra("path")));
            ttime.setText(back.getStringExtra("time"));
        } else if (back.hasExtra("v")) {
            // String.valueOf shows "null" when the intent carries no data address.
            tvideo.setText(String.valueOf(back.getData()));
        }

        bphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PHOTO_REQUEST);
            }
        });
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), VIDEO_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or one that returns no intent, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PHOTO_REQUEST) {
            Date taken = new Date();
            // Named from the capture's millisecond timestamp, so a photo taken at millisecond 1234
            // becomes IMG_1234.jpg.
            File file = new File(getFilesDir(), "IMG_" + taken.getTime() + ".jpg");
            try {
                // Without an output address, the camera returns a small bitmap in the "data"
                // extra; it is saved at JPEG quality 90.
                FileOutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (Exception e) {
                // A write failure is only logged; the preview still opens with the path.
                Log.e("photo", "" + e);
            }
            Intent i = new Intent(TrafficSentinel.this, ImagePreview.class);
            i.putExtra("path", file.getAbsolutePath());
            i.putExtra("set", 1);
            // Day-month-year with 24-hour time, from the same instant that named the file.
            i.putExtra("build", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(taken));
            startActivity(i);
        } else if (requestCode == VIDEO_REQUEST) {
            Intent i = new Intent(TrafficSentinel.this, VideoPreview.class);
            // Passes on the recorded video's content address unchanged.
            i.setData(data.getData());
            i.putExtra("vi", 1);
            startActivity(i);
        }
    }
}
