/*
 * Extracts the serial number and a machine code from a fixed-layout report and sends them to the
 * Handler as hex strings. When the message id is the SN auth report, only the serial number is
 * sent, as 30022. Any other message id sends 30007 with both strings in a Bundle.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solvifen.swiss.common.log.HexLogger;
import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.util.ByteUtil;

import java.util.Arrays;

public class SerialNumberHandler implements PacketHandler {

    private Handler handler;

    private int deviceId;

    public SerialNumberHandler(Handler handler, int deviceId) {
        this.handler = handler;
        this.deviceId = deviceId;
    }

    @Override
    public byte[] handle(byte[] data, PacketParser packetParser) {
        // Decoding happens only when the field at 17-18 equals 28; otherwise nothing is sent.
        if (ByteUtil.readInt(data, 17, 18) == 28) {
            // 第21位为直接，到第37位，长16个字节，对应序列号
            byte[] snNo = Arrays.copyOfRange(data, 21, 37);
            // 第37位直到第41位，长4个字节
            byte[] machineCodeOne = Arrays.copyOfRange(data, 37, 41);
            // 第41位直到第43位，长2个字节
            byte[] machineCodeTwo = Arrays.copyOfRange(data, 41, 43);
            // 第43位直到第45位，长2个字节
            byte[] machineCodeThree = Arrays.copyOfRange(data, 43, 45);
            // Arrays.copyOfRange pads with zeros when data ends after index 21 but before index
            // 45, so a short packet still yields full-length strings.
            String sn = HexLogger.toHex(snNo);
            // 机身码
            String machineCode = HexLogger.toHex(machineCodeOne) + HexLogger.toHex(machineCodeTwo) + HexLogger.toHex
                    (machineCodeThree);
            // This branch reads messageId, not the firstMessageId that the other handlers use.
            if (packetParser.messageId == CommandCodes.AuthType.SN_AUTH_REPORT) {
                Message ts = Message.obtain();
                ts.what = 30022;
                ts.obj = sn;
                ts.arg1 = deviceId;
                handler.sendMessage(ts);
            } else {
                Message message = Message.obtain();
                message.what = 30007;
                message.arg1 = deviceId;
                Bundle bundle = new Bundle();
                // Receivers read the values under the keys sn and machine_code, and arg1 still
                // carries the device id.
                bundle.putString("sn", sn);
                bundle.putString("machine_code", machineCode);
                message.setData(bundle);
                handler.sendMessage(message);
            }

        }
        return null;
    }
}
