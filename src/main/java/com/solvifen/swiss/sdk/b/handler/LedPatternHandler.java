/*
 * Forwards the LED array pattern from a feature-setting packet to the Handler as message 30028,
 * with the device id in arg1. Every other feature setting is ignored.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.Handler;
import android.os.Message;

import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.util.ByteUtil;

public final class LedPatternHandler implements PacketHandler {

    private final int deviceId;

    private final Handler handler;

    public LedPatternHandler(Handler handler, int deviceId) {
        this.handler = handler;
        this.deviceId = deviceId;
    }

    @Override
    public byte[] handle(byte[] data, PacketParser parser) {
        // The setting is identified by the parser's first message id, not by bytes in the packet.
        CommandCodes.FeatureSetting modeId = CommandCodes.FeatureSetting.fromValue(parser.firstMessageId);
        if (modeId == CommandCodes.FeatureSetting.LED_ARRAY_PATTERN) {
            // Led Pattern
            int ledPattern = ByteUtil.readInt(data, 21, 22);
            // The pattern value read at 21-22 is sent unconverted, as a boxed int.
            Message pattern = Message.obtain();
            pattern.what = 30028;
            pattern.obj = ledPattern;
            pattern.arg1 = deviceId;
            handler.sendMessage(pattern);
        }
        return null;
    }
}
