package com.solvifen.swiss.sdk.packet;

/**
 * A null return means the packet produced no payload, only messages posted elsewhere.
 */
public interface PacketHandler {
    /**
     * handle a packet by a given Processor
     * @param packet a packet
     * @return payload
     */
    byte[] handle(byte[] packet, PacketParser packetParser);
}
