/*
 * Plays back a video passed in by URI and then hands that URI back to TrafficSentinel. The integer
 * extra "vi" selects which extras are forwarded. With a value of 2 or more, a "path" string is
 * also read and passed on as "pathVideo". The Done button and the back key forward in the same
 * way, and a value of 3 is sent on as 2.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPreview extends AppCompatActivity {
    Uri videoUri;
    ImageView imageView;
    /**
     * Stays 0 when the launching intent has no "vi" extra; in that case neither Done nor back
     * starts any activity.
     */
    int vi=0;
    String passingVideo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        videoUri = getIntent().getData();
        vi=getIntent().getIntExtra("vi",0);
        // The path is read only for modes 2 and 3, the only modes that forward it.
        if (vi>=2)
        {
            passingVideo=getIntent().getStringExtra("path");
        }
        playbackRecordedVideo();
    }

    public void playbackRecordedVideo() {

        // Playback the video file
        VideoView mVideoView = (VideoView) findViewById(R.id.VideoV);
        // The media controller adds on-screen play, pause and seek controls, and requestFocus lets
        // it take key input.
        mVideoView.setVideoURI(videoUri);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.requestFocus();
        mVideoView.start();
    }

    public void onClickDone(View v) {
        if (v.getId() == R.id.BVdone) {
            if (vi==1) {
                Intent i = new Intent(VideoPreview.this, TrafficSentinel.class);
                i.setData(videoUri);
                i.putExtra("v",vi);
                startActivity(i);
            }
            else if (vi==2)
            {
                Intent i = new Intent(VideoPreview.this, TrafficSentinel.class);
                i.setData(videoUri);
                i.putExtra("v",vi);
                i.putExtra("pathVideo",passingVideo);
                startActivity(i);
            }
            else if (vi==3)
            {
                // Mode 3 is rewritten to 2, so TrafficSentinel only ever receives 1 or 2 in "v".
                vi=2;
                Intent i = new Intent(VideoPreview.this, TrafficSentinel.class);
                i.setData(videoUri);
                i.putExtra("v",vi);
                i.putExtra("pathVideo",passingVideo);
                startActivity(i);
            }
        }
    }

    @Override
    public void onBackPressed(){


        if (vi==1) {
            Intent i = new Intent(VideoPreview.this, TrafficSentinel.class);
            i.setData(videoUri);
            i.putExtra("v",vi);
            startActivity(i);
        }
        else if (vi==2)
        {
            Intent i = new Intent(VideoPreview.this, TrafficSentinel.class);
            i.setData(videoUri);
            i.putExtra("v",vi);
            i.putExtra("pathVideo",passingVideo);
            startActivity(i);
        }
        else if (vi==3)
        {
            vi=2;
            Intent i = new Intent(VideoPreview.this, TrafficSentinel.class);
            i.setData(videoUri);
            i.putExtra("v",vi);
            i.putExtra("pathVideo",passingVideo);
            startActivity(i);
        }
    }
}
