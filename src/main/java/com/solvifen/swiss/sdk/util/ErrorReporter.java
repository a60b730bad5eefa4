package com.solvifen.swiss.sdk.util;

import android.content.Intent;

import com.solvifen.swiss.sdk.SDKHelper;
import com.solvifen.swiss.sdk.Bits;

public class ErrorReporter {
    /**
     * combine 2 states to an integer value
     *
     * @param s1 a state
     * @param s2 a state
     * @return an integer value
     */
    public static int combine2(Bits s1, Bits s2) {
        int r2 = 0;
        r2 |= s1.getValue() & 0xFF;
        r2 |= s2.getValue() & 0xFF;
        return r2;
    }

    /**
     * combine 4 states to an integer value
     *
     * @param s1 a state
     * @param s2 a state
     * @param s3 a state
     * @param s4 a state
     * @return an integer value
     */
    public static int combine4(Bits s1, Bits s2, Bits s3, Bits s4) {
        // Packs four 2-bit states, with s1 in bits 0 to 1 through s4 in bits 6 to 7. For example,
        // values 1, 2, 3 and 0 give 0x39. Wider values overlap their neighbours.
        int r4 = 0;
        r4 |= s1.getValue() & 0xFF;
        r4 |= (s2.getValue() << 2) & 0xFF;
        r4 |= (s3.getValue() << 4) & 0xFF;
        r4 |= (s4.getValue() << 6) & 0xFF;
        return r4;
    }

    /**
     * Both broadcasts carry the current serial number under swiss_intent_key and the caller's hint
     * under swiss_intent_hint.
     */
    public static void sendOtherAppConnect(String hint) {
        final Intent intent = new Intent("action_swiss_other_app_connect");
        intent.putExtra("swiss_intent_key", SDKHelper.getSerialNumber());
        intent.putExtra("swiss_intent_hint", hint);
        SDKHelper.getContext().sendBroadcast(intent);
    }

    public static void sendReconnect(String hint) {
        final Intent intent = new Intent("action_swiss_reconnect");
        intent.putExtra("swiss_intent_key", SDKHelper.getSerialNumber());
        intent.putExtra("swiss_intent_hint", hint);
        SDKHelper.getContext().sendBroadcast(intent);
    }
}
