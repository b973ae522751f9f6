package com.dalnoria.integritygoadmin.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Helpers of the Record, Analyse and sign-in tests: store records, list rows, QR codes, dialogs. */
public abstract class RecordsTestCase extends HomeTestCase {

    /** A store record of the given key/value pairs. */
    protected static Map<String, Object> record(Object... keyValues) {
        // LinkedHashMap keeps the pairs in the order given.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            // Arguments come as key/value pairs. Keys must be Strings, and an odd count throws
            // ArrayIndexOutOfBoundsException.
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** The texts of all rows of the list, each as rowText gives it. */
    protected static List<String> rows(View list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            out.add(rowText(list, i));
        }
        return out;
    }

    /** The text of the QR code the view shows, or null. */
    protected static String decode(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? decode(((BitmapDrawable) view.getDrawable()).getBitmap()) : null;
    }

    /** The text of the QR code in the bitmap, or null when none is found. */
    protected static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Stride w reads the whole bitmap row after row.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
