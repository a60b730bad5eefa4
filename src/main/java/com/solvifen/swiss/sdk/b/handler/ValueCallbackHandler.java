/*
 * Reads one integer from a packet and passes it straight to a TimestampListener instead of an
 * Android Handler. With no listener, the value is read and dropped.
 */
package com.solvifen.swiss.sdk.b.handler;

import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.packet.decode.TimestampListener;
import com.solvifen.swiss.sdk.util.ByteUtil;

public class ValueCallbackHandler implements PacketHandler {

    private TimestampListener callback;

    public ValueCallbackHandler(TimestampListener callback) {
        this.callback = callback;
    }

    @Override
    public byte[] handle(byte[] data, PacketParser packetParser) {
        // The value comes from the four bytes at indices 17 to 20.
        int value = ByteUtil.readInt(data, 17, 20);
        if (callback != null) {
            callback.onTimestamp(value);
        }
        return null;
    }
}
