/*
 * A process-wide singleton that owns the phone microphone and two external mic devices (indexes 0
 * and 1) and mixes their PCM into one stereo stream. startAudioRecord stores the listener, raises
 * mRecordState and runs readRunnable on TaskExecutor. readRunnable loops while that flag is set:
 * it reads 2048-byte chunks from each started device, mixes them according to which sources
 * returned data, stamps them through AudioTimeStamp, and passes frames and channel levels to the
 * listener. stopAudioRecord clears the flag; the loop then ends and sends a final zero-filled
 * frame marked finished. Both record managers call setStartRecordTime right after
 * startAudioRecord, because the start resets the timestamp base.
 */
package com.torbelio.record;

import com.torbelio.common.audio.buffer.BaseAudioBuffer;
import com.torbelio.common.audio.device.AudioRecordDevice;
import com.torbelio.common.audio.device.ExtraMicDevice;
import com.torbelio.common.audio.frame.AudioFrame;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.state.SwitchState;
import com.torbelio.common.utils.AudioUtils;
import com.torbelio.common.utils.TaskExecutor;
import com.torbelio.viewmodel.device.MikeStateData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecordDeviceManager {
    public static final String TAG = "RecordDeviceManager";

    public static RecordDeviceManager getInstance(){
        return RecordDeviceHolder.mInstance;
    }

    /**
     * The holder class is initialised by the JVM on the first getInstance call, which creates the
     * single instance exactly once.
     */
    static class RecordDeviceHolder{
        static RecordDeviceManager mInstance = new RecordDeviceManager();
    }

    private AudioRecordDevice mPhoneDevice;
    private List<ExtraMicDevice> mSwissDeviceList;
    /**
     * Volatile because the caller's thread writes it and the executor thread running readRunnable
     * reads it as its loop condition.
     */
    private volatile boolean mRecordState = false;
    private BaseAudioBuffer.ReadListener mReadListener;
    private boolean isVideo = false;

    public boolean getRecordState(){
        return mRecordState;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * The list always starts with two devices, indexes 0 and 1, which readRunnable fetches by
     * position.
     */
    private RecordDeviceManager() {
        mPhoneDevice = new AudioRecordDevice();
        if(mSwissDeviceList==null)
            mSwissDeviceList = new ArrayList<>();
        mSwissDeviceList.add(new ExtraMicDevice(0));
        mSwissDeviceList.add(new ExtraMicDevice(1));
    }

    public void refreshDeviceType(MikeStateData mikeStateData) {
        // Device states are frozen while recording; a refresh during a session is ignored.
        if (getRecordState()) {
            return;
        }
        if (!DeviceManager.getInstance().isConnected()) {
            // With no connection only the phone is set open, and the external devices keep their
            // previous states.
            mPhoneDevice.setState(SwitchState.STATE_OPEN);
        } else {
            for (int i = 0; i < mSwissDeviceList.size(); i++) {
                ExtraMicDevice swissMicDevice = mSwissDeviceList.get(i);
                if (DeviceManager.getInstance().isDeviceConnected(i)) {
                    // The first state follows isMikeOn. The second state is open only when the
                    // extra-mike state and plugin flags are both true. Devices that are not
                    // connected keep their previous states.
                    swissMicDevice.setStates(mikeStateData.isMikeOn(i)?SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE,
                            mikeStateData.isExtraMikeState(i)&&mikeStateData.isExtraMikePlugin(i)? SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE);
                }
            }
            mPhoneDevice.setState(mikeStateData.refreshPhoneState()?SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE);
        }
    }
    
    public void releaseObj() {
        if (mSwissDeviceList != null) {
            // Each external device is released and removed through the iterator, which leaves the
            // list empty.
            Iterator<ExtraMicDevice> iterator = mSwissDeviceList.iterator();
            while (iterator.hasNext()) {
                ExtraMicDevice extraMicDevice = iterator.next();
                extraMicDevice.release();
                iterator.remove();
            }
        }
        if (mPhoneDevice != null) {
            mPhoneDevice.release();
            mPhoneDevice = null;
        }
        if(mReadListener != null){
            mReadListener = null;
        }
    }

    private int mixPer = 50;
    public void setMixPer(int progressMikeMix) {
        // Maps a slider value onto weights: 0 gives 50, 100 gives 100 and -100 gives 0. The cast
        // truncates, so 41 gives 50 + 20.5 = 70.5, stored as 70.
        mixPer = (int) (50 + progressMikeMix*0.5);
    }

    public void setStartRecordTime(long realtime) {
        // The start time arrives in milliseconds from elapsedRealtime and is kept in microseconds.
        // Every device is then started with the same value.
        mAudioTimeStamp.setBaseTimeUs(realtime*1000);
        if (mSwissDeviceList != null) {
            for (ExtraMicDevice swissDevice : mSwissDeviceList) {
                swissDevice.start(realtime);
            }
        }
        if (mPhoneDevice != null) {
            mPhoneDevice.start(realtime);
        }
    }

    public void startAudioRecord(boolean isVideo,BaseAudioBuffer.ReadListener readListener){
        this.isVideo = isVideo;
        mReadListener = readListener;
        mRecordState = true;
        // With the base at zero, frames are stamped 0 until setStartRecordTime supplies the real
        // start.
        mAudioTimeStamp.reset();
        // The reader thread is launched before the devices below are prepared.
        TaskExecutor.getInstance().execute(readRunnable);
        if(mPhoneDevice!=null)
            mPhoneDevice.prepare();
        for(int i=0;i<mSwissDeviceList.size();i++){
            ExtraMicDevice swissDevice = mSwissDeviceList.get(i);
            // Only external devices already marked started are prepared.
            if (swissDevice.isStarted())
                swissDevice.prepare();
        }
    }

    public void stopAudioRecord(){
        // Clearing the flag lets the reader finish its current pass, leave the loop and send the
        // final frame.
        mRecordState = false;
        if(mPhoneDevice!=null)
            mPhoneDevice.reset();
        for(ExtraMicDevice extraMicDevice:mSwissDeviceList){
            extraMicDevice.reset();
        }
    }

    /**
     * One AudioFrame is reused for every callback, so a listener that keeps it past onRead sees it
     * overwritten.
     */
    private final AudioFrame mAudioFrame = new AudioFrame();
    private final AudioTimeStamp mAudioTimeStamp = new AudioTimeStamp();

    private final Runnable readRunnable = new Runnable() {
        @Override
        public void run() {
            ExtraMicDevice swissDevice0 = mSwissDeviceList.get(0);//左
            ExtraMicDevice swissDevice1 = mSwissDeviceList.get(1);//右
            while (mRecordState) {
                byte[] originSwiss0=null, originSwiss1=null, originPhone=null;
                byte[] readBuffer; //合并后的数据

                // If all three devices can supply 2048 bytes, each started device is read
                // normally. Otherwise, if any device needs padding, the started devices are read
                // with padding on. If neither holds, nothing is read and the loop goes straight to
                // its next pass.
                if (mPhoneDevice.canRead(2048)
                        && swissDevice0.canRead(2048)
                        && swissDevice1.canRead(2048)) {
                    if (mPhoneDevice.isStarted())
                        originPhone = mPhoneDevice.read(2048,false);
                    if (swissDevice0.isStarted())
                        originSwiss0 = swissDevice0.read(2048,false);
                    if (swissDevice1.isStarted())
                        originSwiss1 = swissDevice1.read(2048,false);
                } else if (mPhoneDevice.needsPadding() || swissDevice0.needsPadding() || swissDevice1.needsPadding()){
                    if (mPhoneDevice.isStarted())
                        originPhone = mPhoneDevice.read( 2048,true);
                    if (swissDevice0.isStarted())
                        originSwiss0 = swissDevice0.read( 2048,true);
                    if (swissDevice1.isStarted())
                        originSwiss1 = swissDevice1.read( 2048,true);
                }

                // The mix is chosen by which sources returned data this pass; a device that is not
                // started contributes null.
                if (originPhone != null) {
                    if (originSwiss0 != null && originSwiss1 != null) {//两个外接设备和手机
                        byte[][] splitStereo = AudioUtils.splitStereo(originSwiss0);
                        byte[][] splitStereo1 = AudioUtils.splitStereo(originSwiss1);
                        byte[][] splitStereo2 = AudioUtils.splitStereo(originPhone);
                        // Each stereo chunk is split into its two channels and mixed back with
                        // equal 50/50 weights into a single channel.
                        byte[] leftSwiss0 = AudioUtils.mixFrames(splitStereo, new float[]{50,50});
                        byte[] leftSwiss1 = AudioUtils.mixFrames(splitStereo1, new float[]{50,50});
                        byte[] leftPhone = AudioUtils.mixFrames(splitStereo2, new float[]{50,50});
                        
                        // With all three sources, mixPer weights external 0, 100 - mixPer weights
                        // external 1, and the phone has full weight 100. For example, mixPer 70
                        // gives 70, 30 and 100.
                        byte[] mixSwiss0Swiss1 = AudioUtils.mixFrames(new byte[][]{leftSwiss0,leftSwiss1,leftPhone}, new float[]{mixPer,100- mixPer,100});
                        // Both channels passed to mergeChannels use the same weights, so left and
                        // right are identical here.
                        byte[] mixPhone = AudioUtils.mergeChannels(mixSwiss0Swiss1,  AudioUtils.mixFrames(new byte[][]{leftSwiss0,leftSwiss1,leftPhone}, new float[]{mixPer,100- mixPer,100}));
                        readBuffer = mixPhone;
                    } else if (originSwiss0 != null) {//外接设备0和手机
                        byte[][] splitStereo = AudioUtils.splitStereo(originSwiss0);
                        byte[][] splitStereo2 = AudioUtils.splitStereo(originPhone);
                        byte[] leftSwiss0 = AudioUtils.mixFrames(splitStereo, new float[]{50,50});
                        byte[] leftPhone = AudioUtils.mixFrames(splitStereo2, new float[]{50,50});
                        byte[] mixSwiss0Swiss1 = AudioUtils.mixFrames(new byte[][]{leftSwiss0,leftPhone}, new float[]{mixPer,100- mixPer});
                        // Left uses weights mixPer and 100 - mixPer, and right swaps them. For
                        // example, mixPer 70 gives left 70/30 and right 30/70, while mixPer 50
                        // gives equal sides.
                        byte[] mixPhone = AudioUtils.mergeChannels(mixSwiss0Swiss1,  AudioUtils.mixFrames(new byte[][]{leftSwiss0,leftPhone}, new float[]{100- mixPer,mixPer}));
                        readBuffer = mixPhone;
                    } else if (originSwiss1 != null) {//外接设备1和手机
                        byte[][] splitStereo = AudioUtils.splitStereo(originSwiss1);
                        byte[][] splitStereo2 = AudioUtils.splitStereo(originPhone);
                        byte[] leftSwiss1 = AudioUtils.mixFrames(splitStereo, new float[]{50,50});
                        byte[] leftPhone = AudioUtils.mixFrames(splitStereo2, new float[]{50,50});
                        byte[] mixSwiss0Swiss1 = AudioUtils.mixFrames(new byte[][]{leftSwiss1,leftPhone}, new float[]{mixPer,100- mixPer});
                        byte[] mixPhone = AudioUtils.mergeChannels(mixSwiss0Swiss1,  AudioUtils.mixFrames(new byte[][]{leftSwiss1,leftPhone}, new float[]{100- mixPer,mixPer}));
                        readBuffer = mixPhone;
                    } else {
                        // The phone alone is passed through unmixed.
                        readBuffer = originPhone;
                    }
                } else {
                    if (originSwiss0 != null && originSwiss1 != null) {//两个外接设备
                        byte[][] splitStereo = AudioUtils.splitStereo(originSwiss0);
                        byte[][] splitStereo2 = AudioUtils.splitStereo(originSwiss1);
                        byte[] leftSwiss0 = AudioUtils.mixFrames(splitStereo, new float[]{50,50});
                        byte[] leftSwiss1 = AudioUtils.mixFrames(splitStereo2, new float[]{50,50});
                        byte[] mixSwiss0Swiss1 = AudioUtils.mixFrames(new byte[][]{leftSwiss0,leftSwiss1}, new float[]{mixPer,100- mixPer});
                        // Same left/right weight swap as the one-external cases, applied to the
                        // two external devices.
                        byte[] mixPhone = AudioUtils.mergeChannels(mixSwiss0Swiss1,  AudioUtils.mixFrames(new byte[][]{leftSwiss0,leftSwiss1}, new float[]{100- mixPer,mixPer}));
                        readBuffer = mixPhone;
                    } else if (originSwiss0 != null) {//仅外接设备0
                        // A single external source is passed through unmixed.
                        readBuffer = originSwiss0;
                    } else if (originSwiss1 != null) {//仅外接设备1
                        readBuffer = originSwiss1;
                    } else {
                        readBuffer = null;
                    }
                }
                if (readBuffer != null) {
                    // Returns the stamp for the start of this chunk, then advances by 2048 bytes.
                    // At 192000 bytes per second the third chunk starts 4096 bytes in, at base +
                    // 21333 µs.
                    long timeStamp = mAudioTimeStamp.increaseUs(2048);
                    if (mReadListener != null) {
                        mAudioFrame.reset();
                        mAudioFrame.setPcmData(readBuffer);
                        mAudioFrame.setDataLength(readBuffer.length);
                        mAudioFrame.setTimeStamp(timeStamp);
                        mReadListener.onRead(mAudioFrame, false);
                        // Levels are measured on the mixed buffer as 16-bit, 2-channel data; index
                        // 0 is left and index 1 is right.
                        int[] ints = AudioUtils.getChannelLevels(readBuffer, 16, 2);
                        mReadListener.onUvByte(ints[0], ints[1]);
                    }
                }
            }
            // After the loop ends, one zero-filled 2048-byte frame is sent with finishRead set to
            // true, marking the end of the stream.
            if(mReadListener != null){
                long timeStamp = mAudioTimeStamp.increaseUs(2048);
                mAudioFrame.setPcmData(new byte[2048]);
                mAudioFrame.setDataLength(2048);
                mAudioFrame.setTimeStamp(timeStamp);
                mReadListener.onRead(mAudioFrame, true);
            }
        }
    };

    /**
     * Turns the number of bytes emitted since a base time into microsecond timestamps.
     */
    static class AudioTimeStamp {
        private long mBaseTimeUs;
        private long mBytesSinceBaseTime;

        long bytesToUs(long bytes, int rate) {
            // For example, 192000 bytes at a rate of 192000 gives 1000000 µs.
            return bytes * 1000000L / rate;
        }

        long increaseUs(int len) {
            // A zero base means the start time is not set yet, so 0 is returned and the bytes are
            // not counted.
            if (mBaseTimeUs == 0) {
                return 0;
            } else {
                // The byte count is converted in total each time, so rounding does not accumulate:
                // after 6144 bytes the offset is exactly 32000 µs.
                long timestamp = mBaseTimeUs + bytesToUs(mBytesSinceBaseTime, 192000);
                mBytesSinceBaseTime += len;
                return timestamp;
            }
        }

        void reset() {
            mBaseTimeUs = 0;
            mBytesSinceBaseTime = 0;
        }

        void setBaseTimeUs(long baseTimeUs) {
            // A new base restarts the byte count, so offsets are measured from that base.
            mBaseTimeUs = baseTimeUs;
            mBytesSinceBaseTime = 0;
        }
    }
}
