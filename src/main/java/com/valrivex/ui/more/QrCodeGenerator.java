/*
 * Draws a QR code for a string, requested at 300 by 300, with a logo in its middle. The logo is
 * scaled to 40 by 40, ZXing encodes the content into a bit matrix, and each pixel is taken from
 * the logo inside a central window or from the matrix elsewhere before all are copied into one
 * ARGB_8888 bitmap.
 */
package com.valrivex.ui.more;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.UnsupportedEncodingException;

/** 生成二维码的封装类 */
public class QrCodeGenerator {

    public static Bitmap createQrBitmap(String content, Bitmap logoBitmap) throws WriterException {

        try {
            // Re-reads the default-charset bytes as ISO-8859-1, one character per byte, so the
            // writer, which encodes as ISO-8859-1 by default, emits those same bytes.
            content = new String(content.getBytes(), "ISO-8859-1");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //缩放原来的bitmap
        Matrix matrix = new Matrix();
        matrix.setScale(40.0f / logoBitmap.getWidth(), 40.0f / logoBitmap.getHeight());

        logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(),
                logoBitmap.getHeight(), matrix, false);

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix2 = writer.encode(content, BarcodeFormat.QR_CODE,
                300, 300);

        int width = matrix2.getWidth();
        int height = matrix2.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Strict bounds make the window 39 pixels wide: with width 300, halfW is 150, x
                // runs 131 to 169 and the logo column x - 130 runs 1 to 39, inside the 40-pixel
                // logo. Light modules stay 0, fully transparent.
                if (x > halfW - 20 && x < halfW + 20 && y > halfH - 20
                        && y < halfH + 20) {
                    //该位置用于存放图片信息
                    //记录图片每个像素信息
                    pixels[y * width + x] = logoBitmap.getPixel(x - halfW
                            + 20, y - halfH + 20);
                } else {
                    if (matrix2.get(x, y)) {
                        pixels[y * width + x] = 0xff000001;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


}
