/*
 * Checks the publishing screen for text, picked-image, recorded-video and located posts against
 * the test backend. publish is the shared finish: it registers this test on EventBus to count
 * IntegralEvent posts, then taps submit and waits for the feed-list Intent. It checks that one
 * post and one reward event resulted and that the screen finished. clearSettings undoes the
 * JVM-wide system properties some tests set to steer the stubbed location and video-upload
 * endpoint, and unregisters from EventBus if publish ran. Image tests compare uploaded bytes with
 * what the backend serves back.
 */
package com.cn.lanberen.activity.pub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.activity.mine.MyFeedListActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.event.IntegralEvent;
import com.cn.lanberen.model.pub.PubResult;

import org.devio.takephoto.model.TImage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.State;

public class PubActivityTest extends AppTestSupport {
    /**
     * Counts reward events during one test. JUnit makes a new instance per test, so each count
     * starts at 0, and publish expects exactly 1.
     */
    private int integralEvents;

    @Subscribe
    public void onIntegral(IntegralEvent e) {
        integralEvents++;
    }

    @After
    public void clearSettings() {
        // System properties outlive a test, so both stubs are cleared whether or not the test set
        // them.
        System.clearProperty("stub.location");
        System.clearProperty("stub.vod.endpoint");
        // Only tests that called publish are registered, hence the check.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    private PubActivity open(Intent intent) {
        signIn("10001");
        return Robolectric.buildActivity(PubActivity.class, intent).setup().get();
    }

    private static Intent pub(String from) {
        return new Intent(RuntimeEnvironment.getApplication(), PubActivity.class).putExtra("from", from);
    }

    private State.Feed newest() {
        // New posts are appended to the backend list, so the last entry is the one just published.
        return backend.state.feeds.get(backend.state.feeds.size() - 1);
    }

    /** Publishes and waits for MyFeedListActivity; returns its Intent. */
    private Intent publish(PubActivity pub) throws Exception {
        EventBus.getDefault().register(this);
        // Records the feed count before submit, to check that exactly one post is added.
        int feeds = backend.state.feeds.size();
        pub.tvPubSubmit.performClick();
        assertEquals("正在发布...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress_des)).getText());
        // A one-element array lets the lambda store the Intent it finds while polling nextStarted.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(MyFeedListActivity.class.getName(), next[0].getComponent().getClassName());
        // PAGE_DATE 1 opens the feed list on its own-posts page.
        assertEquals(1, next[0].getIntExtra(AppContast.PAGE_DATE, 0));
        assertEquals(feeds + 1, backend.state.feeds.size());
        assertEquals(1, integralEvents);
        assertTrue(pub.isFinishing());
        return next[0];
    }

    private static File image(String name, int color) throws Exception {
        // Writes a 40 by 30 solid-colour JPEG at quality 90 to the app cache, used as a picked
        // photo.
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private static byte[] get(String url) throws Exception {
        // Fetches a URL's whole body, used to read back what the backend serves for an uploaded
        // file.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void textPostPublishesWithReward() throws Exception {
        PubActivity pub = open(pub("text"));
        pub.edPubContent.setText("第一次发布");
        Intent feeds = publish(pub);
        // A text post earns 10 points. The same Intent then makes the feed list show +10.
        assertEquals(10, ((PubResult.PubResultBean.IntegralBean) feeds.getSerializableExtra("integral")).getAmount());
        ActivityController<MyFeedListActivity> mine = Robolectric.buildActivity(MyFeedListActivity.class, feeds).setup();
        assertEquals("+10", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_jifen_add)).getText().toString());
        mine.destroy();
        assertEquals("第一次发布", newest().content);
        assertEquals("10001", newest().user_id);
    }

    @Test
    public void emptyPostIsRefusedAndBackAsks() {
        PubActivity pub = open(pub("text"));
        int feeds = backend.state.feeds.size();
        // Submitting with no text is refused with a toast and adds no post. Back then asks before
        // leaving, and the negative button leaves for the main screen.
        pub.tvPubSubmit.performClick();
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        pub.onBackPressed();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_message);
        assertEquals("动态还未保存，现在离开？", msg.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_negative).performClick();
        assertEquals(TMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(feeds, backend.state.feeds.size());
    }

