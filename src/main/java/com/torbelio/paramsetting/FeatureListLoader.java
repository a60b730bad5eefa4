/*
 * Fetches the feature configuration for the device at a given position and stores it under that
 * device's name. The device name is parsed into a device type, and its value is sent as the
 * deviceType parameter of a signed request. The response arrives through the shared schedulers and
 * is saved only when its code is 200.
 */
package com.torbelio.paramsetting;

import com.torbelio.api.NetworkApi;
import com.torbelio.common.bean.BaseDataRequestBean;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.device.DeviceUtils;
import com.torbelio.common.models.ResultBean;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.device.store.DeviceSettings;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

public class FeatureListLoader {

    public static void loadFeatureList(int pos) {
        String deviceName = DeviceManager.getInstance().getDeviceName(pos);
        DeviceUtils.DeviceType deviceType = DeviceUtils.parseDeviceType(deviceName);
        Map<String,Object> param = new HashMap<>();
        param.put("deviceType", deviceType.getValue());
        RxSchedulers.applySchedulers(NetworkApi.getApi().getFeatureList(RequestSigner.signRequest(new BaseDataRequestBean<>(param))))
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResultBean<DeviceFeatureConfig>>() {
            @Override
            public void onNext(@NonNull ResultBean<DeviceFeatureConfig> r) {
                // Any other code stores nothing, and errors are handled the same way, so
                // DeviceSettings is only written on success.
                if (r.getCode() == 200) {
                    DeviceSettings.setFeaturesList(deviceName, r.getData());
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
