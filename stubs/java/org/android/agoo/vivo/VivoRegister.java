// Stand-in for the Umeng/Agoo vivo push channel: registers nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
