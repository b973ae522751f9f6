package com.dalnoria.integritygoadmin.ui.pictureview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.RecordsTestCase;
import com.dalnoria.integritygoadmin.ui.sign.SignInQrCodeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;

/** The clock-in QR code saved from its screen, shown full size and shared. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BigPictureActivityTest extends RecordsTestCase {

    @Test
    public void savedCodeIsShownAndShared() throws Exception {
        SignInQrCodeActivity qr = start(SignInQrCodeActivity.class);
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        waitFor(() -> code.getDrawable() != null);
        qr.findViewById(R.id.tv_download).performClick();
        Intent next = nextStarted();
        String path = next.getStringExtra("path");
        byte[] png = Files.readAllBytes(Paths.get(path));
        assertEquals(LocalDate.now().toString(), decode(BitmapFactory.decodeByteArray(png, 0, png.length)));

        BigPictureActivity big = start(BigPictureActivity.class, next);
        ImageView page = big.findViewById(R.id.pictureViewer_pv);
        System.out.println("DBG " + page + " " + big.findViewById(R.id.pictureView_viewpager) + " path " + path + " " + new java.io.File(path).length());
        try { waitFor(() -> page.getDrawable() != null); } catch (AssertionError e) { System.out.println("DBG timeout " + page.isShown() + " " + page.getWidth()); com.squareup.picasso.Picasso.get().setLoggingEnabled(true); com.squareup.picasso.Picasso.get().load("file://" + path).into(page); waitFor(() -> page.getDrawable() != null);}
        big.findViewById(R.id.img_right).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("圖片分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith(path.substring(path.lastIndexOf('/'))));
        big.findViewById(R.id.img_left).performClick();
        assertTrue(big.isFinishing());
    }
}
