/*
 * Turns image files and content URIs into bitmaps or JPEG bytes that stay within size limits.
 * decodeFile reads only the bounds first, then decodes with the largest power-of-two sample that
 * keeps both sides at or above the requested size. uriToByteArray decodes the whole stream once,
 * then encodes it to JPEG again and again in a loop until the output fits.
 */
package com.base.socializelib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    /** Decodes the image file, sampled down while it stays at least width x height; null when it is no image file. */
    public static Bitmap decodeFile(String path, float width, float height) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, so the size can be checked before any
        // pixel memory is used.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles while the next halving still meets both targets: a 4000x3000 file asked for
        // 1000x700 gives 2, then 4 (1000x750), and stops there, since 8 would give 500x375.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes the image at the uri and encodes it as JPEG, lowering the quality and then the size until it takes at
     * most maxBytes; null when it is no image.
     */
    public static byte[] uriToByteArray(Context context, Uri uri, int maxBytes, boolean needRecycle) {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Stops once the bytes fit or the bitmap is down to 1x1, so a limit that cannot be met
        // still ends. Quality falls 100, 90 and so on down to 10; only after that does each round
        // scale by 3/4, e.g. 400x300 to 300x225.
        while (out.size() > maxBytes && (bitmap.getWidth() > 1 || bitmap.getHeight() > 1)) {
            if (quality > 10) {
                quality -= 10;
            } else {
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * 3 / 4),
                        Math.max(1, bitmap.getHeight() * 3 / 4), true);
                if (needRecycle) {
                    bitmap.recycle();
                }
                bitmap = smaller;
            }
            // reset() drops the previous attempt, so size() measures only the new encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
