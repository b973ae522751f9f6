/*
 * Loads an image from the file path in the "url" extra as an RGB_565 bitmap and lets the user turn
 * it in 90-degree steps. The result is saved as a JPEG under temp/photo in external storage,
 * scaled down to about 1,000,000 bytes of pixels, and its path is returned with result code
 * photoTailor. onInitView shows the bitmap in an ImageView. onInit decodes the file again into a
 * CropImageView, whose crop-complete listener shows a toast and closes the screen. Both methods
 * wire the same three buttons to onClick.
 */
package com.dalnoria.integritygoadmin.ui.pictureview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 图片裁剪
 * 使用第三方 cropImageView
 */

public class PhotoTailorView extends BaseActivity implements View.OnClickListener {
    /**
     * Result code 970, sent with the "imageUri" extra after a save.
     */
    public static final int photoTailor = 970;
    private CropImageView cropImageView;
    private ImageView imageView;
    private String input_path;
    private Button okBtn;
    /**
     * The image as currently turned; each rotate tap replaces it, and it is what a save writes.
     */
    private Bitmap bitmap;

    @Override
    protected int onSetContentView() {
        return R.layout.view_photo_tailor;
    }

    @Override
    public void onInitView() {
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        imageView = (ImageView) findViewById(R.id.img);


        // A missing extra shows an error toast and closes the screen.
        input_path = getIntent().getStringExtra("url");
        if (input_path == null) {
            ToastUtils.getInstance(this).showToast("圖片出錯");
            finish();
            return;
        }
        // decodeFile returns null when the path cannot be decoded; there is nothing to rotate or
        // save then, so the screen closes as for a missing path.
        bitmap = decodeInputBitmap();
        if (bitmap == null) {
            ToastUtils.getInstance(this).showToast("圖片出錯");
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);

        // okBtn is kept because saveBitmap changes its text and enabled state.
        okBtn = (Button) findViewById(R.id.ok_text);
        okBtn.setOnClickListener(this);
        findViewById(R.id.cancel_text).setOnClickListener(this);
        findViewById(R.id.content_text).setOnClickListener(this);

    }

    @Override
    public void onInit() {
        // Reads the extra again. The method uses cropImageView, which only onInitView looks up, so
        // it depends on that view having been found there.
        input_path = getIntent().getStringExtra("url");
        if (input_path == null) {
            ToastUtils.getInstance(this).showToast("圖片出錯");
            finish();
            return;
        }
        // Decodes the file a second time into a separate bitmap; the bitmap field is not used
        // here.
        cropImageView.setImageBitmap(decodeInputBitmap());

        okBtn = (Button) findViewById(R.id.ok_text);
        okBtn.setOnClickListener(this);
        findViewById(R.id.cancel_text).setOnClickListener(this);
        findViewById(R.id.content_text).setOnClickListener(this);

        // Called when CropImageView finishes a crop; it resets the button, shows a success toast
        // and closes the screen.
        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                ToastUtils.getInstance(PhotoTailorView.this).showToast("保存成功");
                okBtn.setText("確定");
                okBtn.setEnabled(true);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ok_text:
                // The button stays disabled until the save ends, so repeated taps cannot start a
                // second save.
                okBtn.setText("保存中...");
                okBtn.setEnabled(false);
                saveBitmap(bitmap);
                break;
            case R.id.cancel_text:
                finish();
                break;
            case R.id.content_text:
                // Each tap turns the image a further 90 degrees clockwise; four taps bring it back
                // to the start.
                bitmap = rotate(bitmap, 90f);
                imageView.setImageBitmap(bitmap);
                break;
        }
    }

    public byte[] getBytesByBitmap(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        return buffer.array(); //Fetch the byte array
    }

    private Bitmap decodeInputBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel, half the memory of ARGB_8888; the size check in
        // saveBitmap works on this count.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(input_path, options);
    }


    /*-------------------------------保存位图---------------------------------------*/

    /**
     * @param bitmap 要保存的位图
     */
    public void saveBitmap(Bitmap bitmap) {

        Float ratio = 1f;
        int bitmapleght = bitmap.getByteCount();
        //当图片大于1M 时压缩
        if (bitmapleght > 1 * 1000 * 1000) {
            Float temp = Float.valueOf(1 * 1000 * 1000);
            ratio = (float) Math.sqrt(temp / bitmapleght);
        }

        Log.i("Mybitmap", "bitmapleght = " + String.valueOf(bitmapleght));
        //压缩比率
        Matrix matrix = new Matrix();
        matrix.setScale(ratio, ratio);
        // Filtering is on, so the smaller image is smoothed rather than sampled pixel by pixel.
        Bitmap tempbitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        Log.i("Mybitmap", "mSrcBitmap = " + String.valueOf(tempbitmap.getByteCount()));

        // A millisecond timestamp name keeps successive saves from replacing each other.
        String filename = System.currentTimeMillis() + ".jpg";
        String picpath = Environment.getExternalStorageDirectory()
                + "/temp/photo/" + filename;

        File imgFile = new File(picpath);
        // Creates temp/photo on first use; without it, FileOutputStream would throw
        // FileNotFoundException.
        if (!imgFile.getParentFile().exists()) {
            imgFile.getParentFile().mkdirs();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imgFile);
            // Quality 100, so the 1,000,000-byte limit applies to the bitmap in memory, not to the
            // file written.
            tempbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Intent intent = new Intent();
            intent.putExtra("imageUri", picpath);
            // Uses photoTailor instead of RESULT_OK, so the caller must compare the result code
            // with 970.
            PhotoTailorView.this.setResult(photoTailor, intent);
            ToastUtils.getInstance(this).showToast("保存成功");
            bitmap.recycle();
            okBtn.setText("確定");
            okBtn.setEnabled(true);
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.getInstance(this).showToast("保存失敗");
            okBtn.setText("確定");
            okBtn.setEnabled(true);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.getInstance(this).showToast("保存失敗");
            okBtn.setText("確定");
            okBtn.setEnabled(true);
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }

    }

    /**
     * 按指定角度旋转bitmap
     *
     * @param bitmap  原图
     * @param degrees 旋转角度
     * @return 旋转后的图
     */
    public Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        // The matrix only rotates. createBitmap with filtering makes a new bitmap whose width and
        // height swap for 90 degrees.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

}
