// Stand-in for the Umeng push SDK: handler for arriving messages; none arrive here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage message) {
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
