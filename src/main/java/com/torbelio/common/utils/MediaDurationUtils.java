/*
 * Each getter reads one metadata key through extract, which opens the file with its own
 * MediaMetadataRetriever and releases it, so getVideoSize opens the file twice. Failures become
 * null in extract, and the getters turn null into "0" or 0.
 */
package com.torbelio.common.utils;

import android.media.MediaMetadataRetriever;
import android.util.Size;

/**
 * Reads the duration, size and rotation of a media file.
 */
public final class MediaDurationUtils {

    private MediaDurationUtils() {
    }

    private static String extract(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            // An unreadable or unsupported file throws from setDataSource; returning null lets
            // each getter fall back to its default.
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The duration in milliseconds as text, "0" when it cannot be read.
     */
    public static String getDuration(String path) {
        String duration = extract(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        return duration == null ? "0" : duration;
    }

    public static Size getVideoSize(String path) {
        String width = extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // Width and height default to 0 separately, so a file missing one key gives a size such as
        // 1920x0.
        return new Size(width == null ? 0 : Integer.parseInt(width), height == null ? 0 : Integer.parseInt(height));
    }

    public static int getVideoRotation(String path) {
        String rotation = extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        return rotation == null ? 0 : Integer.parseInt(rotation);
    }
}
