// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer).
package com.shuyu.gsyvideoplayer.listener;

/**
 * Playback callbacks; override the ones needed.
 */
public class GSYSampleCallBack {

    /** Playback is ready and starts; objects[0] is the title, objects[1] the player. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The window fullscreen was left; objects[0] is the title, objects[1] the player. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
