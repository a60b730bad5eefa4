/*
 * Reads several DSP values from one status packet and sends up to four Handler messages in a fixed
 * order: sound effect, reverb amount, sampling rate and monitor switch. The first two are sent
 * only when their parameter id is found at its expected position. The last two are always sent,
 * and both come from the byte at index 34.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.Handler;
import android.os.Message;

import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.settings.SwitchState;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.util.ByteUtil;

import java.util.Arrays;

public class SoundStateHandler implements PacketHandler {

    private Handler handler;

    private int deviceId;

    public SoundStateHandler(Handler handler, int deviceId) {
        this.handler = handler;
        this.deviceId = deviceId;
    }

    @Override
    public byte[] handle(byte[] data, PacketParser packetParser) {
        // 获取音效
        if ((ByteUtil.readInt(data, 37, 38) == CommandCodes.DspParam.SOUND_EFFECT.getValue())) {
            // The id at 37-38 matched the sound effect parameter, so its value at 39-40 is sent as
            // a boxed int.
            Message soundEffect = Message.obtain();
            soundEffect.what = 30005;
            soundEffect.obj = ByteUtil.readInt(data, 39, 40);
            soundEffect.arg1 = deviceId;
            handler.sendMessage(soundEffect);
        }
        // 获取混响量
        if (ByteUtil.readInt(data, 19, 20) == CommandCodes.DspParam.REVB_RATIO.getValue()) {
            // In the same way, the reverb amount at 21-22 is sent only when the id at 19-20
            // matches.
            Message reverb = Message.obtain();
            reverb.what = 30006;
            reverb.obj = ByteUtil.readInt(data, 21, 22);
            reverb.arg1 = deviceId;
            handler.sendMessage(reverb);
        }

        // 获取采样率
        Message samplingRate = Message.obtain();
        // The single byte at index 34 is copied out and read with a 0-to-0 range. The whole byte,
        // including the monitor bits used below, is sent as the sampling value.
        byte[] samplingTemp = Arrays.copyOfRange(data, 34, 35);
        int samplingResult = ByteUtil.readInt(samplingTemp, 0, 0);
        samplingRate.what = 30009;
        samplingRate.obj = samplingResult;
        samplingRate.arg1 = deviceId;
        handler.sendMessage(samplingRate);

        // 直通监听开关状态
        Message monitor = Message.obtain();
        // The bits from position 6 up give the monitor state; for example, a byte of 0x40 gives 1,
        // which is then compared with the OPEN value.
        int monitorValue = (byte) ((samplingResult >> 6) & 0xFF);
        monitor.what = 30008;
        monitor.obj = monitorValue == SwitchState.OPEN.getValue() ? Boolean.TRUE : Boolean.FALSE;
        monitor.arg1 = deviceId;
        handler.sendMessage(monitor);

        return null;
    }
}
