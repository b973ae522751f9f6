/*
 * Tests the image pager, which shares the current image after downloading it and reports the
 * current path for deletion, and the photo screen that rotates and saves. Each pager test builds
 * the intent that a visit row's photo strip would send, with share and delete flags, a start
 * position of 1 and a list of URLs or paths. The photo screen is fed a file written into the cache
 * directory.
 */
package com.dalnoria.integritygoadmin.ui.pictureview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.uitls.FileUtil;
import com.dalnoria.integritygoadmin.uitls.UriUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The image pager (share, delete) and the rotate-and-save screen. */
public class PictureViewActivityTest extends AppTestCase {

    /** The pager as a visit row's photo strip opens it. */
    private PictureViewActivity pager(boolean share, boolean deletable, String... urls) {
        // Position 1 opens on the second image, so the header reads "2/3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureViewActivity.class)
                .putExtra("share", share).putExtra("deletable", deletable).putExtra("position", 1)
                .putExtra("imageList", new ArrayList<>(Arrays.asList(urls)));
        return start(PictureViewActivity.class, intent);
    }

    /** The Uri of the file the share chooser hands on. */
    private static Uri shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("圖片分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through the app's own content authority, not a file Uri.
        assertEquals(UriUtils.AUTHORITY, stream.getAuthority());
        return stream;
    }

    /**
     * Writes a blank JPEG of the given size under a fixed name, so each call replaces the last
     * file.
     */
    private static File image(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void pagerSharesDownloadedImage() throws Exception {
        byte[] second = {7, 8, 9};
        // The third URL was never put on the server, so sharing it fails.
        PictureViewActivity a = pager(true, false, server.putFile("a.jpg", new byte[]{1}, "image/jpeg"),
                server.putFile("b.jpg", second, "image/jpeg"), server.url() + "uploads/gone.jpg");
        assertEquals("2/3", text(a, R.id.tv_header_title));
        click(a.findViewById(R.id.img_right));
        // The chooser starts only after the download finishes.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        File downloaded = new File(FileUtil.getFileDirectory(a), shared(nextStarted()).getLastPathSegment());
        // The downloaded file holds exactly the second image's bytes.
        assertArrayEquals(second, Files.readAllBytes(downloaded.toPath()));

        ((PictureViewerViewPager) a.findViewById(R.id.pictureView_viewpager)).setCurrentItem(2);
        assertEquals("3/3", text(a, R.id.tv_header_title));
        click(a.findViewById(R.id.img_right));
        waitForToast("分享失敗");
    }

    @Test
    public void pagerReportsDeletedImage() {
        // Deletable without sharing: the right button ends the pager and returns the current path
        // (index 1) as the one to delete.
        PictureViewActivity a = pager(false, true, "/sdcard/a.jpg", "/sdcard/b.jpg");
        click(a.findViewById(R.id.img_right));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("/sdcard/b.jpg", shadowOf(a).getResultIntent().getStringExtra("imagePath"));
        // With no images, the pager finishes at once.
        assertTrue(pager(false, false).isFinishing());
    }

    @Test
    public void tailorRotatesAndSaves() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoTailorView.class)
                .putExtra("url", image(40, 30).getPath());
        PhotoTailorView a = start(PhotoTailorView.class, intent);
        // Tapping content_text rotates by 90 degrees, so the 40×30 picture is saved as 30×40.
        click(a.findViewById(R.id.content_text));
        click(a.findViewById(R.id.ok_text));
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The result comes back under the screen's own photoTailor code.
        assertEquals(PhotoTailorView.photoTailor, shadowOf(a).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(a).getResultIntent().getStringExtra("imageUri"));
        assertEquals(30, saved.getWidth());
        assertEquals(40, saved.getHeight());

        // Reuses the same intent. Cancelling returns RESULT_CANCELED with nothing saved.
        PhotoTailorView cancelled = start(PhotoTailorView.class, intent);
        click(cancelled.findViewById(R.id.cancel_text));
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void tailorClosesOnAFileThatIsNoImage() throws Exception {
        // As a device's decoder: no bitmap from data that is no image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.jpg");
        Files.write(text.toPath(), "not an image".getBytes());
        PhotoTailorView a = start(PhotoTailorView.class, new Intent(RuntimeEnvironment.getApplication(),
                PhotoTailorView.class).putExtra("url", text.getPath()));
        // A file that will not decode shows an error toast and closes the screen.
        assertTrue(ShadowToast.showedToast("圖片出錯"));
        assertTrue(a.isFinishing());
    }
}
