/*
 * Decoder that forwards to a PacketDecoder it creates itself, and returns null when no delegate is
 * set.
 */
package com.solvifen.swiss.sdk.packet.decode;

import com.solvifen.swiss.sdk.packet.PacketDispatcher;
import com.solvifen.swiss.sdk.util.NullUtil;

public class FallbackDecoder implements Decoder {

    private Decoder decoder;

    public FallbackDecoder() {
        decoder = new PacketDecoder();
    }

    @Override
    public byte[] decode(byte[] data, PacketDispatcher dispatcher) {
        if (NullUtil.isNotNull(decoder)) {
            return decoder.decode(data, dispatcher);
        }
        return null;
    }
}
