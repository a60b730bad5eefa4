/*
 * Parses a byte packet into a header object, checks its length and checksum, and sends accepted
 * packets to a handler chosen by message id. parsePacket returns null only when the length is out
 * of range. A checksum failure still returns the object, which decodeFrame then ignores because
 * checked is false.
 */
package com.solvifen.swiss.sdk.packet.decode;

import com.solvifen.swiss.common.log.HexLogger;
import com.solvifen.swiss.common.log.Logger;
import com.solvifen.swiss.sdk.protocol.CommandCodes.AuthType;
import com.solvifen.swiss.sdk.packet2.PacketEncoderFactory;
import com.solvifen.swiss.sdk.packet.PacketDispatcher;
import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.util.ByteUtil;

public class PacketParser {

    protected final com.solvifen.swiss.sdk.packet.PacketParser parsePacket(byte[] data) {
        com.solvifen.swiss.sdk.packet.PacketParser packetInfo = new com.solvifen.swiss.sdk.packet.PacketParser();
        packetInfo.packetLength = ByteUtil.readInt(data, 2, 3);
        packetInfo.payloadLength = ByteUtil.readInt(data, 13, 14);
        // Length is checked only when a payload is present, and it must lie between 1 and
        // data.length so that the checksum index stays inside the array.
        if (packetInfo.payloadLength > 0
                && (packetInfo.packetLength < 1 || packetInfo.packetLength > data.length)) {
            HexLogger.dump("parsePacket", data);
            Logger.log("packet length out of range");
            return null;
        }
        // the last byte of the packet holds the checksum over the frame data
        if (packetInfo.payloadLength > 0 && !(packetInfo.checked = ByteUtil.verifyChecksum(data, 9, packetInfo.packetLength - 1,
                data[packetInfo.packetLength - 1]))) {
            HexLogger.dump("parsePacket", data);
            Logger.log("frameData check fail");
            return packetInfo;
        }
        // The message id comes from bytes 15 and 16; if fromValue yields null, decodeFrame drops
        // the packet.
        packetInfo.messageId = AuthType.fromValue(ByteUtil.readInt(
                data, 15, 16));
        packetInfo.firstMessageId = ByteUtil.readInt(data, 19, 20);
        return packetInfo;
    }


    protected byte[] decodeFrame(byte[] data, com.solvifen.swiss.sdk.packet.PacketParser packetInfo, PacketDispatcher dispatcher) {
        PacketEncoderFactory.sessionId = (data[5] & 0xff);
        // Needs a passing checksum and a known message id. If either is missing, or the dispatcher
        // has no handler, null is returned.
        if (packetInfo.checked && packetInfo.messageId != null) {
            PacketHandler packetProcessor = dispatcher.createProcessor(packetInfo.messageId);
            if (packetProcessor != null) {
                return packetProcessor.handle(data, packetInfo);
            }
        }

        return null;
    }

}
