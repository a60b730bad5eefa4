/*
 * Mutable holder for one chunk of PCM audio: the byte array, a separately kept length and a
 * timestamp; reset clears all three so the object can be reused.
 */
package com.torbelio.common.audio.frame;

import java.util.Arrays;

public class AudioFrame {

    private long timeStamp;

    private byte[] pcmData;

    /**
     * Set independently of pcmData, so it need not equal the array's length.
     */
    private int dataLength;

    public int getDataLength() {
        return dataLength;
    }


    public byte[] getPcmData() {
        return pcmData;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void reset() {
        pcmData = null;
        dataLength = 0;
        timeStamp = 0L;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public void setPcmData(byte[] pcmData) {
        this.pcmData = pcmData;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // Prints every byte of pcmData, which gets long for large frames; a null array prints as
        // null.
        return "AudioFrame{" +
                "timeStamp=" + timeStamp +
                ", pcmData=" + Arrays.toString(pcmData) +
                ", dataLength=" + dataLength +
                '}';
    }

}
