package com.zxing.android.decoding;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Small working replacement of the QR code helper (obfuscated names): a(text) draws the text as a
 * QR code bitmap through zxing core; a() drops the last bitmap it made.
 */
public class QRCodeUtil {
    private static final int SIZE = 400;
    private static Bitmap last;

    private QRCodeUtil() {
    }

    /** A SIZE x SIZE QR code of text, or null for empty text or when it cannot be encoded. */
    public static Bitmap a(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            last = bitmap;
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    /** Drops the last bitmap made (the screen showing it is gone). */
    public static void a() {
        last = null;
    }
}
