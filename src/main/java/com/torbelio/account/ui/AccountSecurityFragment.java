/*
 * Shows the account-security screen and routes to its sub-pages. When lazyInit runs, a signed
 * token request fetches the security info, and the response fills in the bound-device count, the
 * email and the formatted mobile number. Four rows each replace this fragment with their own page,
 * and the title bar's back button pops the stack. The view binding is created in onCreateView, and
 * initView and the request callbacks read it from there.
 */
package com.torbelio.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.api.NetworkApi;
import com.torbelio.network.api.ApiService;
import com.torbelio.binding.AccountSecurityBinding;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.common.bean.BaseTokenBean;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.utils.Utils;
import com.torbelio.location.LocalDataStore;
import com.torbelio.models.resp.GetAccountSecurityInfoBean;

public class AccountSecurityFragment extends BaseFragment {

    private AccountSecurityBinding binding;

    /*
        设备绑定数 / 邮箱 / 手机
     */
    private void showAccountInfo(int bondDeviceCount, String email, String mobile) {
        // The count becomes text before formatting; for example, 3 becomes "3" and goes into the
        // placeholder of the str_as_bound_devices resource string.
        String devicesCountText = String.valueOf(bondDeviceCount);
        String valueText = String.format(activity.getResources().getString(R.string.str_as_bound_devices), devicesCountText);
        binding.bindingDevice.setText(valueText);

        // The email is shown as received, while the mobile number first passes through
        // Utils.formatMobile.
        binding.bindingEmail.setText(email);
        binding.bindingMobile.setText(Utils.formatMobile(mobile));
    }

    /* *************** Click *************** */

    private void bindListeners() {
        binding.viewTitle.setBackClickListener(this::onBackClicked);

        // right button does nothing
        binding.viewTitle.setRightClickListener(v -> {

        });

        // All four rows share one handler, which picks the target page by view id.
        binding.itemModifyPassword.setOnClickListener(this::onItemClicked);
        binding.itemBindingDevice.setOnClickListener(this::onItemClicked);
        binding.itemBindingEmail.setOnClickListener(this::onItemClicked);
        binding.itemBindingMobile.setOnClickListener(this::onItemClicked);
    }

    private void onBackClicked(View view) {
        popBackStack();
    }

    /* *************** Load *************** */

    private void loadSecurityInfo() {
        ApiService api = NetworkApi.getApi();
        // The session token is wrapped and then signed, and only the signed bean is sent.
        BaseTokenBean bean = new BaseTokenBean(AppSession.getToken());
        BaseTokenBean nec = RequestSigner.signRequest(bean);

        RxSchedulers
                .applySchedulers(api.getAccountSecurity(nec))
                .subscribe(new ResultObserver<GetAccountSecurityInfoBean>() {
                    @Override
                    protected void onFailure(int errId, String errMsg) {
                        // On failure only a toast with the server message appears, and the fields
                        // keep their earlier text.
                        showToast(errMsg);
                    }

                    @Override
                    protected void onSuccess(GetAccountSecurityInfoBean getAccountSecurityInfoBean) {
                        GetAccountSecurityInfoBean.UserBean user = getAccountSecurityInfoBean.getUser();
                        // A response without a user object leaves the fields untouched instead of
                        // showing empty values.
                        if (user == null) {
                            return;
                        }

                        showAccountInfo(user.getBindingDevice(),
                                        user.getEmail(),
                                        user.getMobile());
                    }
                });
    }

    /* *************** Override *************** */

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        bindListeners();

        LocalDataStore.getUserInfo().getToken().isEmpty();
    }

    @Override
    public void lazyInit() {
        // The request is issued here rather than in initView, so it follows the schedule the base
        // class uses for lazyInit.
        super.lazyInit();

        // request account info
        loadSecurityInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without being attached to the container. rootView is set before
        // calling the base implementation, whose view this method returns.
        binding = AccountSecurityBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /* *************** Nav *************** */

    void onItemClicked(View v) {
        int id = v.getId();

        // Ids that match none of the four rows fall to default and do nothing.
        switch (id) {
            // 设备绑定
            case R.id.account_security_item_binding_device:
                replaceFragment(new BindDeviceFragment());
                break;

            // 邮箱绑定
            case R.id.account_security_item_binding_email:
                replaceFragment(new BindEmailFragment());
                break;

            // 手机绑定
            case R.id.account_security_item_binding_mobile:
                replaceFragment(new BindMobileFragment());
                break;

            // 修改密码
            case R.id.account_security_item_modify_password:
                replaceFragment(new ModifyPasswordFragment());
                break;

            default:
                break;
        }
    }

}
