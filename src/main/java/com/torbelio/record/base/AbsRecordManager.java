/*
 * Shared base for record managers: startRecord and stopRecord toggle the recording flag, a Handler
 * loop reports getRecordTime to the listener every 500 ms while that flag holds, and level arrays
 * pass through onUvCallback to onChunks. destroyManager clears pending messages and drops the
 * context, handler and listener, so initHandler and startRecord must run again before the manager
 * is reused.
 */
package com.torbelio.record.base;

import android.content.Context;
import android.os.Handler;

import com.torbelio.binding.ActMainBinding;
import com.torbelio.record.impl.IRecordManager;
import com.torbelio.transfer.TransferListener;
import com.torbelio.viewmodel.RecordViewModel;

public abstract class AbsRecordManager implements IRecordManager {
    public static final String TAG = "AbsRecordManager";

    protected TransferListener mRecordListener;
    protected Context mContext;
    protected Handler mHandler;

    protected int[] uvVolumes = new int[2];

    protected ActMainBinding mRecordViewBinding;
    protected RecordViewModel mRecordViewModel;

    protected boolean isRecording = false;

    @Override
    public void destroyManager() {
        if (mHandler != null) {
            // Passing null removes every pending callback and message, which ends the progress
            // loop.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mContext != null) {
            mContext = null;
        }

        if (mRecordListener != null) {
            mRecordListener = null;
        }

    }

    protected void initHandler() {
        // Reports the record time every 500 ms while recording
        mHandler = new Handler(msg -> {
            // The loop runs only once a what-0 message has been posted; each tick re-posts itself
            // before reporting, so stopRecord ends it at the next tick.
            if (msg.what == 0) {
                if (isRecording()) {
                    mHandler.sendEmptyMessageDelayed(0, 500);
                    mRecordListener.onProgress(getRecordTime());
                }
            }
            return true;
        });
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    protected void onUvCallback(int[] uvVolumes) {
        // After destroyManager the listener is null, so level arrays are dropped here.
        if (mRecordListener != null) {
            mRecordListener.onChunks(uvVolumes);
        }
    }

    @Override
    public void startRecord(TransferListener recordListener, int delaySec) {
        isRecording = true;
        mRecordListener = recordListener;
    }

    @Override
    public void stopRecord(boolean pause) {
        isRecording = false;
    }

    /**
     * Clamps a value into 0..100, e.g. 130 gives 100, -5 gives 0 and 42 stays 42.
     */
    protected int checkNum(int checkNum) {
        if (checkNum > 100) {
            checkNum = 100;
        }
        if (checkNum < 0) {
            checkNum = 0;
        }
        return checkNum;
    }
}
