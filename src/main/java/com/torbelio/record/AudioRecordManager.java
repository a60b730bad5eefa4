/*
 * Records audio-only sessions into a file whose format (WAV, AAC or MP3) comes from the stored
 * preference. startRecord creates and prepares a writer, then starts RecordDeviceManager capture
 * with onRecordListener. That listener receives mixed PCM frames on the reader thread, appends
 * them to the writer and counts their bytes to give the duration. stopRecord stops capture,
 * reports the file path and closes the writer. The reader callback and stopRecord lock on this
 * object, so a frame in flight cannot be written to a writer that is being stopped.
 * initRecordManager must run first so that the context, binding and handler exist.
 */
package com.torbelio.record;

import android.content.Context;
import android.os.SystemClock;

import com.torbelio.R;
import com.torbelio.camera.setting.AudioFormat;
import com.torbelio.constants.AppPreferences;
import com.torbelio.common.audio.buffer.BaseAudioBuffer;
import com.torbelio.common.audio.frame.AudioFrame;
import com.torbelio.common.file.writer.AacWriter;
import com.torbelio.common.file.writer.AudioWriter;
import com.torbelio.common.file.writer.Mp3Writer;
import com.torbelio.common.file.writer.WavWriter;
import com.torbelio.common.utils.AppChannel;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.binding.ActMainBinding;
import com.torbelio.record.base.AbsRecordManager;
import com.torbelio.transfer.TransferListener;
import com.torbelio.viewmodel.RecordViewModel;

import java.io.IOException;

/**
 * desc   : 录音管理类
 */
public class AudioRecordManager extends AbsRecordManager {
    /**
     * Bytes handed to the writer since the last stop; getRecordTime divides this by 192000 bytes
     * per second.
     */
    protected long mTotalPcmLength = 0;//写入文件的PCM总长度
    /**
     * The writer for the current recording. It is null before a start, after a stop, or when
     * prepare failed, and the reader callback then drops frames.
     */
    private AudioWriter mAudioFile;

    /**
     * 初始化
     *
     * @param context            上下文
     * @param fragmentRecordBind 录音界面绑定
     * @param recordViewModel    录音ViewModel
     */
    @Override
    public void initRecordManager(Context context, ActMainBinding fragmentRecordBind, RecordViewModel recordViewModel) {
        mRecordViewBinding = fragmentRecordBind;
        mRecordViewModel = recordViewModel;
        mContext = context;
        // The handler is created once, and later calls reuse it.
        if (mHandler == null) {
            initHandler();
        }
    }

    /**
     * 启动录音
     */
    @Override
    public void startRecord(TransferListener recordListener, int delay) {
        super.startRecord(recordListener, delay);
        //创建文件
        if (!initAudioFile()) {
            // without a file to write to nothing is recorded, and the user is told
            isRecording = false;
            ToastHelper.showToast(mContext, mContext.getString(R.string.str_tip_usable_record));
            return;
        }
        // Capture must start before setStartRecordTime below, because startAudioRecord resets the
        // shared timestamp base to zero and the later call gives it the real start time.
        RecordDeviceManager.getInstance().startAudioRecord(false, onRecordListener);
        mRecordListener.onFinish();
        mHandler.sendEmptyMessage(0);
        RecordDeviceManager.getInstance().setStartRecordTime(SystemClock.elapsedRealtime());
    }

    /**
     * 停止录制
     */
    @Override
    public void stopRecord(boolean pause) {
        super.stopRecord(pause);
        RecordDeviceManager.getInstance().stopAudioRecord();
        // The path is read before the writer is stopped and cleared further down.
        mRecordListener.onMessage(mAudioFile.getFilePath());
        mRecordViewBinding.recordAudioView.reset();
        // Zeroing the count makes the next session's duration start from nothing.
        mTotalPcmLength = 0;
        // Same monitor as onRead, so stop cannot interleave with a write.
        synchronized (this) {
            try {
                if (mAudioFile != null) {
                    mAudioFile.stop();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The writer is cleared even when stop throws, so any frames arriving later are
                // dropped by onRead.
                mAudioFile = null;
            }
        }
    }


    /**
     * 根据录音音乐格式创建文件; false when the file cannot be made ready
     */
    private boolean initAudioFile() {
        AudioFormat audioFormat = AudioFormat.valueOf(AppPreferences.getAudioFormat());
        // A format that matches no case leaves the previous writer reference in place.
        switch (audioFormat) {
            case WAV_FORMAT:
                mAudioFile = new WavWriter();
                break;
            case AAC_FORMAT:
                mAudioFile = new AacWriter(null);
                break;
            case MP3_FORMAT:
                mAudioFile = new Mp3Writer();
                break;
        }
        //创建文件
        try {
            // The writer is prepared for 2 channels at 48000 Hz. At the 16-bit samples the reader
            // measures, that is 2 × 48000 × 2 = 192000 bytes per second.
            mAudioFile.prepare(mContext, 2, 48000);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            mAudioFile = null;
            // Clearing the writer on failure lets startRecord abort, and makes onRead ignore any
            // frames.
            return false;
        }
    }

    @Override
    public void destroyManager() {
        super.destroyManager();
        if (mAudioFile != null) {
            mAudioFile = null;//将引用置空
        }
    }

    @Override
    public String getFileExtension() {
        // Stays empty if the stored format matches none of the cases.
        String fileExtension = "";

        AudioFormat audioFormat = AudioFormat.valueOf(AppPreferences.getAudioFormat());
        switch (audioFormat) {
            case WAV_FORMAT:
                fileExtension = ".wav";
                break;
            case AAC_FORMAT:
                fileExtension = ".aac";
                break;
            case MP3_FORMAT:
                fileExtension = ".mp3";
                break;
        }
        return fileExtension;
    }

    @Override
    public long getRecordTime() {
        // Bytes divided by 192000 per second, in milliseconds; for example, 960000 bytes gives 5.0
        // s, which is 5000 ms.
        return (long) ((double)mTotalPcmLength/192000f * 1000);
    }

    /**
     * Called from RecordDeviceManager's reader thread, not the caller's thread.
     */
    private final BaseAudioBuffer.ReadListener onRecordListener = new BaseAudioBuffer.ReadListener() {
        @Override
        public void onRead(AudioFrame audioFrame, boolean finishRead) {
            try {
                synchronized (AudioRecordManager.this) {
                    // Frames that arrive after stop, when the writer is null, are discarded.
                    if (mAudioFile == null || audioFrame == null) {
                        return;
                    }
                    // The length is added before the write, so a frame whose write throws is still
                    // counted toward the duration.
                    mTotalPcmLength += audioFrame.getDataLength();//录制音频的【PCM】总长度，用来计算录音时长的
                    mAudioFile.write(audioFrame.getPcmData());//写入到文件中
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUvByte(int left, int right) {
            // UV levels are reported only while the app is in the foreground.
            if (AppChannel.isAppForeground()) {
                // Levels go into the inherited uvVolumes array and are then passed to the
                // inherited callback.
                uvVolumes[0] = checkNum(left);
                uvVolumes[1] = checkNum(right);
                onUvCallback(uvVolumes);
            }
        }

    };

}
