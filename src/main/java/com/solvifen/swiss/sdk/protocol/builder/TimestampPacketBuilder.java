/*
 * Builds a 6-byte payload made of the header template followed by a 32-bit big-endian timestamp
 * taken from the context value.
 */
package com.solvifen.swiss.sdk.protocol.builder;

import com.solvifen.swiss.sdk.command.PacketContext;
import com.solvifen.swiss.sdk.packet2.FramePacketBuilder;
import com.solvifen.swiss.sdk.packet2.PacketEncoder;
import com.solvifen.swiss.sdk.packet2.PacketEncoderFactory;

public class TimestampPacketBuilder extends FramePacketBuilder {
    @Override
    public byte[] encodePayload(PacketContext context) {

        byte[] data = new byte[6];
        System.arraycopy(PacketEncoder.EMPTY_HEADER, 0, data, 0, PacketEncoder.EMPTY_HEADER.length);

        long time = context.getValue();

        // 当设置的时间戳为0时 ，则以本地时间作为时间进行设置
        // When the timestamp is 0, the local elapsed time is used instead
        if (context.getValue() == 0) {
            // Elapsed-realtime milliseconds minus the factory's shared timestamp field, so an
            // explicit zero can never be sent.
            time = android.os.SystemClock.elapsedRealtime() - PacketEncoderFactory.timestamp;
        }

        // Only the low 32 bits of the long are kept.
        data[2] = (byte) (time >> 24 & 0xFF);
        data[3] = (byte) (time >> 16 & 0xFF);
        data[4] = (byte) (time >> 8 & 0xFF);
        data[5] = (byte) (time & 0xFF);

        return data;
    }
}
