/*
 * Runs the screen that binds a mobile number to the signed-in account. The code button on the
 * verification field first asks shouldStartCountdown, which validates the number, requests an SMS
 * code through requestMobileCode and allows the countdown only in that case. The bind button runs
 * onBindClicked, which checks the number and code before submitBindingMobile sends the signed bind
 * request. On success, the returned number is saved locally and the screen is popped. All of this
 * goes through the binding field that onCreateView fills.
 */
package com.torbelio.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.api.NetworkApi;
import com.torbelio.network.api.ApiService;
import com.torbelio.binding.AccountSecurityBindingMobileBinding;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.common.bean.BaseDataRequestBean;
import com.torbelio.common.bean.BaseTokenDataBean;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.utils.InputValidator;
import com.torbelio.common.widget.IconSignEditText;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.location.LocalDataStore;
import com.torbelio.models.req.ModifyBindingMobileBean;
import com.torbelio.models.req.VerificationCodeSignBean;
import com.torbelio.models.resp.GetVerificationCodeRespBean;
import com.torbelio.models.resp.ModifyBindingMobileRespBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class BindMobileFragment extends BaseFragment implements IconSignEditText.CodeCountdownListener {

    /**
     * Layout binding, assigned in onCreateView and null before that; initView, the click handlers
     * and the network callbacks all dereference it.
     */
    private AccountSecurityBindingMobileBinding binding;

    /**
     * Puts the number and code into a ModifyBindingMobileBean, wraps it in a BaseTokenDataBean,
     * signs it and posts it through bindMobile.
     */
    private void submitBindingMobile(String token, String mobile, String verification) {
        ModifyBindingMobileBean bean = new ModifyBindingMobileBean();
        bean.setMobile(mobile);
        bean.setVerification(verification);

        ApiService api = NetworkApi.getApi();
        BaseTokenDataBean<ModifyBindingMobileBean> gr = new BaseTokenDataBean<>(bean);
        BaseTokenDataBean<ModifyBindingMobileBean> nec = RequestSigner.signRequest(gr);

        RxSchedulers
                .applySchedulers(api.bindMobile(nec))
                .subscribe(new ResultObserver<ModifyBindingMobileRespBean>() {
                    @Override
                    protected void onFailure(int errId, String errMsg) {
                        // On failure the screen stays open with the server's message shown above
                        // the toast area, so the bind can be retried with another code.
                        ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingMobileToastArea, errMsg);
                    }

                    @Override
                    protected void onSuccess(ModifyBindingMobileRespBean result) {
                        // store the bound mobile locally
                        LocalDataStore.saveMobile(result.getMobile());

                        ToastHelper.showToast(activity, getResources().getString(R.string.str_binding_mobile_success));
                        popBackStack();
                    }
                });
    }

    /**
     * Sends the number in a BaseDataRequestBean, not a token bean, through sendSmsCode. The work
     * runs on the io scheduler, and results come back on the main thread, where the callbacks
     * touch views.
     */
    private void requestMobileCode(String mobile) {
        VerificationCodeSignBean bean = new VerificationCodeSignBean();
        bean.setMobile(mobile);

        BaseDataRequestBean<VerificationCodeSignBean> gr = new BaseDataRequestBean<>(bean);
        BaseDataRequestBean<VerificationCodeSignBean> nre = RequestSigner.signRequest(gr);

        NetworkApi.getApi()
                .sendSmsCode(nre)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<GetVerificationCodeRespBean>() {
                    @Override
                    protected void onFailure(int errId, String errMsg) {
                        ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingMobileToastArea, errMsg);
                        // The countdown began as soon as shouldStartCountdown returned true, so a
                        // failed SMS request also calls resetCode on the code field.
                        binding.accountSecurityBindingMobileVerificationCode.resetCode();
                    }

                    @Override
                    protected void onSuccess(GetVerificationCodeRespBean respBean) {
                        // the code goes to the phone; the server checks the one typed when binding
                    }
                });
    }

    private void onBackClicked(View view) {
        popBackStack();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        binding.viewTitle.setBackClickListener(this::onBackClicked);

        binding.accountSecurityBindingMobileVerificationCode.setCodeCountdownListener(this);

        LocalDataStore.getUserInfo().getUserName();

        binding.accountSecurityBindingMobileConfirmBinding.setOnClickListener(this::onBindClicked);
    }

    /**
     * The checks run in the order number present, number valid, code present. Each stops at the
     * first failure with its own toast, so submitBindingMobile runs only when all three pass.
     */
    void onBindClicked(View view) {
        String mobile = binding.accountSecurityBindingMobileMobile.getEditorContent();
        String verification = binding.accountSecurityBindingMobileVerificationCode.getEditorContent();
        // Focus starts on the number field and moves to the code field only after the number
        // passes, so focus ends on the field that needs fixing.
        binding.accountSecurityBindingMobileMobile.setThisFocus();

        if (mobile.isEmpty()) {
            ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingMobileToastArea, getResources().getString(R.string.str_pls_input_mobile_want_bind));
            return;
        }

        if (!InputValidator.isValidMobile(mobile)) {
            ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingMobileToastArea, getResources().getString(R.string.str_mobile_number_is_invalid));
            return;
        }

        binding.accountSecurityBindingMobileVerificationCode.setThisFocus();
        if (verification.isEmpty()) {
            ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingMobileToastArea, getResources().getString(R.string.str_pls_input_verification_code));
            return;
        }

        String token = AppSession.getToken();
        submitBindingMobile(token, mobile, verification);
    }

    @Override
    public boolean onBackPressed() {
        popBackStack();

        return super.onBackPressed();
    }

    @Override
    public void onCountdownFinished() {
        Toast.makeText(this.activity, getResources().getString(R.string.str_remind_for_not_yet_got_verification_code), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldStartCountdown(boolean isCountingDown) {
        // Returning false while counting down keeps repeated taps from sending extra SMS requests.
        if (isCountingDown) {
            return false;
        }

        boolean isEmpty = binding.accountSecurityBindingMobileMobile.getEditorContent().isEmpty();
        // Validation runs on the untrimmed text; only the number passed to requestMobileCode is
        // trimmed. An empty field shows str_pls_input_mobile_number and returns false. A non-empty
        // number that isValidMobile rejects shows the invalid toast, sends nothing and returns
        // false. An accepted number sends the request and returns true.
        boolean isValid = InputValidator.isValidMobile(binding.accountSecurityBindingMobileMobile.getEditorContent());

        // check input
        if (isEmpty) {
            // pls input
            ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingMobileToastArea, getResources().getString(R.string.str_pls_input_mobile_number));
            return false;
        } else {
            // mobile number is invalid
            if (!isValid) {
                ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingMobileToastArea, getResources().getString(R.string.str_mobile_number_is_invalid));
            }
        }

        if (isValid) {
            requestMobileCode(binding.accountSecurityBindingMobileMobile.getEditorContent().trim());
        }

        // start the countdown only when a code was requested
        return !isEmpty && isValid;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout into binding and stores its root in rootView before the super call,
        // which receives only the inflater, container and saved state.
        binding = AccountSecurityBindingMobileBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops any running code countdown whenever the fragment leaves the started state.
        binding.accountSecurityBindingMobileVerificationCode.cancelCountdown();
    }
}
