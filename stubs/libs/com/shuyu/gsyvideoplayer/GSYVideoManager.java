// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer).
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    /** The player now shown in window fullscreen, if any. */
    public static StandardGSYVideoPlayer sFullPlayer;

    /** Leaves window fullscreen; true when a player was in it. */
    public static boolean backFromWindowFull(Context context) {
        if (sFullPlayer == null) {
            return false;
        }
        sFullPlayer.clearFullscreen();
        return true;
    }
}
