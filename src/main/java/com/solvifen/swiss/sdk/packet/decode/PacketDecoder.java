/*
 * Records the packet's session byte, parses its header with PacketParser and passes parsed packets
 * on to be dispatched.
 */
package com.solvifen.swiss.sdk.packet.decode;

import com.solvifen.swiss.sdk.packet2.PacketEncoderFactory;
import com.solvifen.swiss.sdk.packet.PacketDispatcher;

public class PacketDecoder implements Decoder {

    private PacketParser parser;

    public PacketDecoder() {
        parser = new PacketParser();
    }

    @Override
    public byte[] decode(byte[] data, PacketDispatcher dispatcher) {
        // The static sessionId is updated before parsing, so it changes even for packets that are
        // later rejected.
        PacketEncoderFactory.sessionId = (data[5] & 0xff);
        if (parser != null) {
            com.solvifen.swiss.sdk.packet.PacketParser packetInfo = parser.parsePacket(data);
            if (packetInfo != null) {
                return parser.decodeFrame(data, packetInfo, dispatcher);
            }
        }
        return null;
    }
}
