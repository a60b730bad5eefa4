/*
 * Shows one device's name and serial and lets the user release its binding. onAttach reads the
 * "deviceId" argument, and each onResume fetches the detail for that id again. The response is
 * kept in deviceDetail and written to the views. The release button works only after a detail has
 * loaded, and it uses the device id from that response. A successful release shows a toast and
 * pops the screen; failures of either call are toasted above the view's toast area.
 */
package com.torbelio.account.ui;

import com.torbelio.common.models.ResultBean;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.binding.ReleaseBondDeviceBinding;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.common.bean.BaseTokenDataBean;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.models.req.BasicDeviceBean;
import com.torbelio.models.resp.GetDeviceDetailRespBean;
import com.torbelio.api.NetworkApi;

import io.reactivex.rxjava3.core.Observable;

public class DeviceDetailFragment extends BaseFragment {

    private ReleaseBondDeviceBinding binding;
    /**
     * Read from the fragment arguments in onAttach and used only for the fetch; defaults to "" if
     * the key is absent.
     */
    String deviceId;
    /**
     * Stays null until the first fetch succeeds; onReleaseClicked checks it before doing anything.
     */
    GetDeviceDetailRespBean deviceDetail;

    private void fetchDeviceDetail(String token, String deviceId) {
        BasicDeviceBean bean = new BasicDeviceBean();
        bean.setDevice_id(deviceId);
        BaseTokenDataBean<BasicDeviceBean> data = new BaseTokenDataBean<>(bean);
        // Sends the signed copy; both calls here build the same device-id request and sign it the
        // same way.
        data = RequestSigner.signRequest(data);
        Observable<ResultBean<GetDeviceDetailRespBean>> observable = NetworkApi.getApi().getDeviceInfo(data);
        RxSchedulers.applySchedulers(observable).subscribe(new ResultObserver<GetDeviceDetailRespBean>() {
            @Override
            protected void onFailure(int code, String message) {
                ToastHelper.showToastAboveView(activity, binding.releaseBondDeviceToastArea, message);
            }

            @Override
            protected void onSuccess(GetDeviceDetailRespBean resp) {
                // Stored before display so that a later release click can use the server's device
                // id.
                deviceDetail = resp;
                showDeviceDetail(resp);
            }
        });
    }

    private void onBackClicked(View view) {
        popBackStack();
    }

    private void releaseBond(String token, String deviceId) {
        BasicDeviceBean bean = new BasicDeviceBean();
        bean.setDevice_id(deviceId);
        BaseTokenDataBean<BasicDeviceBean> data = new BaseTokenDataBean<>(bean);
        data = RequestSigner.signRequest(data);
        // The response type matches the detail call, but onSuccess below ignores its content.
        Observable<ResultBean<GetDeviceDetailRespBean>> observable = NetworkApi.getApi().releaseDevice(data);
        RxSchedulers.applySchedulers(observable).subscribe(new ResultObserver<GetDeviceDetailRespBean>() {
            @Override
            protected void onFailure(int code, String message) {
                ToastHelper.showToastAboveView(activity, binding.releaseBondDeviceToastArea, message);
            }

            @Override
            protected void onSuccess(GetDeviceDetailRespBean resp) {
                // A success toast is shown and the screen is popped, so the user returns to the
                // previous screen.
                ToastHelper.showToast(activity, getResources().getString(R.string.str_success_release_bond_device));
                popBackStack();
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        binding.releaseBondDeviceViewTitle.setBackClickListener(this::onBackClicked);
        binding.releaseBondDeviceConfirmBtn.setOnClickListener(this::onReleaseClicked);
    }

    void onReleaseClicked(View view) {
        // A click before the detail has loaded, or with an empty device id, does nothing and gives
        // no message.
        if (deviceDetail == null) return;
        if (deviceDetail.getDeviceId().isEmpty()) return;
        String id = deviceDetail.getDeviceId();
        String token = AppSession.getToken();
        releaseBond(token, id);
    }

    protected void showDeviceDetail(GetDeviceDetailRespBean detail) {
        // Returns early on a null detail, leaving the labels as they were.
        if (detail == null) return;
        binding.releaseBondDeviceDeviceType.setText(detail.getDeviceName());
        binding.releaseBondDeviceDeviceSn.setText(detail.getDeviceSn());
    }

    @Override
    public boolean onBackPressed() {
        // Pops the stack itself and then also returns the base class's result.
        popBackStack();
        return super.onBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must be non-null here; a missing key gives "".
        this.deviceId = getArguments().getString("deviceId", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ReleaseBondDeviceBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning to this screen refreshes the labels and
        // deviceDetail.
        fetchDeviceDetail(AppSession.getToken(), deviceId);
    }
}
