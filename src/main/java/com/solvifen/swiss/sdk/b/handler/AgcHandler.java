/*
 * Turns an AGC report into a handler message for the AGC on/off parameter and ignores the other
 * AGC parameters. The parameter comes from the parser's firstMessageId rather than from the packet
 * bytes.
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
 * handler for AGC parameter reports
 *
 */
public class AgcHandler implements PacketHandler {
    private final Handler handler;
    private final int clientId;

    /**
     * The dispatcher passes its protocolVersion here, which is kept as clientId and sent back as
     * arg1.
     */
    public AgcHandler(Handler handler, int version) {
        this.handler = handler;
        this.clientId = version;
    }

    @Override
    public byte[] handle(byte[] message, PacketParser packetParser) {
        CommandCodes.AgcParam type = CommandCodes.AgcParam.fromValue(packetParser.firstMessageId);
        if (type == CommandCodes.AgcParam.AGC_ON_OFF) {
            int val = ByteUtil.readInt(message, 21, 22);
            Message msg = Message.obtain();
            msg.what = 30033;
            msg.arg1 = clientId;
            // obj is a Boolean that is true only when the value read from bytes 21 to 22 equals
            // SwitchState.OPEN's value.
            msg.obj = val == SwitchState.OPEN.getValue();
            handler.sendMessage(msg);
        }
        // Null is returned because the report ends here and has no payload for the caller.
        return null;
    }
}
