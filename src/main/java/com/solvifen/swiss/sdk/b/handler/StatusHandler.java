/*
 * Walks a status report made of length-prefixed items that follow a 17-byte header. It posts
 * battery and A2DP state to the Handler and records a clock pair from an NTP time item. Each item
 * starts with a two-byte length covering the whole item, then a two-byte status code, then its
 * value; the cursor advances by that length. handle always returns null.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.solvifen.swiss.sdk.packet.PacketDispatcher;
import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.util.ByteUtil;

/**
 * 状态查询相关包处理器
 */
public class StatusHandler implements PacketHandler {
    private Handler handler;
    private int deviceIndex;
    private long localTimeBase = 0;
    private long remoteTimeBase = 0;

    public StatusHandler(Handler handler, int deviceIndex) {
        this.handler = handler;
        this.deviceIndex = deviceIndex;
    }

    @Override
    public byte[] handle(byte[] data, PacketParser parser) {
        // A packet of 17 bytes or fewer has no items and yields nothing.
        int dataLen = data.length - 17;
        if (dataLen <= 0) {
            return null;
        }
        byte[] buf = new byte[dataLen];
        System.arraycopy(data, 17, buf, 0, dataLen);
        int itemStart = 0;
        // At least two bytes must remain to read an item length.
        while (itemStart < dataLen - 1) {
            int itemEnd = ByteUtil.readInt(buf, itemStart, itemStart + 1);
            // A length under 4 cannot hold both the length and the code, and a length past the end
            // would overrun the buffer; stopping here also keeps a zero length from looping
            // forever.
            if (itemEnd < 4 || itemEnd > dataLen - itemStart) {
                break;
            }
            byte[] item = new byte[itemEnd];
            System.arraycopy(buf, itemStart, item, 0, itemEnd);
            int statusCode = ByteUtil.readInt(item, 2, 3);
            if (statusCode == CommandCodes.StatusItem.BAT_LEVEL.getValue() && itemEnd > 4) {
                int value = ByteUtil.readInt(item, 4, itemEnd - 1);
                int level = 100;
                // Maps the value linearly from 3400–4250 onto 0–100. For example, 3825 gives (425
                // × 100) / 850 = 50. A value at or below 3400 gives 0, and 4250 or more stays 100.
                if (value <= 3400) {
                    level = 0;
                } else if (value < 4250) {
                    level = (value - 3400) * 100 / 850;
                }
                // A level of 0 is never posted, nor is a level equal to
                // PacketDispatcher.dispatchCount.
                if (level > 0 && PacketDispatcher.dispatchCount != level) {
                    Message message = Message.obtain();
                    message.obj = level;
                    message.arg1 = deviceIndex;
                    message.what = 30001;
                    handler.sendMessage(message);
                }
            } else if (statusCode == CommandCodes.StatusItem.A2DP_STATUS.getValue() && itemEnd > 4){
                int state=ByteUtil.readInt(item, 4, itemEnd - 1);
                Message m = Message.obtain();
                m.what = 30023;
                m.arg1 = deviceIndex;
                m.obj=state==CommandCodes.TransferState.STREAMING.getValue();
                handler.sendMessage(m);
            } else if (statusCode == CommandCodes.StatusItem.NTP_LOCAL_TIME.getValue() && itemEnd >= 8) {
                long time = (item[4] & 0xff) << 24 |
                        (item[5] & 0xff) << 16 |
                        (item[6] & 0xff) << 8 |
                        (item[7] & 0xff);
                // The bases are set only while either one is still zero, so later NTP items leave
                // them unchanged.
                if (localTimeBase == 0 || remoteTimeBase == 0) {
                    localTimeBase = SystemClock.elapsedRealtime();
                    remoteTimeBase = time;
                }
            }
            itemStart += itemEnd;
        }
        return null;
    }
}
