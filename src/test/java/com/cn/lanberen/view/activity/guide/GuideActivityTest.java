/*
 * Checks the intro screen. On a first run it plays the bundled start video until skip is pressed.
 * Once the "fristopen" preference is stored it forwards to the welcome screen at once. Its sound
 * button mutes and restores the music stream.
 */
package com.cn.lanberen.view.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

public class GuideActivityTest extends AppTestSupport {

    @Test
    public void firstRunPlaysIntroUntilSkipped() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // On a first run nothing is started at create, so the intro stays on screen.
        assertNull(nextStarted());
        ShadowVideoView video = shadowOf(guide.mVideo);
        // The video URI ends in the resource id of R.raw.start, and the shadow reports the video
        // as started.
        assertTrue(video.getVideoURIString().endsWith("/" + R.raw.start));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        guide.findViewById(R.id.guide_skip_layout).performClick();
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterStartForwardsAtOnce() {
        // With this preference stored, create goes straight to WelcomeActivity.
        SpUtil.instance(RuntimeEnvironment.getApplication()).setString("fristopen", "fristopen");
        Robolectric.buildActivity(GuideActivity.class).setup();
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void soundToggleMutesAndRestores() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Volume 7 is set before the screen opens. The toggle then sets 0 and, on the second tap,
        // brings back that same 7.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();

        guide.mVoice_img.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        guide.mVoice_img.performClick();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
