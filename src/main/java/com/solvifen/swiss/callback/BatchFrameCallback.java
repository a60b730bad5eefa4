/*
 * Callback receiving either a counted array of RecordMode frames or one indexed frame.
 */
package com.solvifen.swiss.callback;

import com.solvifen.swiss.settings.RecordMode;

public interface BatchFrameCallback {
    void onFrames(RecordMode[] frames, int count);
    void onFrame(RecordMode frame, int index);
}
