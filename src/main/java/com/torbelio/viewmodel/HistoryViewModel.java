/*
 * Fetches the feedback history for the current token and device code and publishes it to history;
 * no paging or caching is done here.
 */
package com.torbelio.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.torbelio.api.NetworkApi;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.utils.DeviceUtils;
import com.torbelio.models.resp.FeedbackHistoryBean;
import com.torbelio.viewmodel.status.StatusViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The feedback tickets of the signed-in user, else of this phone; a failure goes to text.
 */
public class HistoryViewModel extends StatusViewModel {

    public MutableLiveData<List<FeedbackHistoryBean.QuestionResponseBeansBean>> history = new MutableLiveData<>();

    public void load() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", AppSession.getToken());
        params.put("deviceCode", DeviceUtils.getDeviceUniqueId(BaseApplication.getInstance()));
        RxSchedulers.applySchedulers(NetworkApi.getApi().getFeedbackHistory(params)).subscribe(new ResultObserver<FeedbackHistoryBean>() {
            @Override
            protected void onSuccess(FeedbackHistoryBean data) {
                // A null list from the server becomes an empty list, so observers of history get a
                // non-null list on every success and can show an empty state.
                history.setValue(data.getQuestionResponseBeans() == null ? new ArrayList<>() : data.getQuestionResponseBeans());
            }

            @Override
            protected void onFailure(int errorCode, String message) {
                // A failure leaves history at its previous value.
                setText(message);
            }
        });
    }
}
