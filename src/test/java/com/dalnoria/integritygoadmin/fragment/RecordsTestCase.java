package com.dalnoria.integritygoadmin.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/** Helpers of the Record, Analyse and sign-in tests: store records, the date picker. */
public abstract class RecordsTestCase extends VisitTestCase {

    /** A store record of the given key/value pairs. */
    protected static Map<String, Object> record(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** The text of the QR code in the bitmap, or null when there is none. */
    protected static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets the date picker shown last to the day and presses its button (BUTTON_POSITIVE etc). */
    protected static void pickDate(LocalDate day, int button) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry of the dialog shown last once it is laid out. */
    protected static void choose(String text) {
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        pick(text);
    }

    protected static void pickDate(LocalDate day) {
        pickDate(day, DialogInterface.BUTTON_POSITIVE);
    }
}
