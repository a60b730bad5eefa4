package com.torbelio.cameraview;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Which cameras have their focus and exposure locked by the user: index 0 is the primary camera,
 * 1 the secondary. Held in memory for the running app.
 */
public final class LockManager {

    /**
     * Created on first use; getInstance does not store the context.
     */
    private static LockManager instance;

    /**
     * Both cameras start unlocked, and the state is lost with the process.
     */
    private final boolean[] locked = new boolean[2];

    private LockManager() {
    }

    public static synchronized LockManager getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new LockManager();
        }
        return instance;
    }

    public boolean isLocked(int cameraIndex) {
        // cameraIndex must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
        return locked[cameraIndex];
    }

    public void lockPrimary() {
        locked[0] = true;
    }

    public void lockSecondary() {
        locked[1] = true;
    }

    public void unlockPrimary() {
        locked[0] = false;
    }

    public void unlockSecondary() {
        locked[1] = false;
    }
}
