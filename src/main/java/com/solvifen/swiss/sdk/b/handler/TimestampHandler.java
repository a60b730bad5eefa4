/*
 * Ignores the packet content and reports when the packet arrived. Each call sends message 30015
 * with the current elapsed realtime and the device id, or sends nothing when no Handler was given.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;

public class TimestampHandler implements PacketHandler {

    private Handler handler;

    private int deviceId;

    public TimestampHandler(Handler handler, int deviceId) {
        this.handler = handler;
        this.deviceId = deviceId;
    }

    @Override
    public byte[] handle(byte[] data, PacketParser packetParser) {
        if (handler != null) {
            Message timestamp = Message.obtain();
            // elapsedRealtime counts milliseconds since boot, including deep sleep, and is boxed
            // here as a Long.
            timestamp.obj = SystemClock.elapsedRealtime();
            timestamp.what = 30015;
            timestamp.arg1 = deviceId;
            handler.sendMessage(timestamp);
        }
        return null;
    }
}
