/*
 * Declares the single encode operation and byte templates that are implicitly static and final;
 * FramePacketBuilder copies the 9-byte header and 8-byte payload-header templates into new arrays
 * before writing lengths, sequence, session and checksum.
 */
package com.solvifen.swiss.sdk.packet2;

import com.solvifen.swiss.sdk.command.PacketContext;

/**
 * 数据包编码器顶层接口
 */
public interface PacketEncoder {

    byte[] HEADER_TEMPLATE = new byte[]{-1, 90, 0, 22, 64, 0, 0, 2, 0};
    byte[] PAYLOAD_HEADER_TEMPLATE = new byte[]{0, 0, 83, 83, 0, 12, 0, 0};
    byte[] EMPTY_HEADER = new byte[]{0, 6, 0, 0, 0, 0};
    byte[] ZERO_PADDING = new byte[]{0, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * 对命令参数进行编码
     *
     * @param packetContext 上下文
     * @return 经过编码后的数据
     */
    byte[] encode(PacketContext packetContext);
}
