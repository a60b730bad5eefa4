/*
 * Builds a 6-byte payload made of the header template, then the context's extra and value as two
 * 16-bit big-endian fields.
 */
package com.solvifen.swiss.sdk.protocol.builder;

import com.solvifen.swiss.sdk.command.PacketContext;
import com.solvifen.swiss.sdk.packet2.FramePacketBuilder;
import com.solvifen.swiss.sdk.packet2.PacketEncoder;

public class ValuePacketBuilder extends FramePacketBuilder {
    @Override
    public byte[] encodePayload(PacketContext context) {
        byte[] data = new byte[6];
        System.arraycopy(PacketEncoder.EMPTY_HEADER, 0, data, 0, PacketEncoder.EMPTY_HEADER.length);
        // Only the low 16 bits of each are kept; for example, extra 0x1234 gives bytes 12 34.
        data[2] = (byte) ((context.getExtra() >> 8) & 0xFF);
        data[3] = (byte) (context.getExtra() & 0xFF);
        data[4] = (byte) ((context.getValue() >> 8) & 0xFF);
        data[5] = (byte) (context.getValue() & 0xFF);

        return data;
    }
}
