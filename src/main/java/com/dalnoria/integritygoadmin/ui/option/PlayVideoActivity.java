/*
 * Plays one video whose URL comes in the intent, in the embedded StandardGSYVideoPlayer, with a
 * grey thumbnail and its own title bar instead of the player's. OrientationUtils handles turning
 * to landscape, but it is switched off until onPrepared reports that playback has started, and the
 * fullscreen lock button turns it off again. The isPlay and isPause flags decide whether rotation
 * changes go to the player and whether the player is released. Back presses leave fullscreen
 * before they can close the screen.
 */
package com.dalnoria.integritygoadmin.ui.option;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 播放视频
 */
public class PlayVideoActivity extends BaseActivity {

    /**
     * Intent extra key for the video URL, which onInit reads.
     */
    public final static String REQUEST_URL = "PlayVideoActivity_Url";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer detailPlayer;
    /**
     * Set only in onPrepared; onDestroy releases the player and onConfigurationChanged forwards
     * rotation only once this is true.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so rotation changes that arrive while the screen is in
     * the background are ignored.
     */
    private boolean isPause;
    /**
     * Created in onInit and reused by the player callbacks, the back press and the configuration
     * handling.
     */
    private OrientationUtils orientationUtils;

    private String mUrl;

    @Override
    protected void onInitView() {
        // Runs the generated PlayVideoActivity_ViewBinding, which fills mTvTitle and detailPlayer
        // and wires iv_back to onBack.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_play_video;
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onInit() {

        // Null when the extra is missing; it is passed unchanged to setUrl below.
        mUrl = getIntent().getStringExtra(REQUEST_URL);

        mTvTitle.setText("視頻預覽");


        // Thumbnail shown before the first frame: a grey colour resource, centre-cropped to fill
        // the player.
        ImageView imageView = new ImageView(PlayVideoActivity.this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.color.light_grey);
        //隐藏调视频原本的title
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        detailPlayer.getBackButton().setVisibility(View.GONE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // The options are applied to detailPlayer only by the final build(detailPlayer) call.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures on, the player's own auto-rotation off, fullscreen chosen by video size,
        // a lock button in fullscreen, no cache while playing, and the listeners below.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(mUrl)
                .setCacheWithPlay(false)
                .setVideoTitle("視頻預覽")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            // Turns the screen back to portrait when the user leaves fullscreen
                            // through the player.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the screen is locked, rotation is switched off, so turning the device does
                // not leave or enter fullscreen.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        // Replaces the default fullscreen click so that orientationUtils turns the screen to
        // landscape before the fullscreen window opens.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(mContext, true, true);
            }
        });

        // Starts loading and playing mUrl as soon as the screen is set up.
        detailPlayer.startPlayLogic();
    }

    @Override
    public void onBackPressed() {


        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // Returns true when a fullscreen window was closed. The press is then used up and the
        // activity stays open; only a second press reaches super.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurrentPlayer returns the fullscreen player while one is shown, so the visible player
        // is the one paused.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPlay) {
            // Released only after playback was prepared.
            detailPlayer.getCurrentPlayer().release();
        }
        // Stops orientation listening so it does not outlive the activity.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Lets the player enter or leave fullscreen to match the new orientation, using the
            // same orientationUtils.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
}
