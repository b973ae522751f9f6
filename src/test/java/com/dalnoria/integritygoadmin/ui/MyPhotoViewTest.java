package com.dalnoria.integritygoadmin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The zoomable pager (nothing in the app opens it yet): local files at half size, or served images. */
public class MyPhotoViewTest extends AppTestCase {

    private ViewPager pager(boolean http, String... urls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPhotoView.class)
                .putStringArrayListExtra("imgUrl", new ArrayList<>(Arrays.asList(urls)))
                .putExtra("isHttp", http).putExtra("position", 1);
        ViewPager pager = start(MyPhotoView.class, intent).findViewById(R.id.viewPager);
        assertEquals(urls.length, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        return pager;
    }

    private static int width(ViewPager pager, int page) {
        Drawable d = ((ImageView) pager.getChildAt(page)).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    @Test
    public void pagesLocalAndServedImages() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        Files.write(file.toPath(), png.toByteArray());
        ViewPager local = pager(false, file.getPath(), file.getPath());
        assertEquals(4, width(local, 0));
        assertEquals(4, width(local, 1));

        String url = server.putFile("p.png", png.toByteArray(), "image/png");
        ViewPager served = pager(true, url, url);
        // Picasso hands decoded images over in batches, 200 ms apart.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return width(served, 0) == 8 && width(served, 1) == 8;
        });
    }
}
