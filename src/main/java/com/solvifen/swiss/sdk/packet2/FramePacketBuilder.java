/*
 * Assembles a frame in this order: a 9-byte header from HEADER_TEMPLATE, an 8-byte payload header
 * from PAYLOAD_HEADER_TEMPLATE, the subclass payload and one trailing checksum byte. encode must
 * compute both lengths before building the headers, because each header stores one of them. Every
 * header consumes a sequence number from the static counter in PacketEncoderFactory and copies its
 * sessionId. The parts are kept in fields that each encode call overwrites.
 */
package com.solvifen.swiss.sdk.packet2;

import com.solvifen.swiss.sdk.command.PacketContext;
import com.solvifen.swiss.sdk.util.ByteUtil;

/**
 * 帧包构建器
 * <p>将 Header + PayloadHeader + Payload + 校验位 组装为完整帧
 */
public abstract class FramePacketBuilder implements PacketEncoder {
    private byte[] header;
    private byte[] payloadHeader;
    private byte[] payload;

    /**
     * Both lengths stay -1 until the first encode, and the header builders only write a length
     * that is positive.
     */
    private int payloadLength = -1;
    private int totalLength = -1;

    /**
     * 构建帧头
     */
    private void buildHeader() {
        // 11 - 2 gives 9 bytes, the length of HEADER_TEMPLATE.
        header = new byte[11 - 2];
        System.arraycopy(HEADER_TEMPLATE, 0, header, 0, HEADER_TEMPLATE.length);

        if (totalLength > 0) {
            // The total length is truncated to one byte; a 20-byte payload stores 38.
            header[3] = (byte) totalLength;
        }
        // Once 255 has been used the counter reads 256, and it is reset here so the next frame
        // carries 0.
        if (PacketEncoderFactory.sequenceNumber > 0xff) {
            PacketEncoderFactory.sequenceNumber = 0;
        }

        header[5] = (byte) (PacketEncoderFactory.sequenceNumber++ & 0xff);
        header[6] = (byte) (PacketEncoderFactory.sessionId & 0xff);
        // Byte 8 holds ByteUtil.checksum over the first 11 - 3 = 8 header bytes.
        header[8] = ByteUtil.checksum(header, 11 - 3);
    }

    /**
     * 构建载荷头
     */
    private void buildPayloadHeader(int command) {
        payloadHeader = new byte[11 - 3];
        System.arraycopy(PAYLOAD_HEADER_TEMPLATE, 0, payloadHeader, 0, PAYLOAD_HEADER_TEMPLATE.length);

        if (payloadLength > 0) {
            // Byte 5 holds the payload length plus 6; a 20-byte payload stores 26.
            payloadHeader[5] = (byte) (payloadLength & 0xff);
        }

        // Only the low byte of the command type is stored.
        payloadHeader[7] = (byte) (command & 0xff);
    }

    @Override
    public byte[] encode(PacketContext context) {
        payload = encodePayload(context);
        if (payload == null) {
            return null;
        }

        // For a 20-byte payload, payloadLength is 26 and totalLength is 26 + 12 = 38, which equals
        // 9 + 8 + 20 + 1.
        payloadLength = payload.length + 8 - 2;
        totalLength = payloadLength + 11 + 1;

        // Must run after the lengths are set, since both builders read them.
        buildPayloadHeader(context.getType());
        buildHeader();

        if (header == null || payloadHeader == null) {
            return null;
        }

        byte[] buffer = new byte[totalLength];
        System.arraycopy(header, 0, buffer, 0, header.length);
        // The header sits at offset 0, the payload header at 9 and the payload at 17.
        System.arraycopy(payloadHeader, 0, buffer, 11 - 2, payloadHeader.length);
        System.arraycopy(payload, 0, buffer, 11 + 6, payload.length);
        // The last byte holds ByteUtil.checksumRange over the buffer from offset 9 with end index
        // totalLength - 1, which spans the payload header and the payload.
        buffer[totalLength - 1] = ByteUtil.checksumRange(buffer, 11 - 2, totalLength - 1);

        return buffer;
    }

    /**
     * 编码载荷内容
     */
    public abstract byte[] encodePayload(PacketContext packetContext);
}
