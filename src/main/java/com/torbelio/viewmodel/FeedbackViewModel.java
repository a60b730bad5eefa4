/*
 * Builds one feedback request from the form fields and the picture files, sends it through the
 * app's network API with RxSchedulers applied, and publishes the result to LiveData.
 */
package com.torbelio.viewmodel;

import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.torbelio.api.NetworkApi;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.utils.DeviceUtils;
import com.torbelio.models.resp.FeedbackBean;
import com.torbelio.viewmodel.status.StatusViewModel;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Submits a feedback ticket (the signed-in user's, else this phone's): its type, text, contact and
 * pictures (Base64, under "file"); the ticket number comes back in ticket, a failure in text.
 */
public class FeedbackViewModel extends StatusViewModel {

    public MutableLiveData<String> ticket = new MutableLiveData<>();

    public void submit(int questionType, String content, String contact, List<String> pictures) {
        HashMap<String, Object> params = new HashMap<>();
        // Both the session token and the device code go in every request.
        params.put("token", AppSession.getToken());
        params.put("deviceCode", DeviceUtils.getDeviceUniqueId(BaseApplication.getInstance()));
        params.put("questionType", questionType);
        params.put("content", content);
        params.put("contact", contact);
        List<String> files = new ArrayList<>();
        // Each file is read whole into memory and Base64-encoded with NO_WRAP, so each string has
        // no line breaks; an empty list sends an empty file list.
        for (String path : pictures) {
            try (InputStream in = new FileInputStream(path)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                files.add(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                setText(e.toString());
                return;
            }
        }
        params.put("file", files);
        RxSchedulers.applySchedulers(NetworkApi.getApi().submitFeedback(params)).subscribe(new ResultObserver<FeedbackBean>() {
            @Override
            protected void onSuccess(FeedbackBean data) {
                // The numeric work order id reaches observers as a string.
                ticket.setValue(String.valueOf(data.getWorkOrderId()));
            }

            @Override
            protected void onFailure(int errorCode, String message) {
                setText(message);
            }
        });
    }
}
