/*
 * Decodes an equalizer report into Handler messages. The payload after the first 17 bytes is
 * copied out first. If the first record is the user-defined band type, five band gains are read at
 * fixed offsets and sent together as one int array. Otherwise the payload is walked as a chain of
 * length-prefixed records. Each record is sent as its own message chosen by its type: preset
 * scene, or left, right or both mic channel gain.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.Handler;
import android.os.Message;

import com.solvifen.swiss.settings.AudioFrame;
import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.util.ByteUtil;

public class EqualizerHandler implements PacketHandler {

    private Handler handler;

    private int deviceId;


    public EqualizerHandler(Handler handler, int deviceId) {
        this.handler = handler;
        this.deviceId = deviceId;
    }

    @Override
    public byte[] handle(byte[] data, PacketParser packetParser) {
        // The payload is everything from index 17 on; all offsets below are relative to this copy.
        int counts = data.length - 17;
        // 整个 Equalizer 的内容
        byte[] equalizerTemp = new byte[counts];
        System.arraycopy(data, 17, equalizerTemp, 0, equalizerTemp.length);
        // The type of the first record, at payload bytes 2-3, decides which of the two layouts is
        // used.
        CommandCodes.EqType equalizerType = CommandCodes.EqType.fromValue(ByteUtil.readInt(equalizerTemp, 2, 3));
        if (equalizerType == CommandCodes.EqType.USR_DEF_G_BAND1) {
            // 用户自定义均衡器
            int[] values = new int[5];
            for (int i = 0; i < values.length; i++) {
                // Bands sit six bytes apart starting at payload index 5, so they are read at 5,
                // 11, 17, 23 and 29. Each is a single signed byte, so a gain ranges from -128 to
                // 127.
                values[i] = equalizerTemp[5 + i * 6];
            }
            Message childrenEqualizer = Message.obtain();
            childrenEqualizer.what = 30037;
            childrenEqualizer.obj = values;
            childrenEqualizer.arg1 = deviceId;
            handler.sendMessage(childrenEqualizer);
        } else {
            // 均衡器
            for (int i = 0; i < equalizerTemp.length - 1; ) {
                // Each record starts with its own total length in bytes 0-1; the loop bound keeps
                // room for that two-byte read.
                int nextCount = ByteUtil.readInt(equalizerTemp, i, i + 1);
                // A length that is zero, negative or longer than what remains ends the walk. A
                // truncated record or trailing padding therefore stops decoding instead of reading
                // past the payload.
                if (nextCount <= 0 || nextCount > equalizerTemp.length - i) {
                    break;
                }
                byte[] nextEqualizerTemp = new byte[nextCount];
                System.arraycopy(equalizerTemp, i, nextEqualizerTemp, 0, nextEqualizerTemp.length);
                // Within a record, bytes 2-3 hold the type and bytes 4-5 the value. Types other
                // than the four handled still send a message, but it has what 0 and no device id.
                CommandCodes.EqType nextType = CommandCodes.EqType.fromValue(ByteUtil.readInt(nextEqualizerTemp, 2, 3));
                if (nextType == CommandCodes.EqType.SYS_PRESET_EQ) {
                    // 预置场景类型
                    int audioCraft = ByteUtil.readInt(nextEqualizerTemp, 4, 5);
                    Message message = Message.obtain();
                    message.what = 30018;
                    // The preset value is converted to an AudioFrame here, while the channel gains
                    // below are sent as boxed ints.
                    message.obj = AudioFrame.valueOf(audioCraft);
                    message.arg1 = deviceId;
                    handler.sendMessage(message);
                } else if (nextType == CommandCodes.EqType.MIC_LEFT_CHANNEL_G) {
                    int leftEQ = ByteUtil.readInt(nextEqualizerTemp, 4, 5);
                    Message message = Message.obtain();
                    message.what = 30031;
                    message.obj = leftEQ;
                    message.arg1 = deviceId;
                    handler.sendMessage(message);
                } else if (nextType == CommandCodes.EqType.MIC_RIGHT_CHANNEL_G) {
                    int rightEQ = ByteUtil.readInt(nextEqualizerTemp, 4, 5);
                    Message message = Message.obtain();
                    message.what = 30032;
                    message.obj = rightEQ;
                    message.arg1 = deviceId;
                    handler.sendMessage(message);
                } else if (nextType == CommandCodes.EqType.MIC_BOTH_CHANNEL_G) {
                    int equalizer = ByteUtil.readInt(nextEqualizerTemp, 4, 5);
                    Message message = Message.obtain();
                    message.what = 30030;
                    message.obj = equalizer;
                    message.arg1 = deviceId;
                    handler.sendMessage(message);
                } else {
                    // 其他类型仍发送一条空消息
                    handler.sendMessage(Message.obtain());
                }
                // Advancing by the record's own length reaches the next record. For example, two
                // 6-byte records in a 12-byte payload are read at 0 and 6, and the loop ends at
                // 12.
                i += nextCount;
            }
        }
        return null;
    }
}
