/*
 * Encodes text as a QR code with ZXing and paints the resulting matrix into a SIZE by SIZE ARGB
 * bitmap, one pixel per matrix cell.
 */
package com.dalnoria.integritygoadmin.zxing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class CodeUtils {

    private static final int SIZE = 500;

    /**
     * Square QR code of text, black on white, SIZE pixels wide.
     */
    public static Bitmap createCode(Context context, String text) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // UTF-8 lets non-ASCII text encode, and a one-module quiet zone replaces ZXing's wider
        // default.
        hints.put(EncodeHintType.MARGIN, 1);
        // Text too long for a QR code raises WriterException to the caller.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Pixels are in row-major order, e.g. x = 3, y = 2 lands at index 1003.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }
}
