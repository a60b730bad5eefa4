/*
 * Keeps one live record manager for the app and swaps it when the capture mode changes: asking for
 * the same mode returns the existing instance, while switching between audio and video destroys
 * the old manager before building and remembering the new one.
 */
package com.torbelio.record.factory;

import androidx.annotation.NonNull;

import com.torbelio.camera.setting.CaptureMode;
import com.torbelio.record.AudioRecordManager;
import com.torbelio.record.VideoRecordManager;
import com.torbelio.record.impl.IRecordManager;

public class RecordManagerFactory {
    public static final String TAG = "RecordManagerFactory";

    private static final RecordManagerFactory ourInstance = new RecordManagerFactory();

    private IRecordManager mLastRecordManager = null;

    public static RecordManagerFactory getInstance() {
        return ourInstance;
    }

    private RecordManagerFactory() {
    }

    public IRecordManager refreshRecordManagerByMode(@NonNull CaptureMode recordMode) {

        // Any mode other than audio or video falls through the switch and returns this last
        // manager, which is null before the first audio or video request.
        IRecordManager recordManager = mLastRecordManager;

        switch (recordMode) {
            case MODE_AUDIO:
                // E.g. AUDIO then AUDIO returns one instance, while AUDIO then VIDEO destroys that
                // instance and returns a new video manager.
                if (mLastRecordManager == null || !(mLastRecordManager instanceof AudioRecordManager)) {
                    if (mLastRecordManager != null) {
                        mLastRecordManager.destroyManager();
                    }
                    recordManager = new AudioRecordManager();
                    mLastRecordManager = recordManager;
                }
                break;
            case MODE_VIDEO:
                if (mLastRecordManager == null || !(mLastRecordManager instanceof VideoRecordManager)) {
                    if (mLastRecordManager != null) {
                        mLastRecordManager.destroyManager();
                    }
                    recordManager = new VideoRecordManager();
                    mLastRecordManager = recordManager;
                }
                break;
        }

        return recordManager;
    }
}
