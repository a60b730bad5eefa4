/*
 * Contract for record managers: set up with a context, binding and view model, started with a
 * listener and delay, stopped, queried for state, file extension and elapsed time, and destroyed.
 */
package com.torbelio.record.impl;

import android.content.Context;

import com.torbelio.binding.ActMainBinding;
import com.torbelio.transfer.TransferListener;
import com.torbelio.viewmodel.RecordViewModel;

public interface IRecordManager {

    void initRecordManager(Context context, ActMainBinding actMainBinding, RecordViewModel recordViewModel);

    void startRecord(TransferListener recordListener, int delaySec);

    void stopRecord(boolean pause);

    boolean isRecording();

    String getFileExtension();

    void destroyManager();

    long getRecordTime();
}
