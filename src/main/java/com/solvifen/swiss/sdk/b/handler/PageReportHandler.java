/*
 * Handles the page report among earset modes. It sends the current record mode as 30029 and then
 * the list of supported modes as 30036, and both messages carry the device id. Packets for any
 * other mode id send nothing.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.Handler;
import android.os.Message;

import com.solvifen.swiss.settings.RecordMode;
import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.util.ByteUtil;

public class PageReportHandler implements PacketHandler {

    private final int deviceId;

    private final Handler handler;

    public PageReportHandler(Handler handler, int deviceId) {
        this.handler = handler;
        this.deviceId = deviceId;
    }

    @Override
    public byte[] handle(byte[] data, PacketParser packetParser) {
        CommandCodes.EarsetModeId earsetModeId = CommandCodes.EarsetModeId.fromValue(packetParser.firstMessageId);
        if (earsetModeId == CommandCodes.EarsetModeId.MODE_PAGE_REPORT) {
            // The current mode is read at 21-22 and converted with RecordMode.valueOf before it is
            // sent.
            int res = ByteUtil.readInt(data, 21, 22);
            Message message = Message.obtain();
            message.what = 30029;
            message.obj = RecordMode.valueOf(res);
            message.arg1 = deviceId;
            handler.sendMessage(message);
            // 场景数量
            int count = (ByteUtil.readInt(data, 17, 18) - 6) / 2;
            // The length field at 17-18 is reduced by 6 and halved, then clamped to zero and to
            // the entries actually present. For example, a field of 12 gives 3, but a 27-byte
            // packet holds only (27-23)/2 = 2 entries, so 2 modes are read.
            count = Math.max(0, Math.min(count, (data.length - 23) / 2));
            // 场景
            RecordMode[] crafts = new RecordMode[count];
            for (int i = 0; i < count; i++) {
                // Entries are two bytes each, starting at index 23. An empty array is still sent
                // when the count is zero.
                crafts[i] = RecordMode.valueOf(ByteUtil.readInt(data, 23 + i * 2, 24 + i * 2));
            }
            Message supportCrafts = Message.obtain();
            supportCrafts.what = 30036;
            supportCrafts.obj = crafts;
            supportCrafts.arg1 = deviceId;
            handler.sendMessage(supportCrafts);
        }
        return null;
    }
}
