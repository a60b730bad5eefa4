// Stand-in for Taobao Agoo: push registration settings; nothing is registered.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {

    public static void setAccsConfigTag(Context context, String tag) {
    }
}
