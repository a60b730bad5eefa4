/*
 * Turns a button-event packet into one Android Handler message. The event is looked up from the
 * parser's first message id, and its position in the enum picks a message code. For paired events
 * it also picks a Boolean flag. The device id goes into arg1 before the message is sent. Events
 * without a case produce no message.
 */
package com.solvifen.swiss.sdk.b.handler;

import android.os.Handler;
import android.os.Message;

import com.solvifen.swiss.sdk.packet.PacketHandler;
import com.solvifen.swiss.sdk.packet.PacketParser;
import com.solvifen.swiss.sdk.protocol.CommandCodes;

public class ButtonEventHandler implements PacketHandler {

    private Handler handler;

    private int deviceId;

    public ButtonEventHandler(Handler handler, int deviceId) {
        this.handler = handler;
        this.deviceId = deviceId;
    }

    @Override
    public byte[] handle(byte[] data, PacketParser packetParser) {
        // The switch uses ordinal(), which is the constant's position in the ButtonEvent
        // declaration, not its protocol value. Reordering or inserting enum constants therefore
        // changes which code each event sends.
        CommandCodes.ButtonEvent eventId = CommandCodes.ButtonEvent.fromValue(packetParser.firstMessageId);
        Message message = Message.obtain();
        // 按事件的序号分发
        switch (eventId.ordinal()) {
            // Ordinals 1, 15, 16, 20 and 21 send a bare code with obj left null. The others pair a
            // code with TRUE or FALSE; for example, ordinal 7 sends 30010 with TRUE and ordinal 10
            // sends 30010 with FALSE.
            case 1:
                message.what = 30002;
                break;

            case 7:
                message.what = 30010;
                message.obj = Boolean.TRUE;
                break;

            // Ordinals 8 and 9 are not told apart: both send 30011 with TRUE.
            case 8:
            case 9:
                message.what = 30011;
                message.obj = Boolean.TRUE;
                break;

            case 10:
                message.what = 30010;
                message.obj = Boolean.FALSE;
                break;

            case 11:
                message.what = 30012;
                message.obj = Boolean.TRUE;
                break;

            case 12:
                message.what = 30012;
                message.obj = Boolean.FALSE;
                break;

            case 13:
                message.what = 30017;
                message.obj = Boolean.TRUE;
                break;

            case 14:
                message.what = 30017;
                message.obj = Boolean.FALSE;
                break;

            case 15:
                message.what = 30020;
                break;

            case 16:
                message.what = 30021;
                break;

            case 20:
                message.what = 30025;
                break;

            case 21:
                message.what = 30026;
                break;

            // Ordinals without a case, including 0 and 2 to 6, return before anything is sent.
            default:
                return null;
        }
        // arg1 carries the device id so that a shared Handler can tell which device the event came
        // from.
        message.arg1 = deviceId;
        handler.sendMessage(message);
        return null;
    }
}
