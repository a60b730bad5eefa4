/*
 * Connects the app to Umeng push. preInit sets up the ACCS channel and Umeng pre-initialisation,
 * then calls init at once when not in the main process. init configures analytics and push,
 * installs the message and click handlers through pushAdvancedFunction before registering for a
 * device token, and registers phone-maker channels only in the main process. The SDK does not
 * display incoming notification messages itself: getNotification rebuilds them, and
 * getPendingIntentClick decides which screen a tap opens.
 */
package com.solvifen.umeng;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {

    private static final String TAG = "deviceToken";

    /**
     * Posts one notification per call. The ID is the current time in whole seconds, so two
     * messages within the same second share an ID and the later one replaces the earlier; for
     * example, 5,400 ms and 5,999 ms both give ID 5.
     */
    public static void getNotification(Context context, String title, String content, String url){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int notifyId = (int) (System.currentTimeMillis() / 1000);
        // From Android 8.0 a notification needs a channel. Creating the same channel ID on every
        // message leaves an existing channel and its user settings in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
            Notification.Builder builder = new Notification.Builder(context,"channel_id")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(getPendingIntentClick(context,title,url));
            Notification notify1 = builder.build();
            notificationManager.notify(notifyId, notify1);
        } else {
            // Older releases have no channels, so the builder takes only the context; the rest of
            // the notification is built the same way.
            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(getPendingIntentClick(context,title,url));
            Notification notify2 = builder.build();
            notificationManager.notify(notifyId, notify2);
        }
    }

    @SuppressLint("WrongConstant")
    private static PendingIntent getPendingIntentClick(Context context,String title,String url){
        // An empty url opens RecordActivity with no extras; any other url opens WebViewActivity
        // carrying the url and title.
        if (url.isEmpty()) {
            Class<?> aClass = null;
            try {
                aClass = Class.forName("com.torbelio.activity.RecordActivity");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Because the request code is fixed, every notification without a url reuses one
            // PendingIntent; this works because its intent carries no extras that could go stale.
            int id = 1 ;
            Intent intent = new Intent(context, aClass);
            return PendingIntent.getActivity(context,id, intent, PendingIntent.FLAG_IMMUTABLE);
        } else{
            Class<?> aClass = null;
            try {
                aClass = Class.forName("com.torbelio.activity.WebViewActivity");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Each url notification gets its own request code, so FLAG_UPDATE_CURRENT does not
            // overwrite the extras of an older notification's pending intent.
            int id = (int) System.currentTimeMillis() ;
            Intent intent = new Intent(context, aClass);
            intent.putExtra("key_url", url);
            intent.putExtra("key_title", title);
            // Apps targeting Android 12 or later must give every PendingIntent a mutability flag
            // such as FLAG_IMMUTABLE.
            return PendingIntent.getActivity(context,id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

    /**
     * 初始化环境
     * @param context 上下文
     */
    public static void init(Context context) {
        //第1个参数是上下文，第2个参数是AppKey，第3个参数是Channel
        //第4个参数是设备类型：UMConfigure.DEVICE_TYPE_PHONE为手机
        //第5个参数是Push推送秘钥
        UMConfigure.init(context,PushConstants.APP_KEY,PushConstants.CHANNEL,UMConfigure.DEVICE_TYPE_PHONE,PushConstants.MESSAGE_SECRET);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);//支持多进程打点
        //关闭友盟的崩溃捕获
        MobclickAgent.setCatchUncaughtExceptions(false);
        PushAgent mPushAgent = PushAgent.getInstance(context);

        // The handlers are installed before register, so messages that arrive after registration
        // already use the custom display.
        pushAdvancedFunction(context);

        UMConfigure.setLogEnabled(false);
        //指定通知资源包名
        mPushAgent.setResourcePackageName("com.torbelio");
        // The device token arrives asynchronously and is only logged; a failed registration is
        // silently ignored.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "deviceToken --> " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
            }
        });
        // Vendor channels register only in the main process, so the init that preInit runs in
        // other processes skips them.
        if (isMainProcess(context)) {
            registerDeviceChannel(context);
        }
    }

    //判断是否是主进程
    public static boolean isMainProcess(Context context){
         // This check decides whether preInit finishes initialisation itself and whether init
         // registers vendor channels.
         return UMUtils.isMainProgress(context);
    }

    /***
     * 预初始化ACCS通道和友盟基础组件，非主进程中随即完成初始化。
     * @param context 上下文
     */
    public static void preInit(Context context){
        try {
            AccsClientConfig.Builder builder =new AccsClientConfig.Builder();
            // ACCS takes the Umeng app key with an "umeng:" prefix. The "default" tag set here is
            // the same tag TaobaoRegister is told to use below.
            builder.setAppKey("umeng:" + PushConstants.APP_KEY);
            builder.setAppSecret(PushConstants.MESSAGE_SECRET);
            builder.setTag("default");

            ACCSClient.init(context, builder.build());
            TaobaoRegister.setAccsConfigTag(context,"default");
        } catch (Exception e) {
            e.printStackTrace();
        }

        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);

        // In the main process init does not run here, so it must be called separately before push
        // registration happens.
        if(!isMainProcess(context)){
            init(context);
        }
    }

    /**
     * 友盟消息推送进阶功能
     */
    private static void pushAdvancedFunction(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        //设置通知栏显示数目
        mPushAgent.setDisplayNotificationNumber(0);
        // Notification messages bypass the SDK's own display and go to getNotification with the
        // message's title, text and url; custom messages are dropped.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                //不调用super，由应用自行构建并展示通知
                Log.i(TAG, "notification receiver:" + uMessage.getRaw().toString());
                getNotification(context, uMessage.title,uMessage.text,uMessage.url);
            }
            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        // Each override only calls the default behaviour, so taps are handled exactly as the SDK
        // would handle them without this handler.
        UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
            }
        };
        mPushAgent.setNotificationClickHandler(clickHandler);
    }

    /**
     * 注册各厂商推送通道
     */
    private static void registerDeviceChannel(Context context) {
        MiPushRegistar.register(context,PushConstants.MI_ID, PushConstants.MI_KEY);
        // Huawei registration needs the Application, which is taken from the application context.
        HuaWeiRegister.register((Application) context.getApplicationContext());
        OppoRegister.register(context,PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET);
        VivoRegister.register(context);
    }

    /**
     * 通知推送SDK应用已启动
     */
    public static void onAppStart(Context context) {
        // Forwards the app-start signal to the PushAgent singleton that init configured.
        PushAgent.getInstance(context).onAppStart();
    }
}
