/*
 * Starts DemoActivity under Robolectric and checks its YouTube player. The player view must be
 * cued with a fixed video id. A player that fails to start must be reported as a toast with the
 * player_error string, formatted with the failure's enum name.
 */
package com.lanronia.kvorumcrm.demo;

import static org.junit.Assert.assertEquals;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lanronia.kvorumcrm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void cuesTheDemoVideo() {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();

        YouTubePlayerView player = activity.findViewById(R.id.youtube_view);
        assertEquals("kIKVCAeFPYQ", player.getCuedVideoId());
    }

    @Test
    public void aPlayerThatCannotStartIsReported() {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();

        // The test calls the failure callback itself, with INTERNAL_ERROR and the activity's own
        // player provider.
        activity.onInitializationFailure(activity.getYouTubePlayerProvider(), YouTubeInitializationResult.INTERNAL_ERROR);

        assertEquals(activity.getString(R.string.player_error, "INTERNAL_ERROR"), ShadowToast.getTextOfLatestToast());
    }
}
