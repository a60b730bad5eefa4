/*
 * Asks the update server whether a newer app build exists and passes any result to a
 * caller-supplied callback. checkAppUpdate gathers the package name, the stored version name, a
 * language_country tag and an upgrade channel into a parameter map. It sends the map through the
 * network API with the shared scheduler setup and reports back from the observer.
 */
package com.torbelio.p;

import android.content.Context;
import android.os.Build;

import com.torbelio.api.NetworkApi;
import com.torbelio.common.models.UpdateBean;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.utils.AppChannel;
import com.torbelio.constants.AppPreferences;
import com.torbelio.update.bean.AppUpdateBean;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.HashMap;
import java.util.Locale;

public class AppUpdateChecker {

    public interface UpdateCallback {
        void onUpdateResult(AppUpdateBean appUpdateBean);
    }

    public static void checkAppUpdate(Context context, UpdateCallback callback) {
        String packName = context.getPackageName();
        String version = AppPreferences.getAppVersionName();
        Locale locale;
        // API 24 added a locale list, and its first entry is the preferred locale; older releases
        // expose only the single deprecated field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // For example, an English (United States) locale yields "en_US".
        String lang = language + "_" + country;
        //请求接口
        HashMap<String, Object> params = new HashMap<>();
        params.put("packName", packName);
        params.put("system", 0);
        params.put("version", version);
        params.put("lang", lang);
        // Only the "google" channel maps to "abroad"; every other channel value is sent as
        // "domestic".
        if (AppChannel.getChannel().equals("google")){
            params.put("appUpgradeChannel", "abroad");
        }else{
            params.put("appUpgradeChannel", "domestic");
        }
        RxSchedulers.applySchedulers(NetworkApi.getApi().checkAppUpdate(params))
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<UpdateBean<AppUpdateBean>>() {
                    @Override
                    public void onNext(@NonNull UpdateBean<AppUpdateBean> bean) {
                        // A response without a result produces no callback. Because onError is
                        // empty, a failed request also ends without calling the callback.
                        if (bean.getResult() != null) {
                            callback.onUpdateResult(bean.getResult());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
