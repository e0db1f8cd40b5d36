/*
 * Holds a size-bounded bitmap decoder plus static lists and counters that any code in the process
 * using this class shares.
 */
package com.zallalin.wanwan.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Bimp {
    public static Bitmap loadSampledBitmap(String path) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        // halve the sample size until both sides fit within 2000 pixels
        while (true) {
            // Sizes are shifted right by i, so the first fitting power of two wins: a 4000 by 3000
            // image fails at i = 0 and fits at i = 1 (2000 by 1500), giving inSampleSize 2.
            if ((options.outWidth >> i <= 2000) && (options.outHeight >> i <= 2000)) {
                in = new BufferedInputStream(new FileInputStream(new File(path)));
                options.inSampleSize = (int)Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                return bitmap;

            }
            i += 1;
        }
    }

    /**
     * Static and never reset here, so contents live until the process ends or other code clears
     * them.
     */
    public static List<Bitmap> images = new ArrayList<Bitmap>();
    public static int index = 0;
    public static int count = 0;
    public static int selectedCount = 0;
    public static List<String> paths = new ArrayList<String>();
    public static int maxCount = 9;
    public static boolean enabled = true;
    public static List<ImageItem> selectedItems = new ArrayList<ImageItem>();
}
