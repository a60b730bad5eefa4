/*
 * Static bitmap helpers that decode an image file at reduced size, take and shrink a video's first
 * frame, write JPEG files, scale to a width, and shrink then blur. The blur is a separable box
 * blur. boxBlur runs once along rows and once down columns over one int array of ARGB pixels, so
 * its cost grows with the radius times the pixel count.
 */
package com.torbelio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: decoding, video frames, saving, scaling and blurring.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Decodes the image at no less than the requested size, skipping whole powers of two.
     */
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        // Doubles the sample size while the next halving still meets both requested sizes. For
        // 4000x3000 asked at 1000x700, the size goes to 2 (2000x1500), then 4 (1000x750), and
        // stops because 8 would give 500x375.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // The second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * The first frame of the video scaled to fit width x height, or null when none can be read.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            // The smaller ratio makes the frame fit inside both bounds: a 1920x1080 frame into
            // 480x480 scales by 0.25 to 480x270.
            float scale = Math.min((float) width / frame.getWidth(), (float) height / frame.getHeight());
            // A frame already inside the bounds is returned as is, so the frame is never enlarged.
            if (scale >= 1f) {
                return frame;
            }
            return Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(frame.getWidth() * scale)),
                    Math.max(1, Math.round(frame.getHeight() * scale)), true);
        } catch (RuntimeException e) {
            // setDataSource and frame extraction throw runtime exceptions on unreadable paths, and
            // those become null.
            return null;
        } finally {
            // Any exception from release is swallowed so it cannot replace the result already
            // chosen.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG; a null bitmap writes nothing.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // The result of mkdirs is not checked; if the folder is missing, opening the stream
            // below throws an IOException and the method returns false.
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; the format keeps no alpha channel.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Scales the bitmap to the given width, keeping its aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        // A null bitmap, a non-positive width or a zero-width bitmap comes back unchanged, which
        // avoids dividing by zero below.
        if (bitmap == null || width <= 0 || bitmap.getWidth() == 0) {
            return bitmap;
        }
        // The height follows the aspect ratio and is at least 1: a 1000x750 bitmap at width 400
        // gives 300.
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales the bitmap by scale and blurs it with a box blur of the given radius in pixels.
     */
    public static Bitmap scaleAndBlurBitmap(Context context, Bitmap bitmap, float scale, float radius) {
        // Shrinking first means the blur touches fewer pixels and a given radius covers more of
        // the picture: scale 0.25 on 1080x1920 gives 270x480.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // The copy gives a mutable ARGB_8888 bitmap, which setPixels needs and which matches the
        // packed ints boxBlur reads.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        // The radius is truncated to whole pixels with a minimum of 1, so a radius of 0.5 blurs
        // like 1.
        int r = Math.max(1, (int) radius);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // A horizontal pass followed by a vertical pass gives the average over a square box with
        // sides of 2r+1 pixels.
        boxBlur(pixels, w, h, r, true);
        boxBlur(pixels, w, h, r, false);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /**
     * Replaces each pixel, in place, with the mean of each channel over its neighbours within r
     * along one line. Each line is copied into line first so the means use the original values,
     * not ones already written in this pass. At the edges the window is cut off and n counts only
     * the pixels inside it: with r=2, the first pixel averages 3.
     */
    private static void boxBlur(int[] pixels, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha positive; each channel sum stays small, at
                    // most 255 times the window size.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[horizontal ? l * w + i : i * w + l] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
