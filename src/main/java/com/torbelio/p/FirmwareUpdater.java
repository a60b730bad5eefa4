/*
 * Asks the update server for firmware newer than what a connected device runs. checkFirmwareUpdate
 * resolves the device name and type from its pid and adds app and locale details plus the device's
 * firmware and hardware versions. It then sends the request and posts the result to the callback.
 * getLocaleTag builds the same language_country tag that the app check uses.
 */
package com.torbelio.p;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.torbelio.api.NetworkApi;
import com.torbelio.cameraview.log.FileLogger;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.device.DeviceUtils;
import com.torbelio.common.models.UpdateBean;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.constants.AppPreferences;
import com.torbelio.update.bean.FirmwareBean;
import com.solvifen.swiss.manager.SafeSdkProxy;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirmwareUpdater {

    public interface FirmwareCallback {
        void onResult(FirmwareBean firmwareBean);
    }

    public static void checkFirmwareUpdate(Activity context, int devicePid, FirmwareCallback callback) {
        String packName = context.getPackageName();
        String version = AppPreferences.getAppVersionName();
        String lang = getLocaleTag(context);
        String deviceName = DeviceManager.getInstance().getDeviceName(devicePid);
        // An unresolved device name skips the request and reports null at once, so callers must
        // accept a null bean.
        if (deviceName.equals("")){
            callback.onResult(null);
            return;
        }
        int type = DeviceUtils.parseDeviceType(deviceName).getValue();
        // This one device name overrides the parsed type with 0.
        if (deviceName.equals("Hohem SmartMic")){
            type = 0;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("packName", packName);
        params.put("system", 0);
        params.put("lang", lang);
        params.put("appVersion", version);
        // Firmware and hardware versions come from the SDK's device info for the same pid, which
        // is looked up once for each value.
        params.put("firmwareVersion", SafeSdkProxy.getInstance().getDeviceInfoById(devicePid).getFirmwareVersion());
        params.put("hardwareVersion", SafeSdkProxy.getInstance().getDeviceInfoById(devicePid).getHardwareVersion());

        RxSchedulers.applySchedulers(NetworkApi.getApi().checkFirmwareUpdate(params))
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<UpdateBean<FirmwareBean>>() {
                    @Override
                    public void onNext(@NonNull UpdateBean<FirmwareBean> bean) {
                        // Unlike the app check, the result is forwarded even when it is null.
                        callback.onResult(bean.getResult());
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are only written to the file log, and the callback is not
                        // called.
                        FileLogger.error("FirmwareUtil", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static String getLocaleTag(Context context) {
        Locale locale;

        // From API 24 the first entry of the locale list is used; for example, French (France)
        // gives "fr_FR".
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return language + "_" + country;
    }
}
