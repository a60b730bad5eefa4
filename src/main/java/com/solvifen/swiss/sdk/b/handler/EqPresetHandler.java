/*
 * Reacts to speaker EQ packets. It acts only when the first message id maps to the system preset
 * EQ parameter and the value at bytes 19–20 is 3. It then reads bytes 21–22 as an AudioMode and
 * posts it to the Handler as message 30019, with the device index in arg1. Every other packet is
 * only hex-logged, and handle always returns null.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.Handler;
import android.os.Message;

import com.solvifen.swiss.common.log.HexLogger;
import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.util.ByteUtil;
import com.solvifen.swiss.settings.AudioMode;

/**
 * 音箱 EQ 预设相关包处理器
 */
public class EqPresetHandler implements PacketHandler {
    private Handler handler;
    private int deviceIndex;

    public EqPresetHandler(Handler handler, int deviceIndex) {
        this.handler = handler;
        this.deviceIndex = deviceIndex;
    }

    @Override
    public byte[] handle(byte[] data, PacketParser parser) {
        CommandCodes.SpeakerParam speakerParam = CommandCodes.SpeakerParam.fromValue(parser.firstMessageId);
        int paramCode = ByteUtil.readInt(data, 19, 20);
        HexLogger.dump("SpkEq", data);
        if (speakerParam == CommandCodes.SpeakerParam.SYS_PRESET_EQ &&
                paramCode == 3) {
            int modeValue = ByteUtil.readInt(data, 21, 22);
            AudioMode mode = AudioMode.valueOf(modeValue);
            Message message = Message.obtain();
            message.what = 30019;
            message.obj = mode;
            message.arg1 = deviceIndex;
            handler.sendMessage(message);
        }
        return null;
    }
}
