package com.solvifen.swiss.sdk.protocol.builder;

import com.solvifen.swiss.sdk.command.PacketContext;
import com.solvifen.swiss.sdk.packet2.PacketEncoder;
import com.solvifen.swiss.sdk.packet2.PacketEncoderFactory;
import com.solvifen.swiss.sdk.util.ByteUtil;

/**
 * Builds a 9-byte frame from the header template carrying a rolling sequence number,
 * the session id and a trailing checksum.
 */
public class SequencedFrameBuilder implements PacketEncoder {

    @Override
    public byte[] encode(PacketContext context) {

        byte[] startCmd = new byte[9];
        System.arraycopy(HEADER_TEMPLATE, 0, startCmd, 0, HEADER_TEMPLATE.length);

        // The length byte matches the 9-byte frame.
        startCmd[3] = 0x09;

        // The sequence number wraps around after 0xFF
        if (PacketEncoderFactory.sequenceNumber > 0xFF) {
            PacketEncoderFactory.sequenceNumber = 0;
        }

        startCmd[5] = (byte) (PacketEncoderFactory.sequenceNumber++ & 0xFF);
        startCmd[6] = (byte) (PacketEncoderFactory.sessionId & 0xFF);
        startCmd[7] = 0x00;
        // The checksum covers the first 8 bytes and fills the last one.
        startCmd[8] = ByteUtil.checksum(startCmd, startCmd.length - 1);

        return startCmd;
    }

}
