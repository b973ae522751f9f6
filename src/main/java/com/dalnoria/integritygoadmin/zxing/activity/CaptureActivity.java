/*
 * Shows the camera preview on a SurfaceView and tries to read a QR code from each preview frame
 * with ZXing. The camera opens in onResume and is released in onPause. The preview needs both the
 * camera and the surface, so whichever of onResume or surfaceCreated comes second starts it, with
 * mHasSurface tracking the surface. The first decoded text is returned with setResult, and the
 * screen finishes.
 */
package com.dalnoria.integritygoadmin.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.uitls.Contant;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描二维码：decodes the camera's NV21 preview frames with ZXing; the first QR code read goes back
 * as Contant.REQUEST_CODE_SCAN with the text under Contant.DECODED_CONTENT_KEY.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Open between onResume and onPause.
     */
    Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean mHasSurface;
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected int onSetContentView() {
        return R.layout.activity_capture;
    }

    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHolder = ((SurfaceView) findViewById(R.id.surface_view)).getHolder();
        mHolder.addCallback(this);
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCamera = Camera.open();
        // Rotates only the shown preview for portrait; the frames passed to onPreviewFrame keep
        // the sensor's orientation.
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewCallback(this);
        if (mHasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // The callback is cleared first so no frame arrives for a camera being released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Reads the frame's first width*height bytes, the luminance plane of the NV21 preview,
        // over the whole frame with no crop or mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            String text = mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Contant.REQUEST_CODE_SCAN goes in as the result code, so the caller checks it as
            // resultCode in onActivityResult.
            setResult(Contant.REQUEST_CODE_SCAN, new Intent().putExtra(Contant.DECODED_CONTENT_KEY, text));
            finish();
        } catch (ReaderException e) {
            // No QR code in this frame: wait for the next one.
        } finally {
            // Resets after every attempt, found or not, so no reader state carries over between
            // frames.
            mReader.reset();
        }
    }
}
