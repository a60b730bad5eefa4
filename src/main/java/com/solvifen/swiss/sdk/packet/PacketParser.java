/*
 * Mutable holder for values taken from a packet header, which handlers read directly. Fields start
 * at -1, null or false until something assigns them.
 */
package com.solvifen.swiss.sdk.packet;

import com.solvifen.swiss.sdk.protocol.CommandCodes;

public class PacketParser {
    public boolean checked = false;
    public int packetLength = -1;
    /**
     * The dispatcher and AudioStreamHandler branch on this field, while AgcHandler reads
     * firstMessageId.
     */
    public CommandCodes.AuthType messageId = null;
    public int payloadLength = -1;
    public int firstMessageId = -1;

    @Override
    public String toString() {
        return "PacketParser{" +
                "checked=" + checked +
                ", packetLen=" + packetLength +
                ", messageId=" + messageId +
                ", payloadLen=" + payloadLength +
                ", firstMsgId=" + firstMessageId +
                '}';
    }
}
