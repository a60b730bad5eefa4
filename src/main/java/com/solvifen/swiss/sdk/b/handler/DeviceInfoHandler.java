/*
 * Fills a shared DeviceInfo object from a fixed-size device information reply and then notifies
 * the Handler. Each field is a 16-bit value read from positions six bytes apart, starting at index
 * 21. The model code becomes a name and a type, and every other value is turned into a version
 * string. Message 30000 is sent only after all fields have been written, so receivers can read
 * DeviceInfo once it arrives.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.Handler;
import android.os.Message;

import com.solvifen.swiss.device.DeviceInfo;
import com.solvifen.swiss.sdk.DeviceNameResolver;
import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.util.ByteUtil;

public class DeviceInfoHandler implements PacketHandler {

    /**
     * Updated in place on the caller's object; when it is null, handle does nothing.
     */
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
        // Only packets whose parsed length is exactly 60 are decoded, which keeps the last read at
        // indices 57 and 58 inside the expected layout.
        if (60 != packetParser.packetLength) {
            return null;
        }
        // 设备型号
        int res = ByteUtil.readInt(data, 21, 22);
        // The model code read at 21-22 is used twice: it goes to the name resolver together with
        // the Bluetooth name, and it selects the DeviceModel whose value is stored as the type.
        deviceInfo.setDeviceName(DeviceNameResolver.resolve(res, deviceInfo.getBluetoothName()));
        deviceInfo.setDeviceType(CommandCodes.DeviceModel.fromValue(res).getValue());
        // 协议版本
        res = ByteUtil.readInt(data, 27, 28) & 0xFFFF;
        // The 0xFFFF mask keeps the low 16 bits, and the short cast passes those same bits on, so
        // a raw 0x0102 reaches versionString as 0x0102.
        deviceInfo.setProtocolVersion(ByteUtil.versionString((short) res));
        // 固件版本
        res = ByteUtil.readInt(data, 33, 34) & 0xFFFF;
        deviceInfo.setFirmwareVersion(ByteUtil.versionString((short) res));
        // /硬件版本
        res = ByteUtil.readInt(data, 39, 40) & 0xFFFF;
        deviceInfo.setHardwareVersion(ByteUtil.versionString((short) res));
        // 芯片版本
        res = ByteUtil.readInt(data, 45, 46) & 0xFFFF;
        deviceInfo.setCodecVersion(ByteUtil.versionString((short) res));
        // 制造商
        res = ByteUtil.readInt(data, 51, 52) & 0xFFFF;
        // Manufacturer and licensee also go through versionString, so they are stored as
        // version-style strings.
        deviceInfo.setManufacture(ByteUtil.versionString((short) res));
        // 被授权人信息
        res = ByteUtil.readInt(data, 57, 58) & 0xFFFF;
        deviceInfo.setLicensedFor(ByteUtil.versionString((short) res));
        // Sent last, after every setter has run; arg1 carries the device id.
        Message message = Message.obtain();
        message.what = 30000;
        message.arg1 = deviceId;
        handler.sendMessage(message);
        return null;
    }
}
