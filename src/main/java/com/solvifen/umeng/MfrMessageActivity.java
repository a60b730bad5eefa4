/*
 * Handles notification taps that arrive through phone-maker push channels. The Umeng base activity
 * receives the intent, then onMessage parses the "body" JSON extra into a UMessage, copies its url
 * and title into an intent for SplashActivity, starts that activity and closes itself.
 */
package com.solvifen.umeng;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.secure.android.common.util.LogsUtil;
import com.taobao.accs.utl.ALog;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MfrMessageActivity extends UmengNotifyClickActivity {

    private static final String TAG = "MfrMessageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logging is switched on before super.onCreate so it is already active while the base
        // class runs.
        ALog.setPrintLog(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Log.d(TAG, "bundle: " + bundle);
        }
        String body = intent.getStringExtra("body");
        Class<?> aClass = null;
        try {
            aClass = Class.forName("com.torbelio.activity.SplashActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent launchIntent = new Intent(this,aClass);
        // If body is missing or is not valid JSON, the exception is logged and SplashActivity
        // still starts, just without url and title.
        try {
            UMessage msg = new UMessage(new JSONObject(body));
            launchIntent.putExtra("url",msg.url);
            launchIntent.putExtra("title",msg.title);
        } catch (Exception e) {
            LogsUtil.e(TAG, "onMessage: "+e.toString());
        }
        startActivity(launchIntent);
        // Closing this activity means Back does not return to it.
        finish();
    }

}
