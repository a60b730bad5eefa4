/*
 * Builds a visitor record from a device id, the Build brand, model and release text, and a stored
 * user id, then signs it and sends it through the network API on the schedulers chosen by
 * RxSchedulers. reportVisit gathers those three values and passes them to uploadVisitorInfo. A
 * reply whose status is "ok" records the visit time in LocalDataStore. isVisitExpired later
 * compares that time with the current time to tell whether more than a day has passed. Failures
 * are only logged.
 */
package com.torbelio.service2;

import android.content.Context;
import android.os.Build;

import com.torbelio.common.bean.BaseDataRequestBean;
import com.torbelio.common.models.DeviceInformationBean;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.utils.DateTimeUtils;
import com.torbelio.common.utils.DeviceUtils;
import com.torbelio.location.LocalDataStore;
import com.torbelio.models.req.VisitorInformationBean;
import com.torbelio.models.resp.VisitInformationRespBean;
import com.torbelio.api.NetworkApi;
import com.torbelio.common.i.Logger;

public class VisitorInformationService {
    private static final String TAG = "VisitorInformationService";

    private static final long ONE_DAY_SECONDS = 60 * 60 * 24;

    private static final long FIFTEEN_MINUTES_SECONDS = 60 * 15;

    private void handleResponse(VisitInformationRespBean respBean) {
        // Only an exact lowercase "ok" saves the visit time; any other status keeps the earlier
        // time, so isVisitExpired keeps reporting expiry.
        if(respBean.getStatus().equals("ok")){
            LocalDataStore.saveVisitTime();
        }
    }

    public void uploadVisitorInfo(String deviceId, String deviceInfo, String userId) {
        VisitorInformationBean informationBean = new VisitorInformationBean();
        informationBean.setDeviceid(deviceId);
        informationBean.setDeviceinfo(deviceInfo);
        informationBean.setUserid(userId);

        // Wraps the record in the generic request envelope before signing, and the signed envelope
        // is what the API call receives.
        BaseDataRequestBean baseRequestBean = RequestSigner.signRequest(new BaseDataRequestBean<>(informationBean));

        RxSchedulers.applySchedulers(
                NetworkApi.getApi().getVisitInfo(baseRequestBean)
        ).subscribe(new ResultObserver<VisitInformationRespBean>() {
            @Override
            protected void onFailure(int code, String message) {
                Logger.log("DefaultObserver --->", "message：" + message);
            }

            @Override
            protected void onSuccess(VisitInformationRespBean data) {
                handleResponse(data);
            }
        });
    }

    public boolean isVisitExpired(){
        long currentSeconds = DateTimeUtils.getCurrentSeconds();
        long visitTime = LocalDataStore.getVisitTime();
        // Both values are in seconds. A visit stored at 1000 with the current time at 87401 gives
        // 86401, which is above 86400, so it is expired; a gap of exactly 86400 is not.
        return (currentSeconds - visitTime)  >  ONE_DAY_SECONDS;
    }

    /**
     * 获取机器及系统信息
     */
    public String getDeviceInfo() {
        String phoneBrand = android.os.Build.BRAND;
        String phoneModel = android.os.Build.MODEL;
        String phoneVersion = android.os.Build.VERSION.RELEASE;
        DeviceInformationBean deviceInformationBean = new DeviceInformationBean(phoneBrand, phoneModel, phoneVersion);
        return deviceInformationBean.toString();
    }

    public void reportVisit(Context context){
        uploadVisitorInfo(DeviceUtils.getDeviceUniqueId(context),getDeviceInfo(), LocalDataStore.getSabineId());
    }
}
