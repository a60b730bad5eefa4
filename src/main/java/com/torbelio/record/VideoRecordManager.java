/*
 * Records video through the binding's camera view, with the audio supplied by RecordDeviceManager
 * rather than by the camera. initRecordManager registers an internal CameraListener that forwards
 * close, error, open and zoom events to an optional outside listener, and reports the file path
 * when recording ends. startRecord creates a RecordingFile, sets the bitrate from the view model's
 * resolution and bitrate level, and asks the camera to start writing. The camera then calls
 * startAudioRecord back, and the captured frames are fed into the camera's encoder with their
 * timestamps. stopRecord stops the camera, then the audio; the path is reported later from
 * onVideoRecordingEnd.
 */
package com.torbelio.record;

import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.VideoResult;
import com.torbelio.cameraview.CameraListener;
import com.torbelio.common.audio.buffer.BaseAudioBuffer;
import com.torbelio.common.audio.frame.AudioFrame;
import com.torbelio.common.file.RecordingFile;
import com.torbelio.binding.ActMainBinding;
import com.torbelio.camera.setting.BitrateLevel;
import com.torbelio.record.base.AbsRecordManager;
import com.torbelio.transfer.TransferListener;
import com.torbelio.viewmodel.RecordViewModel;

import java.io.File;

/**
 * 视频录制管理类
 */
public final class VideoRecordManager extends AbsRecordManager {
    /**
     * The file for the current recording; it is cleared once its path has been reported.
     */
    private RecordingFile mVideoFile;

    @Override
    public void destroyManager() {
        super.destroyManager();
        if (mVideoFile != null) {
            mVideoFile = null;//将引用置空
        }
    }

    @Override
    public long getRecordTime() {
        // Duration comes from the camera view's own timestamp, not from a count of audio bytes.
        return mRecordViewBinding.cameraView.getTimeStamp();
    }

    /**
     * 初始化
     *
     * @param context            上下文
     * @param fragmentRecordBind 录制界面绑定
     * @param mRecordViewModel   录制ViewModel
     */
    @Override
    public void initRecordManager(Context context, ActMainBinding fragmentRecordBind, RecordViewModel mRecordViewModel) {
        fragmentRecordBind.cameraView.addCameraListener(cameraListener);
        mRecordViewBinding = fragmentRecordBind;
        this.mRecordViewModel = mRecordViewModel;
        mContext = context;

        if (mHandler == null) {
            initHandler();
        }
    }

    public void setCameraListener(CameraListener cameraListener) {
        mCameraListener = cameraListener;
    }

    /**
     * Optional outside listener; every forward checks it for null.
     */
    private CameraListener mCameraListener;

    /**
     * 启动录制
     */
    @Override
    public void startRecord(TransferListener recordListener, int delay) {
        super.startRecord(recordListener, delay);
        //创建文件
        mVideoFile = new RecordingFile();
        mRecordViewBinding.cameraView.setVideoBitRate(BitrateLevel.getBitrate(mRecordViewModel.getResolution(),mRecordViewModel.getBitrate()));
        // Audio capture is not started here: the camera view receives startAudioRecord as a
        // callback, along with the delay.
        mRecordViewBinding.cameraView.startVideoRecording(new File(mVideoFile.getFilePath()),delay, this::startAudioRecord);
        // The record listener is told of the start at once, without waiting for the camera
        // callback.
        mRecordListener.onFinish();
        mHandler.sendEmptyMessage(0);
    }

    private void startAudioRecord(){
        // Frames, including the final one with finishRead set, are handed to the camera encoder
        // with their length and timestamp.
        RecordDeviceManager.getInstance().startAudioRecord(true, new BaseAudioBuffer.ReadListener() {
            @Override
            public void onRead(AudioFrame audioFrame, boolean finishRead) {
                mRecordViewBinding.cameraView.feedAudio(audioFrame.getPcmData(), audioFrame.getDataLength(), audioFrame.getTimeStamp(), finishRead);
            }

            @Override
            public void onUvByte(int left, int right) {
                uvVolumes[0] = checkNum(left);
                uvVolumes[1] = checkNum(right);
                onUvCallback(uvVolumes);
            }
        });
        // Called after startAudioRecord because that call resets the timestamp base, which this
        // then sets.
        RecordDeviceManager.getInstance().setStartRecordTime(SystemClock.elapsedRealtime());
    }

    private void stopAudioRecord(){
        RecordDeviceManager.getInstance().stopAudioRecord();
    }

    /**
     * 停止录制
     */
    @Override
    public void stopRecord(boolean pause) {
        super.stopRecord(pause);
        // The camera is stopped before the audio capture, and the pause flag is passed through to
        // it.
        mRecordViewBinding.cameraView.stopVideoRecording(pause);
        stopAudioRecord();
    }

    @Override
    public String getFileExtension() {
        return ".mp4";
    }

    private final CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraClosed() {
            super.onCameraClosed();
            if (mCameraListener != null)
                mCameraListener.onCameraClosed();
        }

        @Override
        public void onCameraError(@NonNull CameraException exception) {
            super.onCameraError(exception);
            if (mCameraListener != null)
                mCameraListener.onCameraError(exception);
        }

        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            super.onCameraOpened(options);
            if (mCameraListener != null)
                mCameraListener.onCameraOpened(options);
        }

        @Override
        public void onVideoEncodeStart(int codec) {
            super.onVideoEncodeStart(codec);

        }

        @Override
        public void onVideoFps(int fpsK) {
            super.onVideoFps(fpsK);
        }

        @Override
        public void onVideoRecordingEnd() {
            super.onVideoRecordingEnd();
            // With no record listener nothing is reported, and the file reference is kept.
            if (mRecordListener == null) {
                return;
            }
            if (mVideoFile != null) {
                mRecordListener.onMessage(mVideoFile.getFilePath());
                mVideoFile = null;
            } else {
                // An empty path is reported when the file has already been reported or was
                // cleared.
                mRecordListener.onMessage("");
            }
        }

        @Override
        public void onVideoRecordingStart(long timestampNano) {
            super.onVideoRecordingStart(timestampNano);

        }

        @Override
        public void onVideoTaken(@NonNull VideoResult result) {
            super.onVideoTaken(result);
        }

        @Override
        public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
            super.onZoomChanged(newValue, bounds, fingers);
            if (mCameraListener != null) {
                mCameraListener.onZoomChanged(newValue, bounds, fingers);
            }
        }

    };

}
