/*
 * Holds one shared factory that maps an action code, through CommandCodes.AuthType, to a newly
 * created PacketEncoder. It also keeps static protocol fields, including the sequence counter and
 * sessionId that FramePacketBuilder reads when building every frame header.
 */
package com.solvifen.swiss.sdk.packet2;

import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.protocol.builder.AuthResponsePacketBuilder;
import com.solvifen.swiss.sdk.protocol.builder.OtaPacketBuilder;
import com.solvifen.swiss.sdk.protocol.builder.TimestampPacketBuilder;
import com.solvifen.swiss.sdk.protocol.builder.ValuePacketBuilder;

/**
 * 数据包编码器工厂
 */
public class PacketEncoderFactory {
    private static PacketEncoderFactory packetEncoderFactory = new PacketEncoderFactory();
    /**
     * Incremented by each frame header and wrapped back to 0 after 255 by FramePacketBuilder.
     */
    public static int sequenceNumber;
    /**
     * Only its low byte is written into header byte 6.
     */
    public static int sessionId;
    public static long timestamp;

    public static PacketEncoderFactory getInstance() {
        return packetEncoderFactory;
    }

    public PacketEncoder createEncoder(int action) {
        CommandCodes.AuthType type = CommandCodes.AuthType.fromValue(action);
        // Codes with no AuthType give null, and callers receive no encoder.
        if (type == null) {
            return null;
        }

        PacketEncoder encoder = null;
        // Each call returns a new builder: DFU types get OTA packets, audio and parameter types
        // get value packets, NTP types get timestamp packets and SN_AUTH_RESPONSE gets an auth
        // response; any type not listed leaves encoder null.
        switch (type) {
            case DFU_BEGIN:
            case DFU_DATA:
            case DFU_END:
                encoder = new OtaPacketBuilder();
                break;
            case AUDIO_BEGIN:
            case AUDIO_END:
            case MIC_PARAM:
            case SPK_PARAM:
            case MONITOR:
            case HEARING_AID:
            case AGC_PARAM:
            case ANS_PARAM:
            case EFFECT_PARAM:
            case EXTEND_PARAMTERS:
                encoder = new ValuePacketBuilder();
                break;
            case NTP_SYNC:
            case NTP_DELAY_RESP:
            case NTP_DELAY_RESP_FINAL:
                encoder = new TimestampPacketBuilder();
                break;
            case SN_AUTH_RESPONSE:
                encoder = new AuthResponsePacketBuilder();
                break;
            case EARSET_MODE:
                // EARSET_MODE also uses the value packet format.
                encoder = new ValuePacketBuilder();
                break;
        }
        return encoder;
    }
}
