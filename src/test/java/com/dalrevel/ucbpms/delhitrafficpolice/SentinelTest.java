/*
 * Follows TrafficSentinel's capture flow. A button starts the camera for a result, the supplied
 * result leads to a preview screen, and the preview's done or back action returns to
 * TrafficSentinel with extras that it then shows. capture covers the first half and returns the
 * preview Intent. Each test then starts the preview with that Intent and starts TrafficSentinel
 * again with what the preview sends back. The last test checks each preview mode on its own,
 * including a video preview with no mode, which is expected to start nothing.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** TrafficSentinel's photo and video round trips through ImagePreview and VideoPreview. */
public class SentinelTest extends AppTest {

    /**
     * Clicks the button, checks that an activity was started for a result with the given action,
     * answers it with RESULT_OK and the given data, and returns the Intent TrafficSentinel starts
     * in response. The same started Intent is passed to receiveResult so Robolectric can match it
     * to its request code.
     */
    private static Intent capture(TrafficSentinel sentinel, int button, String action, Intent result) {
        sentinel.findViewById(button).performClick();
        Intent camera = shadowOf(sentinel).getNextStartedActivityForResult().intent;
        assertEquals(action, camera.getAction());
        shadowOf(sentinel).receiveResult(camera, Activity.RESULT_OK, result);
        return next(sentinel);
    }

    @Test
    public void photoGoesThroughItsPreviewAndComesBackWithItsTime() {
        TrafficSentinel sentinel = start(TrafficSentinel.class, new Intent());
        Intent preview = capture(sentinel, R.id.photo, MediaStore.ACTION_IMAGE_CAPTURE,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        assertEquals(ImagePreview.class.getName(), preview.getComponent().getClassName());
        // The capture path opens the image preview with set = 1.
        assertEquals(1, preview.getIntExtra("set", 0));
        assertTrue(new File(preview.getStringExtra("path")).length() > 0);
        ImagePreview image = start(ImagePreview.class, preview);
        image.findViewById(R.id.BIdone).performClick();
        Intent back = next(image);
        assertEquals(preview.getStringExtra("path"), back.getStringExtra("path"));
        TrafficSentinel shown = start(TrafficSentinel.class, back);
        // The preview Intent's build extra is the time text that TrafficSentinel is expected to
        // show once the photo comes back.
        assertEquals(preview.getStringExtra("build"), ((TextView) shown.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void videoGoesThroughItsPreviewAndComesBackWithItsUri() {
        // The URI is only carried through the flow; nothing is read from it.
        Uri video = Uri.parse("content://media/external/video/media/7");
        TrafficSentinel sentinel = start(TrafficSentinel.class, new Intent());
        Intent preview = capture(sentinel, R.id.video, MediaStore.ACTION_VIDEO_CAPTURE, new Intent().setData(video));
        assertEquals(VideoPreview.class.getName(), preview.getComponent().getClassName());
        // Video capture opens its preview with vi = 1.
        assertEquals(1, preview.getIntExtra("vi", 0));
        VideoPreview player = start(VideoPreview.class, preview);
        player.findViewById(R.id.BVdone).performClick();
        Intent back = next(player);
        TrafficSentinel shown = start(TrafficSentinel.class, back);
        // The video URI comes back as the text of videouri and is compared in its string form.
        assertEquals(video.toString(), ((TextView) shown.findViewById(R.id.videouri)).getText().toString());
    }

    @Test
    public void previewsHandBackTheExtrasOfTheirMode() {
        Intent image = new Intent().putExtra("path", "/photo.jpg").putExtra("build", "10:00");
        // new Intent(image) copies the path and build extras, so each mode starts from the same
        // base.
        ImagePreview mode1 = start(ImagePreview.class, new Intent(image).putExtra("set", 1));
        mode1.onBackPressed();
        // In mode 1, back hands the build value on as the time extra.
        assertEquals("10:00", next(mode1).getStringExtra("time"));
        ImagePreview mode3 = start(ImagePreview.class, new Intent(image).putExtra("set", 3));
        mode3.findViewById(R.id.BIdone).performClick();
        // In mode 3, done returns to TrafficSentinel with no path.
        Intent bare = next(mode3);
        assertEquals(TrafficSentinel.class.getName(), bare.getComponent().getClassName());
        assertNull(bare.getStringExtra("path"));

        Intent video = new Intent().setData(Uri.parse("file:///v.mp4")).putExtra("path", "/v.mp4");
        VideoPreview vmode2 = start(VideoPreview.class, new Intent(video).putExtra("vi", 2));
        vmode2.onBackPressed();
        // In mode 2, back hands the path extra on as pathVideo.
        assertEquals("/v.mp4", next(vmode2).getStringExtra("pathVideo"));
        VideoPreview vmode3 = start(VideoPreview.class, new Intent(video).putExtra("vi", 3));
        vmode3.findViewById(R.id.BVdone).performClick();
        Intent asMode2 = next(vmode3);
        // In mode 3, done answers as mode 2: v is 2 and the path is in pathVideo.
        assertEquals(2, asMode2.getIntExtra("v", 0));
        assertEquals("/v.mp4", asMode2.getStringExtra("pathVideo"));
        // With no vi extra, the done button is expected to start nothing.
        VideoPreview none = start(VideoPreview.class, new Intent(video));
        none.findViewById(R.id.BVdone).performClick();
        assertFalse(shadowOf(none).getNextStartedActivity() != null);
    }
}
