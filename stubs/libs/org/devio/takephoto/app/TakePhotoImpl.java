// Stand-in for TakePhoto (org.devio.takephoto).
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the camera or the gallery, and turns what comes back into a file path (and a copy
 * compressed below CompressConfig's size) for the listener.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_CAPTURE = 1003;
    private static final int PICK_FROM_GALLERY = 1005;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        try {
            Uri target = "file".equals(outPutUri.getScheme()) ? FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", new File(outPutUri.getPath())) : outPutUri;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, target)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, PICK_FROM_CAPTURE);
        } catch (RuntimeException e) {
            listener.takeFail(null, e.toString());
        }
    }

    @Override
    public void onPickFromGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, PICK_FROM_GALLERY);
        } catch (RuntimeException e) {
            listener.takeFail(null, e.toString());
        }
    }

    /** Compression runs at once on the result, so no dialog is shown for it. */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    /** Photos are kept as taken. */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
    }

    /** Handles only its own requests. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_CAPTURE && requestCode != PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(null, "resultCode " + resultCode);
            return;
        }
        try {
            String path = toFile(requestCode == PICK_FROM_CAPTURE ? outPutUri : data.getData());
            // Compression runs on the calling thread before takeSuccess; the library compresses on
            // a worker thread and reports afterwards.
            listener.takeSuccess(new TResult(new TImage(compress(path))));
        } catch (Exception e) {
            listener.takeFail(null, e.toString());
        }
    }

    /** The path of a file Uri; any other Uri is copied into the cache dir. */
    private String toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    /** A JPEG copy at most maxSize bytes where quality allows; the file itself when already small or not an image. */
    private String compress(String path) throws IOException {
        File file = new File(path);
        if (compressConfig == null || file.length() <= compressConfig.getMaxSize()) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > compressConfig.getMaxSize() && quality > 0);
        File out = new File(activity.getCacheDir(), "compress_" + file.getName());
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out.getPath();
    }
}
