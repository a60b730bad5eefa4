/*
 * Contract for turning a raw packet into a response through a dispatcher.
 */
package com.solvifen.swiss.sdk.packet.decode;

import com.solvifen.swiss.sdk.packet.PacketDispatcher;

public interface Decoder {
    byte[] decode(byte[] data, PacketDispatcher dispatcher);
}
