/*
 * Tests playing a video from the management list: the row's play button passes its URL to the
 * player screen. The fullscreen button switches to landscape and moves the player into the
 * window's content. A first back press restores the player and its orientation, and a second one
 * closes the screen.
 */
package com.dalnoria.integritygoadmin.ui.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.ui.manage.ManageTestCase;
import com.dalnoria.integritygoadmin.ui.manage.VideoManageActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** 播放: a row's video plays in the player, goes full screen and back. */
public class PlayVideoActivityTest extends ManageTestCase {

    @Test
    public void playsTheRowsVideo() {
        login();
        VideoManageActivity videos = start(VideoManageActivity.class);
        View list = videos.findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 3);
        click(row(list, 0).findViewById(R.id.tv_play));
        Intent intent = nextStarted();
        String url = "https://media.example.com/videos/calling.mp4";
        assertEquals(url, intent.getStringExtra(PlayVideoActivity.REQUEST_URL));

        // Registers a 60-second clip for this URL with Robolectric's media player, so preparing it
        // succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Built through a controller so that the test can run the rest of its lifecycle at the
        // end.
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        PlayVideoActivity play = controller.get();
        assertEquals("視頻預覽", text(play, R.id.tv_title));
        StandardGSYVideoPlayer player = play.findViewById(R.id.video_player);

        // The player's own parent, checked later to show that leaving full screen puts it back.
        View parent = (View) player.getParent();
        click(player.getFullscreenButton());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        assertTrue((play.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // In full screen the player hangs directly in the window's content view.
        assertSame(play.findViewById(android.R.id.content), player.getParent());
        // The first back press only leaves full screen and does not finish the screen.
        play.onBackPressed();
        assertFalse(play.isFinishing());
        assertSame(parent, player.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());

        play.onBackPressed();
        assertTrue(play.isFinishing());
        // Finishes the lifecycle so the player is torn down.
        controller.pause().stop().destroy();
    }
}
