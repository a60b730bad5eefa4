/*
 * Confirms the binding of one detected device. The device's serial, code and name come from the
 * fragment arguments in onAttach and are shown on each onResume. The confirm button sends a signed
 * bind request built from the code and serial. Success shows a toast and pops back, and failure
 * shows the server message above the toast area.
 */
package com.torbelio.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.api.NetworkApi;
import com.torbelio.network.api.ApiService;
import com.torbelio.binding.BindDeviceBinding;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.common.bean.BaseTokenDataBean;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.models.req.BindDeviceBean;
import com.torbelio.models.resp.GetDeviceDetailRespBean;

public class BindDeviceDetailFragment extends BaseFragment {

    private BindDeviceBinding binding;

    /**
     * These are filled from the arguments in onAttach. The serial and the name default to an empty
     * string and the code defaults to 0, so a missing argument fails the checks in onBindClicked
     * and showDeviceInfo.
     */
    int deviceCode;
    String deviceSn;
    String deviceName;

    /*
        api
     */
    private void bindDevice(String token, int deviceCode, String deviceSn) {
        // Only the device code and serial go into the request body.
        BindDeviceBean bean = new BindDeviceBean();
        bean.setDevice_code(deviceCode);
        bean.setDevice_sn(deviceSn);

        ApiService api = NetworkApi.getApi();
        BaseTokenDataBean<BindDeviceBean> gr = new BaseTokenDataBean<>(bean);
        // The wrapped bean is signed, and the signed copy is what the API call sends.
        BaseTokenDataBean<BindDeviceBean> nec = RequestSigner.signRequest(gr);

        RxSchedulers
                .applySchedulers(api.bindDevice(nec))
                .subscribe(new ResultObserver<GetDeviceDetailRespBean>() {
                    @Override
                    protected void onFailure(int errId, String errMsg) {
                        // Errors are placed above binding.toastArea rather than shown as a plain
                        // toast, so they stay near the confirm button's area.
                        ToastHelper.showToastAboveView(activity, binding.toastArea, errMsg);
                    }

                    @Override
                    protected void onSuccess(GetDeviceDetailRespBean result) {
                        ToastHelper.showToast(activity, getResources().getString(R.string.str_success_binding_device));
                        // The page closes only after a successful bind, so a failed attempt leaves
                        // the user here to retry.
                        popBackStack();
                    }
                });
    }

    /* *************** Click *************** */

    private void onBackClicked(View view) {
        popBackStack();
    }

    /* *************** Override *************** */
    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        binding.viewTitle.setBackClickListener(this::onBackClicked);

        binding.confirmBtn.setOnClickListener(this::onBindClicked);
    }

    void onBindClicked(View view) {
        // check arguments
        if (deviceCode <= 0 || deviceSn.isEmpty()) {
            return;
        }

        String token = AppSession.getToken();
        bindDevice(token, deviceCode, deviceSn);
    }

    protected void showDeviceInfo(String deviceName, String deviceSn) {
        // Both values must be non-empty, otherwise the views keep their layout text.
        if (deviceName.isEmpty() || deviceSn.isEmpty()) {
            return;
        }

        binding.deviceName.setText(deviceName);
        binding.deviceSn.setText(deviceSn);
    }

    @Override
    public boolean onBackPressed() {
        // The stack is popped first, then the base class's return value is passed back.
        popBackStack();
        return super.onBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // getArguments() must not be null here, so this fragment has to be created with an
        // arguments bundle.
        deviceSn = getArguments().getString("deviceSn", "");
        deviceCode = getArguments().getInt("deviceCode");
        deviceName = getArguments().getString("deviceName", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BindDeviceBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        showDeviceInfo(deviceName, deviceSn);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
