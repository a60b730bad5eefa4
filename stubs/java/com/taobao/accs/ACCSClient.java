// Stand-in for Taobao ACCS: init accepts the settings and opens no channel.
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {

    public static void init(Context context, AccsClientConfig config) {
    }
}
