// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer).
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Told when the lock button of a fullscreen player is tapped.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
