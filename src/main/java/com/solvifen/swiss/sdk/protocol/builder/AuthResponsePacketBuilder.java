/*
 * Builds the payload of an authentication response frame from a buffer the size of the shared
 * zero-padding template, with the context's data placed at offset 4.
 */
package com.solvifen.swiss.sdk.protocol.builder;

import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.command.PacketContext;
import com.solvifen.swiss.sdk.packet2.FramePacketBuilder;
import com.solvifen.swiss.sdk.packet2.PacketEncoder;

public class AuthResponsePacketBuilder extends FramePacketBuilder {
    private byte[] authData = null;

    @Override
    public byte[] encode(PacketContext context) {
        // Saved before delegating so that encodePayload can copy it.
        authData = context.getData();
        return super.encode(context);
    }

    @Override
    public byte[] encodePayload(PacketContext context) {
        byte[] authData = new byte[PacketEncoder.ZERO_PADDING.length];
        // Other types get the buffer as allocated, all zeros; auth data longer than the buffer
        // length minus 4 makes arraycopy throw.
        if (CommandCodes.AuthType.SN_AUTH_RESPONSE.getValue() == context.getType()) {
            System.arraycopy(PacketEncoder.ZERO_PADDING, 0, authData, 0, PacketEncoder.ZERO_PADDING.length);
            System.arraycopy(this.authData, 0, authData, 4, this.authData.length);
        }

        return authData;
    }
}
