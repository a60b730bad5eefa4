package com.solvifen.swiss.sdk.b.handler;

import android.os.Handler;
import android.os.Message;

import com.solvifen.swiss.device.DeviceInfo;
import com.solvifen.swiss.sdk.device.DeviceNameResolver;
import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.util.ByteUtil;

public class DeviceInfoHandler implements PacketHandler {

    private DeviceInfo deviceInfo;

    private Handler handler;

    private int deviceId = -1;

    public DeviceInfoHandler(DeviceInfo deviceInfo, Handler handler, int deviceId) {
        this.deviceInfo = deviceInfo;
        this.handler = handler;
        this.deviceId = deviceId;
    }

    @Override
    public byte[] handle(byte[] data, PacketParser packetParser) {
        if (deviceInfo == null) {
            return null;
        }
        if (60 != packetParser.messageId) {
            return null;
        }
        // 设备型号
        int res = ByteUtil.readValue(data, 21, 22);
        deviceInfo.setDeviceName(DeviceNameResolver.resolve(res, deviceInfo.getBluetoothName()));
        deviceInfo.setDeviceType(CommandCodes.DeviceModel.fromCode(res).getValue());
        // 协议版本
        res = ByteUtil.readValue(data, 27, 28) & 0xFFFF;
        deviceInfo.setProtocolVersion(ByteUtil.formatVersion((short) res));
        // 固件版本
        res = ByteUtil.readValue(data, 33, 34) & 0xFFFF;
        deviceInfo.setFirmwareVersion(ByteUtil.formatVersion((short) res));
        // /硬件版本
        res = ByteUtil.readValue(data, 39, 40) & 0xFFFF;
        deviceInfo.setHardwareVersion(ByteUtil.formatVersion((short) res));
        // 芯片版本
        res = ByteUtil.readValue(data, 45, 46) & 0xFFFF;
        deviceInfo.setCodecVersion(ByteUtil.formatVersion((short) res));
        // 制造商
        res = ByteUtil.readValue(data, 51, 52) & 0xFFFF;
        deviceInfo.setManufacture(ByteUtil.formatVersion((short) res));
        // 被授权人信息
        res = ByteUtil.readValue(data, 57, 58) & 0xFFFF;
        deviceInfo.setLicensedFor(ByteUtil.formatVersion((short) res));
        Message message = Message.obtain();
        message.what = 30000;
        message.arg1 = deviceId;
        handler.sendMessage(message);
        return null;
    }
}
