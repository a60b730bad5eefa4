/*
 * Pulls the audio bytes out of stream packets starting at offset 17 and returns them to the
 * caller. For the versioned stream type, it reads a 4-byte big-endian device timestamp there. It
 * fixes a negative timestamp and writes the fixed bytes back into the message, so the returned
 * audio starts with them. It then reports timestamp plus PacketEncoderFactory.timestamp through
 * setTotal. The plain stream type reports 0. Any other message id copies nothing and yields an
 * empty array.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.SystemClock;

import com.solvifen.swiss.device.DeviceInfo;
import com.solvifen.swiss.common.log.HexLogger;
import com.solvifen.swiss.sdk.AudioStreamInfo;
import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.packet2.PacketEncoderFactory;

/**
 * handle audio stream received
 *
 */
public class AudioStreamHandler implements PacketHandler {
    /**
     * This may be null, and each use checks for that.
     */
    private AudioStreamInfo callback;
    /**
     * If this is null, a negative timestamp takes the older-firmware path.
     */
    private DeviceInfo deviceInfo;
    /**
     * Each step of idx in handle covers 4,320,000 ms of elapsed time.
     */
    private int intervalMs = 4320000;

    public AudioStreamHandler(AudioStreamInfo callback, DeviceInfo deviceInfo) {
        this.callback = callback;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public byte[] handle(byte[] message, PacketParser packetParser) {

        int offset = 0;
        int payloadLen = 0;
        if (CommandCodes.AuthType.AUDIO_STREAM_VER == packetParser.messageId) {
            offset = 17;
            byte[] timeStamp = new byte[4];
            System.arraycopy(message, offset, timeStamp, 0, 4);
            // The bytes are read big-endian. For example, FF 00 00 10 gives a negative int because
            // the high bit is set.
            int deviceTimestamp = timeStamp[3] & 0xFF | (timeStamp[2] & 0xFF) << 8
                    | (timeStamp[1] & 0xFF) << 16 | (timeStamp[0] & 0xFF) << 24;
             if (deviceTimestamp < 0) {
                 // The firmware path is taken when HexLogger.compareVersion of the firmware
                 // version against "0.4.25" is positive.
                 if (deviceInfo != null&&HexLogger.compareVersion(deviceInfo.getFirmwareVersion(), "0.4.25") > 0){
                     // replace a 0xFF high byte according to the periods elapsed since the base time
                     timeStamp[0] = (byte) ((deviceTimestamp >> 24) & 0xFF);
                     timeStamp[1] = (byte) ((deviceTimestamp >> 16) & 0xFF);
                     timeStamp[2] = (byte) ((deviceTimestamp >> 8) & 0xFF);
                     timeStamp[3] = (byte) (deviceTimestamp & 0xFF);
                     // For example, 10,000,000 ms elapsed divided by 4,320,000 gives idx 2, so a
                     // 0xFF high byte becomes 0x00. An idx of 0 or above 12 leaves the bytes, and
                     // so the negative value, unchanged.
                     int idx = (int) ((SystemClock.elapsedRealtime() - PacketEncoderFactory.timestamp) / intervalMs);
                     switch (idx) {
                         case 1:
                         case 2:
                         case 3:
                         case 4:
                             // Only a high byte of exactly 0xFF is replaced, and any other value
                             // is kept.
                             if ((timeStamp[0] &0xFF) == 0xFF) {
                                 timeStamp[0] = 0x00;
                             }
                             break;

                         case 5:
                         case 6:
                         case 7:
                         case 8:
                             if ((timeStamp[0] &0xFF) == 0xFF) {
                                 timeStamp[0] = 0x01;
                             }
                             break;
                         case 9:
                         case 10:
                         case 11:
                         case 12:
                             if ((timeStamp[0] &0xFF) ==  0xFF) {
                                 timeStamp[0] = 0x02;
                             }
                             break;
                         default:
                             break;
                     }
                     deviceTimestamp = timeStamp[3] & 0xFF | (timeStamp[2] & 0xFF) << 8
                             | (timeStamp[1] & 0xFF) << 16 | (timeStamp[0] &0xFF) << 24;
                     // Writing back into the message makes the copy at the end return the
                     // corrected timestamp bytes.
                     System.arraycopy(timeStamp, 0, message, offset, timeStamp.length);
                 } else {
                     // older firmware: add 2^32 / 1000 until the timestamp is not negative
                     while (deviceTimestamp < 0){
                         // The long step is 4,294,967 after integer division, and the compound
                         // assignment narrows it back to int. For example, -5,000,000 becomes
                         // -705,033 and then 3,589,934 after two passes.
                         deviceTimestamp += ((long)1<<32)/1000;
                         timeStamp[0] = (byte) ((deviceTimestamp >> 24) & 0xFF);
                         timeStamp[1] = (byte) ((deviceTimestamp >> 16) & 0xFF);
                         timeStamp[2] = (byte) ((deviceTimestamp >> 8) & 0xFF);
                         timeStamp[3] = (byte) (deviceTimestamp & 0xFF);
                         System.arraycopy(timeStamp, 0, message, offset, timeStamp.length);
                     }
                 }
              }
            // The six bytes subtracted from payloadLength leave the copied length. For example,
            // 326 gives 320 bytes from offset 17. payloadLength must be at least 6, or the array
            // allocation throws NegativeArraySizeException.
            payloadLen = packetParser.payloadLength - 6;
            if (callback != null) {
                callback.setTotal(deviceTimestamp + PacketEncoderFactory.timestamp);
            }
        } else if (CommandCodes.AuthType.AUDIO_STREAM == packetParser.messageId) {
            offset = 17;
            payloadLen = packetParser.payloadLength - 6;
            if (callback != null) {
                callback.setTotal(0);
            }
        }
        // When messageId matches neither stream type, payloadLen stays 0 and an empty array is
        // returned.
        byte[] audio = new byte[payloadLen];
        System.arraycopy(message, offset, audio, 0, payloadLen);
        return audio;
    }

}
