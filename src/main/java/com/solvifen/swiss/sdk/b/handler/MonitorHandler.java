/*
 * Walks the payload of a monitor report as length-prefixed records, the same layout the equalizer
 * report uses, and turns two record types into Handler messages. A both-channel record sends its
 * raw switch value as 30027. A mute record sends a Boolean as 30038. Records of any other type are
 * skipped without a message.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.Handler;
import android.os.Message;

import com.solvifen.swiss.settings.SwitchState;
import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.util.ByteUtil;

public final class MonitorHandler implements PacketHandler {

    private final int deviceId;

    private final Handler handler;

    public MonitorHandler(Handler handler, int deviceId) {
        this.handler = handler;
        this.deviceId = deviceId;
    }

    @Override
    public byte[] handle(byte[] data, PacketParser parser) {
        // The payload starts at index 17; record offsets below are relative to this copy.
        int countData = data.length - 17;
        byte[] monitorData = new byte[countData];
        System.arraycopy(data, 17, monitorData, 0, monitorData.length);
        // 寻找开启与关闭的真实位置
        for (int i = 0; i < monitorData.length - 1; ) {
            int nextCount = ByteUtil.readInt(monitorData, i, i + 1);
            // A length of zero or less, or one longer than what remains, stops the walk before any
            // out-of-range copy is made.
            if (nextCount <= 0 || nextCount > monitorData.length - i) {
                break;
            }
            byte[] monitorTemp = new byte[nextCount];
            System.arraycopy(monitorData, i, monitorTemp, 0, monitorTemp.length);
            int monitorType = ByteUtil.readInt(monitorTemp, 2, 3);
            // Bytes 2-3 of a record give its type and bytes 4-5 its value.
            if (monitorType == CommandCodes.MonitorChannel.MONITOR_BOTH_CHANNEL.getValue()) {
                int switchType = ByteUtil.readInt(monitorTemp, 4, 5);
                Message message = Message.obtain();
                message.what = 30027;
                message.obj = switchType;
                message.arg1 = deviceId;
                handler.sendMessage(message);
            } else if (monitorType == CommandCodes.MonitorChannel.MONITOR_MUTE.getValue()) {
                int muteType = ByteUtil.readInt(monitorTemp, 4, 5);
                Message message = Message.obtain();
                message.what = 30038;
                // Mute is true only when the value equals the value of SwitchState.OPEN; any other
                // value reads as false.
                message.obj = muteType == SwitchState.OPEN.getValue();
                message.arg1 = deviceId;
                handler.sendMessage(message);
            }
            // Records are visited in payload order, so several matching records send several
            // messages.
            i += nextCount;
        }
        return null;
    }
}
