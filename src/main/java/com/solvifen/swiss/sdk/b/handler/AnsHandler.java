/*
 * Walks the ANS report payload after the 17-byte header as a run of length-prefixed items and
 * posts one handler message per item. Each item's parameter id is at item bytes 2 to 3 and its
 * value is at bytes 4 to 5. On/off becomes a Boolean and level becomes an Integer.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.Handler;
import android.os.Message;

import com.solvifen.swiss.settings.SwitchState;
import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.util.ByteUtil;

/**
 * handler for ANS parameter reports
 *
 */
public class AnsHandler implements PacketHandler {
    private final Handler handler;
    private final int clientId;

    public AnsHandler(Handler handler, int version) {
        this.handler = handler;
        this.clientId = version;
    }

    @Override
    public byte[] handle(byte[] message, PacketParser packetParser) {
        // A packet shorter than the 17-byte header has no payload to walk.
        if (message == null || message.length < 17) {
            return null;
        }
        byte[] data = new byte[message.length - 17];
        System.arraycopy(message, 17, data, 0, data.length);
        int offset = 0;
        // the payload is a list of items, each starting with its own length
        while (offset < data.length -1) {
            int len = ByteUtil.readInt(data, offset, offset+1);
            // A zero or negative length would never advance offset, and one longer than the rest
            // would overrun the copy. Either one ends the walk. For example, 12 bytes holding two
            // items of length 6 go through offsets 0, 6 and 12.
            if (len <= 0 || len > data.length - offset) {
                break;
            }
            byte[] itemData = new byte[len];
            System.arraycopy(data, offset, itemData, 0, len);
            offset += len;

            int msgId = ByteUtil.readInt(itemData, 2, 3);
            CommandCodes.AnsParam type = CommandCodes.AnsParam.fromValue(msgId);
            int val = 0;
            Message valMsg = Message.obtain();
            if (type != null) {
                switch (type) {
                    case ANS_ON_OFF:
                        val = ByteUtil.readInt(itemData, 4, 5);
                        valMsg.what = 30034;
                        valMsg.arg1 = clientId;
                        valMsg.obj = val == SwitchState.OPEN.getValue();
                        break;
                    case ANS_LEVEL:
                        val = ByteUtil.readInt(itemData, 4, 5);
                        valMsg.what = 30035;
                        valMsg.obj = val;
                        valMsg.arg1 = clientId;
                        break;
                    default:
                        break;
                }
            }
            // This is sent once per parsed item, with whatever fields the switch set.
            handler.sendMessage(valMsg);
        }
        return null;
    }
}