    private PubActivity openWithImages(int n) throws Exception {
        ArrayList<TImage> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each photo gets its own colour, so the files differ: i = 0 gives opaque black and i
            // = 1 gives 0xff404040. Both TImage paths are set to the file's path.
            String path = image("p" + i + ".jpg", 0xff000000 | (i * 0x404040)).getPath();
            picked.add(new TImage(path, path));
        }
        return open(pub("image").putExtra(AppContast.PAGE_DATE, picked));
    }

    private static String path(PubActivity pub, int i) {
        // The grid's items are the picked TImage objects, and their compress path is the file that
        // gets uploaded.
        return ((TImage) pub.myGrid.getAdapter().getItem(i)).getCompressPath();
    }

    @Test
    public void photoPostPicksMoreUploadsAndServesImages() throws Exception {
        PubActivity pub = openWithImages(2);
        // Two photos give three grid cells. The extra cell at position 2 starts picking another
        // photo once storage permission is granted.
        assertEquals(3, pub.myGrid.getAdapter().getCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pub.myGrid.performItemClick(null, 2, 2);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answering the GET_CONTENT request with a file URI adds that photo, making four cells.
        shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("more.jpg", 0xff3366cc))));
        assertEquals(4, pub.myGrid.getAdapter().getCount());

        publish(pub);
        assertEquals(3, newest().images.size());
        // Each uploaded image is served under upload/ on the backend, with the same bytes as the
        // grid's file at that position.
        for (int i = 0; i < 3; i++) {
            assertTrue(newest().images.get(i).startsWith(backend.url() + "upload/"));
            assertArrayEquals(Files.readAllBytes(new File(path(pub, i)).toPath()), get(newest().images.get(i)));
        }
    }

    @Test
    public void deletingAPickedImageLeavesItOut() throws Exception {
        PubActivity pub = openWithImages(2);
        String second = path(pub, 1);
        // Idling lets the grid lay out its children before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the first photo leaves one photo plus the extra cell, so only the former second
        // photo is sent.
        pub.myGrid.getChildAt(0).findViewById(R.id.iv_pub_delete).performClick();
        assertEquals(2, pub.myGrid.getAdapter().getCount());
        publish(pub);
        assertEquals(1, newest().images.size());
        assertArrayEquals(Files.readAllBytes(new File(second).toPath()), get(newest().images.get(0)));
    }

    @Test
    public void failedImageUploadEndsThePublishAndTheRetrySendsOnlyItsOwnImages() throws Exception {
        PubActivity pub = openWithImages(2);
        assertTrue(new File(path(pub, 0)).delete()); // the first photo is gone before it is sent
        pub.tvPubSubmit.performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && pub.uploadNum == 1);
        // After the failed upload ends the publish, the missing photo is removed. The retry sends
        // only the remaining one, whose bytes the served image must match.
        pub.myGrid.getChildAt(0).findViewById(R.id.iv_pub_delete).performClick();
        publish(pub);
        assertEquals(1, newest().images.size());
        assertArrayEquals(Files.readAllBytes(new File(path(pub, 0)).toPath()), get(newest().images.get(0)));
    }

    @Test
    public void composeErrorLetsTheUserLeave() throws Exception {
        File project = new File(RuntimeEnvironment.getApplication().getCacheDir(), "project.json");
        // The project file names a video that does not exist, so composing fails with the failure
        // toast and back still asks before leaving.
        Files.write(project.toPath(), "{\"video\": \"/no/such/clip.mp4\"}".getBytes());
        PubActivity pub = open(pub("video").putExtra("project_json_path", project.getPath()));
        waitUntil(() -> "合成失败".equals(ShadowToast.getTextOfLatestToast()));
        pub.onBackPressed();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_message);
        assertEquals("动态还未保存，现在离开？", msg.getText().toString());
    }

    @Test
    public void recordedVideoIsComposedUploadedAndServed() throws Exception {
        signIn("10001");
        // Recording needs camera permission. The record screen hands capture off through
        // ACTION_VIDEO_CAPTURE, which the test answers with a bundled mp4 copied into the cache.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AlivcSvideoRecordActivity.startRecord(RuntimeEnvironment.getApplication());
        AlivcSvideoRecordActivity rec = Robolectric.buildActivity(AlivcSvideoRecordActivity.class, nextStarted()).setup().get();
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        byte[] mp4 = getClass().getClassLoader().getResourceAsStream("backend/media/feed_video.mp4").readAllBytes();
        File clip = new File(rec.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), mp4);
        shadowOf(rec).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // The record screen then starts the publish screen for a video, with a non-empty thumbnail
        // file.
        Intent video = nextStarted();
        assertEquals("video", video.getStringExtra("from"));
        assertTrue(new File(video.getStringExtra("svideo_thumbnail")).length() > 0);

        // Registers a frame for the composed output path so a frame can be read from it and the
        // cover image filled after composing.
        String out = Environment.getExternalStorageDirectory() + "/output_compose_video_temp.mp4";
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(out), 0, Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888));
        PubActivity pub = Robolectric.buildActivity(PubActivity.class, video).setup().get();
        waitUntil(() -> "合成成功".equals(pub.tv_video_state.getText().toString()) && pub.ivVideoVorver.getDrawable() != null);
        assertEquals(100, pub.progress_bar.getProgress());

        int feeds = backend.state.feeds.size();
        // With the upload endpoint on port 1 of the loopback address, the test expects the
        // upload-failure toast and no new post.
        System.setProperty("stub.vod.endpoint", "http://127.0.0.1:1/");
        pub.tvPubSubmit.performClick();
        waitUntil(() -> "上传视频失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(feeds, backend.state.feeds.size());

        // With the endpoint back on the test backend, the same screen publishes, and the served
        // video must match the recorded bytes.
        System.setProperty("stub.vod.endpoint", backend.url());
        shadowOf(Looper.getMainLooper()).idle();
        publish(pub);
        assertArrayEquals(mp4, get(newest().od_url));
    }

    private LocationActivity locate(PubActivity pub) {
        // Idles first so the screen is ready for the tap. Both location permissions are granted
        // before the location screen is built.
        shadowOf(Looper.getMainLooper()).idle();
        pub.tvPubLocation.performClick();
        Intent ask = nextStarted();
        assertEquals(LocationActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(LocationActivity.class, ask).setup().get();
    }

    private static void answer(PubActivity pub, LocationActivity loc) {
        assertTrue(loc.isFinishing());
        // Hands the location screen's result code and Intent back to the publish screen as an
        // activity result.
        shadowOf(pub).receiveResult(new Intent(pub, LocationActivity.class), shadowOf(loc).getResultCode(), shadowOf(loc).getResultIntent());
    }

    @Test
    public void chosenPlaceGoesWithThePost() throws Exception {
        // The three comma-separated values of the stub location come back below as the city label
        // and the post's latitude and longitude.
        System.setProperty("stub.location", "31.2304,121.4737,上海市");
        PubActivity pub = open(pub("text"));
        LocationActivity loc = locate(pub);
        // Dismissing sets the label to the no-location text.
        loc.tvLocationDismiss.performClick();
        answer(pub, loc);
        assertEquals("不显示位置", pub.tvPubLocation.getText().toString());

        LocationActivity near = locate(pub);
        // Waits for more than one nearby place, then picks the row at position 1. Its title is
        // expected both as the label and as the post's location.
        waitUntil(() -> near.mylist.getCount() > 1);
        assertEquals("上海市", near.tvLocationCity.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        String place = ((TextView) near.mylist.getChildAt(1).findViewById(R.id.tv_location_title)).getText().toString();
        near.mylist.performItemClick(near.mylist.getChildAt(1), 1, 1);
        answer(pub, near);
        assertEquals(place, pub.tvPubLocation.getText().toString());

        pub.edPubContent.setText("在广场");
        publish(pub);
        assertEquals(place, newest().location);
        assertEquals("31.2304", newest().latitude);
        assertEquals("121.4737", newest().longitude);
    }

    @Test
    public void locationErrorIsShown() throws Exception {
        // Without stub.location the lookup fails: the error toast shows, the list stays empty and
        // no dialog is left showing.
        LocationActivity loc = locate(open(pub("text")));
        waitUntil(() -> "定位失败，请检查您的位置权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, loc.mylist.getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
