/*
 * Runs the screen that binds an email address to the signed-in account, using two server calls.
 * Tapping the code field's button calls shouldStartCountdown, which checks the typed address and
 * sends a code request through requestEmailCode. It lets the countdown start only when that
 * request was sent. The confirm button runs onClick, which checks the address and the typed code
 * and passes them to submitBindingEmail. Every handler reaches its views through the binding
 * field, so onCreateView must run before any of them.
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
import com.torbelio.binding.AccountSecurityBindingEmailBinding;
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
import com.torbelio.models.req.EmailVerificationCodeBean;
import com.torbelio.models.req.ModifyBindingEmailBean;
import com.torbelio.models.resp.GetVerificationCodeRespBean;
import com.torbelio.models.resp.ModifyBindingEmailRespBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class BindEmailFragment extends BaseFragment implements IconSignEditText.CodeCountdownListener {

    /**
     * View binding for the layout. It is null until onCreateView assigns it, and every handler and
     * network callback below reads its views through it.
     */
    private AccountSecurityBindingEmailBinding binding;

    /**
     * Wraps the address and typed code in a BaseTokenDataBean, signs it with RequestSigner and
     * sends it through bindEmail; the result arrives in one of the two ResultObserver callbacks
     * below.
     */
    private void submitBindingEmail(String token, String emailAddress, String verification) {
        ModifyBindingEmailBean bean = new ModifyBindingEmailBean();
        bean.setEmail(emailAddress);
        bean.setVerification(verification);

        ApiService api = NetworkApi.getApi();
        BaseTokenDataBean<ModifyBindingEmailBean> gr = new BaseTokenDataBean<>(bean);
        BaseTokenDataBean<ModifyBindingEmailBean> nec = RequestSigner.signRequest(gr);

        RxSchedulers
                .applySchedulers(api.bindEmail(nec))
                .subscribe(new ResultObserver<ModifyBindingEmailRespBean>() {
                    @Override
                    protected void onFailure(int errId, String errMsg) {
                        // A failed bind only shows the server's message above the toast area and
                        // keeps the screen open, so the user can correct the code and confirm
                        // again.
                        ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingEmailToastArea, errMsg);
                    }

                    @Override
                    protected void onSuccess(ModifyBindingEmailRespBean result) {
                        // store the bound email locally
                        LocalDataStore.saveEmail(result.getEmail());

                        ToastHelper.showToast(activity, getResources().getString(R.string.str_binding_email_success));
                        popBackStack();
                    }
                });
    }

    /**
     * Unlike the bind call, the address goes into a BaseDataRequestBean before signing. The
     * request runs on the io scheduler and its callbacks on the main thread, because both
     * callbacks touch views.
     */
    private void requestEmailCode(String email) {
        EmailVerificationCodeBean bean = new EmailVerificationCodeBean();
        bean.setEmail(email);

        BaseDataRequestBean<EmailVerificationCodeBean> gr = new BaseDataRequestBean<>(bean);
        BaseDataRequestBean<EmailVerificationCodeBean> nre = RequestSigner.signRequest(gr);

        NetworkApi.getApi()
                .verifyEmailCode(nre)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<GetVerificationCodeRespBean>() {
                    @Override
                    protected void onFailure(int errId, String errMsg) {
                        ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingEmailToastArea, errMsg);
                        // resetCode is called on the code field because its countdown already
                        // started when shouldStartCountdown returned true, before this request
                        // failed.
                        binding.accountSecurityBindingEmailVerificationCode.resetCode();
                    }

                    @Override
                    protected void onSuccess(GetVerificationCodeRespBean respBean) {
                        // the code goes to the inbox; the server checks the one typed when binding
                    }
                });
    }

    private void onBackClicked(View view) {
        popBackStack();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        binding.viewTitle.setBackClickListener(this::onBackClicked);

        // With this fragment registered, the code field asks shouldStartCountdown before each
        // countdown and calls onCountdownFinished when one ends.
        binding.accountSecurityBindingEmailVerificationCode.setCodeCountdownListener(this);
        binding.accountSecurityBindingEmailConfirmBinding.setOnClickListener(this::onClick);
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
        // A tap during a running countdown is refused and sends no second code request.
        if (isCountingDown) {
            return false;
        }

        boolean isEmpty = binding.accountSecurityBindingEmailEmail.getEditorContent().isEmpty();
        // Both checks use the untrimmed text, and only the address sent with the request is
        // trimmed. If the text is non-empty and isValidEmail accepts it, a code is requested and
        // true is returned. If isValidEmail rejects it, the invalid-address toast shows, nothing
        // is sent, and the result is false.
        boolean isValid = InputValidator.isValidEmail(binding.accountSecurityBindingEmailEmail.getEditorContent());

        // check input
        if (isEmpty) {
            // pls input
            ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingEmailToastArea, getResources().getString(R.string.str_pls_input_email_want_bind));
            return false;
        } else {
            // email address is invalid
            if (!isValid) {
                ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingEmailToastArea, getResources().getString(R.string.str_email_address_is_invalid));
            }
        }

        if (isValid) {
            requestEmailCode(binding.accountSecurityBindingEmailEmail.getEditorContent().trim());
        }

        // start the countdown only when a code was requested
        return !isEmpty && isValid;
    }

    void onClick(View view) {
        String email = binding.accountSecurityBindingEmailEmail.getEditorContent();
        String verification = binding.accountSecurityBindingEmailVerificationCode.getEditorContent();
        // Focus goes to the email field first and moves to the code field only after the address
        // passes both checks, so a failed address check leaves focus where the fix is needed.
        binding.accountSecurityBindingEmailEmail.setThisFocus();

        if (email.isEmpty()) {
            ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingEmailToastArea, getResources().getString(R.string.str_pls_input_email_want_bind));
            return;
        }

        if (!InputValidator.isValidEmail(email)) {
            ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingEmailToastArea, getResources().getString(R.string.str_email_address_is_invalid));
            return;
        }

        binding.accountSecurityBindingEmailVerificationCode.setThisFocus();
        if (verification.isEmpty()) {
            ToastHelper.showToastAboveView(activity, binding.accountSecurityBindingEmailToastArea, getResources().getString(R.string.str_pls_input_email_verification_code));
            return;
        }

        String token = AppSession.getToken();
        submitBindingEmail(token, email, verification);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding and rootView are set before super.onCreateView, which is given no view.
        binding = AccountSecurityBindingEmailBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels the code field's countdown each time the fragment stops, after the base class's
        // own onStop.
        binding.accountSecurityBindingEmailVerificationCode.cancelCountdown();
    }
}
