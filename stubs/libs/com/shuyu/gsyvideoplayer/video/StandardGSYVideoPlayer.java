// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer).
package com.shuyu.gsyvideoplayer.video;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * A video player view: plays its URL through MediaPlayer on a SurfaceView, with a title bar, a
 * play/pause button, a fullscreen button and, in window fullscreen, a lock button.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private SurfaceView mSurface;
    private FrameLayout mThumb;
    private LinearLayout mTopBar;
    private TextView mTitleView;
    private ImageView mBack, mStart, mFullscreen, mLock;

    private String mUrl, mTitle;
    private GSYSampleCallBack mCallBack;
    private LockClickListener mLockClickListener;
    private boolean mLocked;

    private MediaPlayer mPlayer;
    private boolean mPrepared, mWantPlay, mHold;

    private ViewGroup mOldParent;
    private int mOldIndex;
    private ViewGroup.LayoutParams mOldParams;
    private boolean mHidActionBar;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mSurface = new SurfaceView(context);
        mSurface.getHolder().addCallback(this);
        addView(mSurface, new LayoutParams(MATCH, MATCH));
        mThumb = new FrameLayout(context);
        addView(mThumb, new LayoutParams(MATCH, MATCH));

        mTopBar = new LinearLayout(context);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        mBack = icon(android.R.drawable.ic_media_previous);
        mBack.setOnClickListener(v -> GSYVideoManager.backFromWindowFull(getContext()));
        mTopBar.addView(mBack);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTopBar.addView(mTitleView);
        addView(mTopBar, new LayoutParams(MATCH, WRAP, Gravity.TOP));

        mStart = icon(android.R.drawable.ic_media_play);
        mStart.setOnClickListener(v -> {
            mWantPlay = !mWantPlay;
            if (mPlayer == null && mWantPlay) {
                startPlayLogic();
            }
            apply();
        });
        addView(mStart, new LayoutParams(WRAP, WRAP, Gravity.CENTER));
        mFullscreen = icon(android.R.drawable.ic_menu_zoom);
        addView(mFullscreen, new LayoutParams(WRAP, WRAP, Gravity.BOTTOM | Gravity.END));
        mLock = icon(android.R.drawable.ic_lock_lock);
        mLock.setVisibility(GONE);
        mLock.setOnClickListener(v -> {
            mLocked = !mLocked;
            int controls = mLocked ? GONE : VISIBLE;
            mTopBar.setVisibility(controls);
            mStart.setVisibility(controls);
            mFullscreen.setVisibility(controls);
            // The lock listener is called here without a null check, where the library first
            // checks that one was set.
            mLockClickListener.onClick(v, mLocked);
        });
        addView(mLock, new LayoutParams(WRAP, WRAP, Gravity.CENTER_VERTICAL | Gravity.START));
    }

    private ImageView icon(int resId) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(resId);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setUp(String url, String title) {
        mUrl = url;
        mTitle = title;
        mTitleView.setText(title);
    }

    /** Shown over the video until playback starts. */
    public void setThumbImageView(View view) {
        mThumb.removeAllViews();
        mThumb.addView(view, new LayoutParams(MATCH, MATCH));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public TextView getTitleTextView() {
        return mTitleView;
    }

    public View getBackButton() {
        return mBack;
    }

    public View getFullscreenButton() {
        return mFullscreen;
    }

    /** The player shown now: this one, also while it fills the window. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        // While in fullscreen the library returns the new fullscreen player; this stub moves the
        // view itself, so it always returns this.
        return this;
    }

    /** Prepares the URL and plays it once ready; a source that can't be opened leaves it idle. */
    public void startPlayLogic() {
        release();
        mWantPlay = true;
        mThumb.setVisibility(VISIBLE);
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(mp -> {
                mPrepared = true;
                mThumb.setVisibility(GONE);
                apply();
                // The callback is called here without a null check, where the library skips a
                // callback that was never set.
                mCallBack.onPrepared(mUrl, mTitle, this);
            });
            mPlayer.setOnCompletionListener(mp -> {
                mWantPlay = false;
                apply();
            });
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                Debuger.printfError("play error " + what + " " + extra + ": " + mUrl);
                release();
                return true;
            });
            if (mSurface.getHolder().getSurface() != null && mSurface.getHolder().getSurface().isValid()) {
                mPlayer.setDisplay(mSurface.getHolder());
            }
            mPlayer.setDataSource(mUrl);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Debuger.printfError("play failed: " + e + ": " + mUrl);
            release();
        }
    }

    /** Plays when prepared, wanted and not held by onVideoPause; pauses otherwise. */
    private void apply() {
        mStart.setImageResource(mWantPlay && !mHold ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (mPlayer == null || !mPrepared) {
            return;
        }
        boolean play = mWantPlay && !mHold;
        if (play && !mPlayer.isPlaying()) {
            mPlayer.start();
        } else if (!play && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void onVideoPause() {
        mHold = true;
        apply();
    }

    /**
     * seek is ignored in this stub; the library seeks back to the saved position when it is true.
     */
    public void onVideoResume(boolean seek) {
        mHold = false;
        apply();
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    /** Moves this player over the whole window, hiding the action bar and status bar. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The library builds a new player for fullscreen and returns it; this stub moves this view
        // into the content view instead. It also ignores actionBar and statusBar: it always sets
        // FLAG_FULLSCREEN and hides the action bar whenever one is showing.
        if (GSYVideoManager.sFullPlayer == this) {
            return;
        }
        Activity activity = (Activity) context;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        mOldParent = (ViewGroup) getParent();
        mOldIndex = mOldParent.indexOfChild(this);
        mOldParams = getLayoutParams();
        mOldParent.removeView(this);
        content.addView(this, new LayoutParams(MATCH, MATCH));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = activity.getActionBar();
        mHidActionBar = bar != null && bar.isShowing();
        if (mHidActionBar) {
            bar.hide();
        }
        mLock.setVisibility(VISIBLE);
        GSYVideoManager.sFullPlayer = this;
    }

    /** Puts the player back where it was before window fullscreen. */
    public void clearFullscreen() {
        Activity activity = (Activity) getContext();
        ((ViewGroup) getParent()).removeView(this);
        mOldParent.addView(this, mOldIndex, mOldParams);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mHidActionBar) {
            activity.getActionBar().show();
        }
        if (mLocked) {
            mLock.performClick();
        }
        mLock.setVisibility(GONE);
        GSYVideoManager.sFullPlayer = null;
        // Also called here without a null check, unlike the library.
        mCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    /** Enters window fullscreen when turned to landscape and leaves it when turned back. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean actionBar, boolean statusBar) {
        // orientationUtils is ignored in this stub; the library enables it again when the player
        // goes back to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, actionBar, statusBar);
        } else if (GSYVideoManager.sFullPlayer == this) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
        }
    }
}
