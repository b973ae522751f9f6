// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Turns the activity between portrait and landscape for a player: on a click, and while enabled
 * also as the device is turned.
 */
public class OrientationUtils {
    private final Activity mActivity;
    private final OrientationEventListener mListener;
    private boolean mLand;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        mActivity = activity;
        mListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                boolean land = (rotation > 60 && rotation < 120) || (rotation > 240 && rotation < 300);
                boolean portrait = rotation < 30 || rotation > 330;
                if ((land && !mLand) || (portrait && mLand)) {
                    setLand(land);
                }
            }
        };
        mListener.enable();
    }

    public void setEnable(boolean enable) {
        if (enable) {
            mListener.enable();
        } else {
            mListener.disable();
        }
    }

    private void setLand(boolean land) {
        mLand = land;
        mActivity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Rotates to landscape, or back to portrait when already landscape. */
    public void resolveByClick() {
        setLand(!mLand);
    }

    /** Goes back to portrait if the player turned the screen. */
    public void backToProtVideo() {
        if (mLand) {
            setLand(false);
        }
    }

    public void releaseListener() {
        mListener.disable();
    }
}
