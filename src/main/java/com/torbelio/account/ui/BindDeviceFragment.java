/*
 * Lists the devices already bound to the account and the connected devices that are not yet bound.
 * Every onResume requests the bound list from the server. On success it shows that list and then
 * builds the detected list from device-manager slots 0 and 1, dropping any whose serial matches a
 * bound device. Tapping a bound row starts page 221 with the device id, and tapping a detected row
 * starts page 222 with its serial, code and name.
 */
package com.torbelio.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torbelio.devicebinding.adapter.BoundDeviceAdapter;
import com.torbelio.devicebinding.adapter.DetectedDeviceAdapter;
import com.torbelio.detect.DetectedDeviceBean;
import com.torbelio.activity.ProxyActivity;
import com.torbelio.api.NetworkApi;
import com.torbelio.network.api.ApiService;
import com.torbelio.binding.AccountSecurityBindingDeviceBinding;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.common.bean.BaseTokenBean;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.utils.ClickUtil;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.models.resp.BindingDeviceItemBean;
import com.torbelio.models.resp.GetBondDevicesBean;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceFragment extends BaseFragment {
    public static final String TAG = BindDeviceFragment.class.getSimpleName();

    private BoundDeviceAdapter boundAdapter;
    private DetectedDeviceAdapter detectedAdapter;

    /**
     * Replaced by each successful bound-device response, and read by loadDetectedDevices for
     * filtering.
     */
    private List<BindingDeviceItemBean> boundDevices;
    private List<DetectedDeviceBean> detectedDevices;

    private AccountSecurityBindingDeviceBinding binding;

    private void loadDetectedDevices() {
        // The same list object is reused across reloads and cleared, so no stale detections carry
        // over.
        if (detectedDevices == null) {
            detectedDevices = new ArrayList<>();
        } else {
            detectedDevices.clear();
        }

        DeviceManager deviceManager = DeviceManager.getInstance();

        // device code used for every detected device
        final int dummyDeviceCode = 64;

        // The two slots are checked independently, so zero, one or two devices can be detected;
        // for example, with only slot 1 connected the list has one entry.
        if (deviceManager.isDeviceConnected(0)) {
            detectedDevices.add(new DetectedDeviceBean(dummyDeviceCode, deviceManager.getDeviceName(0), deviceManager.getDeviceSn(0)));
        }

        if (deviceManager.isDeviceConnected(1)) {
            detectedDevices.add(new DetectedDeviceBean(dummyDeviceCode, deviceManager.getDeviceName(1), deviceManager.getDeviceSn(1)));
        }

        // drop devices that are already bound
        List<DetectedDeviceBean> willRemoveList = new ArrayList<>();
        // Matches are only collected here and removed after the loop, because removing inside a
        // for-each over the same list would throw ConcurrentModificationException. For example,
        // detected serials A and B with bound serial A leave only B.
        for (DetectedDeviceBean willCheckItem : detectedDevices) {
            for (BindingDeviceItemBean binderItem : boundDevices) {
                if (binderItem.getDeviceSn().equals(willCheckItem.getDeviceSn())) {
                    willRemoveList.add(willCheckItem);
                }
            }
        }

        // Because willRemoveList holds the very objects taken from detectedDevices, removeAll
        // finds them even if DetectedDeviceBean uses identity equality.
        detectedDevices.removeAll(willRemoveList);

        // show
        showDetectedDevices(detectedDevices);
    }

    private void requestBoundDevices() {
        ApiService api = NetworkApi.getApi();
        BaseTokenBean bean = new BaseTokenBean(AppSession.getToken());
        BaseTokenBean nec = RequestSigner.signRequest(bean);

        RxSchedulers
                .applySchedulers(api.getBindingDevices(nec))
                .subscribe(new ResultObserver<GetBondDevicesBean>() {
                    @Override
                    protected void onFailure(int errId, String errMsg) {
                        ToastHelper.showToast(activity, errMsg);
                    }

                    @Override
                    protected void onSuccess(GetBondDevicesBean getBondDevicesBean) {
                        // A null response leaves both lists as they were.
                        if (getBondDevicesBean == null) {
                            return;
                        }

                        boundDevices = getBondDevicesBean.getDevicelist();
                        showBoundDevices(boundDevices);

                        // The detected list is built only after boundDevices is updated, so the
                        // filter compares against the latest server data.
                        loadDetectedDevices();
                    }
                });
    }


    protected void showBoundDevices(List<BindingDeviceItemBean> devices) {
        // A null list leaves the adapter's current contents in place.
        if (devices == null) {
            return;
        }

        boundAdapter.j();
        boundAdapter.f(devices);
    }

    protected void showDetectedDevices(List<DetectedDeviceBean> devices) {
        if (devices == null) {
            return;
        }

        detectedAdapter.j();
        detectedAdapter.f(devices);
    }

    private void onBackClicked(View view) {
        popBackStack();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {

        // title bar back button
        binding.mobileViewTitle.setBackClickListener(this::onBackClicked);

        /*
            bound devices
         */
        if (boundAdapter == null) {
            // Adapters are created once per fragment instance and kept across view recreation, so
            // initView only reattaches them to the new RecyclerViews.
            boundAdapter = new BoundDeviceAdapter(context);
        }

        // Nested scrolling is turned off and a one-column grid gives a plain vertical list.
        binding.bondDevicesContent.setNestedScrollingEnabled(false);
        binding.bondDevicesContent.setLayoutManager(new GridLayoutManager(context, 1));
        binding.bondDevicesContent.setAdapter(boundAdapter);
        boundAdapter.c0(this::onBoundDeviceClicked);

        /*
            detected devices
         */
        if (detectedAdapter == null) {
            detectedAdapter = new DetectedDeviceAdapter(context);
        }

        binding.availableDevicesContent.setNestedScrollingEnabled(false);
        binding.availableDevicesContent.setLayoutManager(new GridLayoutManager(context, 1));
        binding.availableDevicesContent.setAdapter(detectedAdapter);
        detectedAdapter.c0(this::onDetectedDeviceClicked);
    }

    private void onBoundDeviceClicked(int pos) {
        // Returns at once when ClickUtil.isClickAllowed reports false, so a refused tap opens
        // nothing.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }

        BindingDeviceItemBean item = boundAdapter.t(pos);
        String deviceId = item.getDeviceId();

        Bundle bundle = new Bundle();
        // Only the device id is passed to the bound-device page.
        bundle.putString("deviceId", deviceId);

        // 221: bound device page
        ProxyActivity.start(context, 221, bundle);
    }

    private void onDetectedDeviceClicked(int pos) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }

        DetectedDeviceBean item = detectedAdapter.t(pos);

        String deviceSn = item.getDeviceSn();
        int deviceCode = item.getDeviceCode();
        String deviceName = item.getDeviceName();

        Bundle bundle = new Bundle();
        // These keys match the ones BindDeviceDetailFragment reads in onAttach.
        bundle.putString("deviceSn", deviceSn);
        bundle.putInt("deviceCode", deviceCode);
        bundle.putString("deviceName", deviceName);

        // 222: add device page
        ProxyActivity.start(context, 222, bundle);
    }

    @Override
    public boolean onBackPressed() {
        popBackStack();
        return super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AccountSecurityBindingDeviceBinding.inflate(inflater, container, false);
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
        // Reloading on every resume refreshes both lists when the user returns from another page.
        requestBoundDevices();
    }
}
