/*
 * Loads the message list for this device, keyed by device code alone, and posts it to messageList.
 */
package com.torbelio.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.torbelio.api.NetworkApi;
import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.models.ResultBean;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.utils.DeviceUtils;
import com.torbelio.models.resp.MessageBean;
import com.torbelio.viewmodel.status.StatusViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.HashMap;
import java.util.List;

public class MessageViewModel extends StatusViewModel {

    public MutableLiveData<List<MessageBean.UserMessageResponseBeanListBean>> messageList = new MutableLiveData<>();

    public void loadMessages() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceCode", DeviceUtils.getDeviceUniqueId(BaseApplication.getInstance()));
        RxSchedulers.applySchedulers(NetworkApi.getApi().getMessageList(params)).subscribe(new DisposableObserver<ResultBean<MessageBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onNext(@NonNull ResultBean<MessageBean> messageBeanResultBean) {
                // Only a result whose message is exactly "success" updates the list; any other
                // message, an error or completion leaves messageList as it was.
                if (messageBeanResultBean.getMsg().equals("success")) {
                    MessageBean messageBean = messageBeanResultBean.getData();
                    // postValue lets this run off the main thread; the list reaches observers on
                    // the main thread.
                    messageList.postValue(messageBean.getUserMessageResponseBeanList());
                }
            }
        });
    }

}
