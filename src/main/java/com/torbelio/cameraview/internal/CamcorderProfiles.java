/*
 * Picks a CamcorderProfile for a camera whose frame area is closest to a requested video size. A
 * static table maps six standard sizes to quality constants, plus a seventh, 3840x2160, from
 * Lollipop on. getProfile sorts those sizes by how far their area is from the target's area, then
 * returns the first quality the camera reports through hasProfile. The String overload parses a
 * numeric id and delegates to getProfile.
 */
package com.torbelio.cameraview.internal;

import android.annotation.SuppressLint;
import android.media.CamcorderProfile;
import android.os.Build;

import androidx.annotation.NonNull;

import com.torbelio.cameraview.CameraLogger;
import com.otaliastudios.cameraview.size.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class that maps camera video sizes to a {@link CamcorderProfile}.
 */
public class CamcorderProfiles {

    private final static String TAG = "c";
    private final static CameraLogger LOGGER = CameraLogger.create(CamcorderProfiles.class
            .getSimpleName());

    @SuppressLint("UseSparseArrays")
    private static Map<Size, Integer> sizeToProfile = new HashMap<>();

    static {
        sizeToProfile.put(new Size(176, 144), CamcorderProfile.QUALITY_QCIF);
        sizeToProfile.put(new Size(320, 240), CamcorderProfile.QUALITY_QVGA);
        sizeToProfile.put(new Size(352, 288), CamcorderProfile.QUALITY_CIF);
        sizeToProfile.put(new Size(720, 480), CamcorderProfile.QUALITY_480P);
        sizeToProfile.put(new Size(1280, 720), CamcorderProfile.QUALITY_720P);
        sizeToProfile.put(new Size(1920, 1080), CamcorderProfile.QUALITY_1080P);
        // QUALITY_2160P is only registered from API 21, so older devices never get a 4K candidate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sizeToProfile.put(new Size(3840, 2160), CamcorderProfile.QUALITY_2160P);
        }
    }

    @NonNull
    public static CamcorderProfile getProfile(int cameraId, @NonNull Size targetSize) {
        // Computed as a long. Example: a 1280x960 target has area 1,228,800. That is 307,200 from
        // 1280x720 and 844,800 from 1920x1080, so 720P is tried first.
        final long target = (long) targetSize.getWidth() * targetSize.getHeight();
        List<Size> sorted = new ArrayList<>(sizeToProfile.keySet());
        Collections.sort(sorted, new Comparator<Size>() {
            @Override
            public int compare(Size one, Size two) {
                // Distance between areas
                long diff1 = Math.abs(one.getWidth() * one.getHeight() - target);
                long diff2 = Math.abs(two.getWidth() * two.getHeight() - target);
                //noinspection UseCompareMethod
                return diff1 < diff2 ? -1 : diff1 == diff2 ? 0 : 1;
            }
        });

        // Candidates are tried nearest first, skipping any quality the device has no profile for
        // on this camera.
        while (sorted.size() > 0) {
            Size candidateSize = sorted.remove(0);
            int profile = sizeToProfile.get(candidateSize);
            if (CamcorderProfile.hasProfile(cameraId, profile)) {
                return CamcorderProfile.get(cameraId, profile);
            }
        }

        // Return 0 as fallback.
        return CamcorderProfile.get(cameraId, 0);
    }

    @NonNull
    public static CamcorderProfile getProfile(@NonNull String cameraId,
                                              @NonNull Size targetSize) {
        // Camera2 ids are strings; only numeric ones can be used with the legacy integer-based
        // profile API.
        try {
            return getProfile(Integer.parseInt(cameraId), targetSize);
        } catch (NumberFormatException e) {
            LOGGER.warning("NumberFormatException for Camera2 id:", cameraId);
            // The single-argument get takes a quality, here QUALITY_LOW, and uses the first
            // back-facing camera instead of the requested one.
            return CamcorderProfile.get(0);
        }
    }
}
