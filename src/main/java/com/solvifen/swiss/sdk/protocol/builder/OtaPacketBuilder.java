/*
 * Builds OTA frame payloads by context type: types 0 and 2 get an 8-byte header carrying a length,
 * type 1 gets the raw data that encode stored, and any other type gets null.
 */
package com.solvifen.swiss.sdk.protocol.builder;

import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.command.PacketContext;
import com.solvifen.swiss.sdk.packet2.FramePacketBuilder;
import com.solvifen.swiss.sdk.packet2.PacketEncoder;

public class OtaPacketBuilder extends FramePacketBuilder {

    private byte[] otaData = null;

    /**
     * Builds the OTA header carrying the total data length.
     *
     * @param context frame packet context
     * @return the 8-byte OTA header
     */
    private byte[] buildOtaHeader(PacketContext context) {

        byte[] otaData = new byte[8];
        System.arraycopy(PacketEncoder.EMPTY_HEADER, 0, otaData, 0, PacketEncoder.EMPTY_HEADER.length);

        // Bytes 2 and 3 overwrite the copied template with the OTA type code and a zero.
        otaData[2] = (byte) CommandCodes.OtaType.BLUETOOTH_OTA.getValue();
        otaData[3] = 0x00;

        // The length goes out big-endian in bytes 4 to 7; for example 0x00012345 gives 00 01 23
        // 45.
        int dataLen = context.getValue();
        otaData[4] = (byte) ((dataLen >> 24) & 0xFF);
        otaData[5] = (byte) ((dataLen >> 16) & 0xFF);
        otaData[6] = (byte) ((dataLen >> 8) & 0xFF);
        otaData[7] = (byte) (dataLen & 0xFF);
        return otaData;
    }

    @Override
    public byte[] encode(PacketContext context) {
        // Stored so that encodePayload can return it for type 1.
        otaData = context.getData();
        return super.encode(context);
    }

    @Override
    public byte[] encodePayload(PacketContext context) {
        if (context.getType() == 0 || 2 == context.getType()) {
            return buildOtaHeader(context);
        } else if (1 == context.getType()) {
            return otaData;
        }
        return null;
    }


}
