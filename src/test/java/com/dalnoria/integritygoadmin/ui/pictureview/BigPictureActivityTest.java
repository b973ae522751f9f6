/*
 * Tests saving the clock-in QR code: the QR screen's download opens the big picture screen on a
 * saved PNG. That PNG is decoded to today's date. The same file is then shown and shared through a
 * content Uri, and the left button closes the screen.
 */
package com.dalnoria.integritygoadmin.ui.pictureview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.RecordsTestCase;
import com.dalnoria.integritygoadmin.ui.sign.SignInQrCodeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;

/** The clock-in QR code saved from its screen, shown full size and shared. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BigPictureActivityTest extends RecordsTestCase {

    @Test
    public void savedCodeIsShownAndShared() throws Exception {
        SignInQrCodeActivity qr = start(SignInQrCodeActivity.class);
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        waitFor(() -> code.getDrawable() != null);
        click(qr.findViewById(R.id.tv_download));
        BigPictureActivity big = next(BigPictureActivity.class);
        String path = big.getIntent().getStringExtra("path");
        byte[] png = Files.readAllBytes(Paths.get(path));
        // The code in the saved file reads as today's date.
        assertEquals(LocalDate.now().toString(), decode(BitmapFactory.decodeByteArray(png, 0, png.length)));

        ImageView page = big.findViewById(R.id.pictureViewer_pv);
        // Picasso hands its results over in batches after 200 ms of the (paused) clock.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return page.getDrawable() != null;
        });
        // The shown picture decodes to the same date.
        assertEquals(LocalDate.now().toString(), decode(page));
        click(big.findViewById(R.id.img_right));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("圖片分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The shared content Uri ends with the saved file's name.
        assertTrue(stream.getPath().endsWith(path.substring(path.lastIndexOf('/'))));
        click(big.findViewById(R.id.img_left));
        assertTrue(big.isFinishing());
    }
}
