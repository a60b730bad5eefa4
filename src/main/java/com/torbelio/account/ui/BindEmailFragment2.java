/*
 * Collects a new email address and a verification code, then has the server confirm the pair
 * before opening the password reset screen. The countdown widget on the code field calls
 * shouldStartCountdown, which validates the email and requests a code through
 * sendVerificationCode. The next-step button runs onClick, which validates both fields and calls
 * verifyEmail. A confirmed, non-empty email is passed to ResetPasswordFragment under the
 * "verifiedEmail" key. The countdown is cancelled in onStop, and a failed code request resets the
 * code field.
 */
package com.torbelio.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torbelio.R;
import com.torbelio.api.NetworkApi;
import com.torbelio.binding.ResetPasswordEmailVerificationBinding;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.common.bean.BaseDataRequestBean;
import com.torbelio.common.i.Logger;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.utils.InputValidator;
import com.torbelio.common.widget.IconSignEditText;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.models.req.ModifyBindingEmailBean;
import com.torbelio.models.req.EmailVerificationCodeBean;
import com.torbelio.models.resp.EmailVerificationRespBean;
import com.torbelio.models.resp.GetVerificationCodeRespBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 绑定：输入新的邮箱和验证码
 */
public class BindEmailFragment2 extends BaseFragment implements IconSignEditText.CodeCountdownListener {
    public static final String TAG = BindEmailFragment2.class.getSimpleName();
    /**
     * Set in onCreateView and used by every handler below, so none of them may run before the view
     * is created.
     */
    private ResetPasswordEmailVerificationBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ResetPasswordEmailVerificationBinding.inflate(inflater, container, false);
        // The inflated root goes into the inherited rootView field before the base onCreateView
        // runs, and the base method's return value is what this method returns.
        rootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        binding.viewTitle.setBackClickListener(this::onBackClick);
        // The code field calls back into shouldStartCountdown and onCountdownFinished, so it
        // drives the code request rather than the button.
        binding.verificationCode.setCodeCountdownListener(this);
        binding.nextStep.setOnClickListener(this::onClick);
    }

    private void onBackClick(@SuppressWarnings("unused") View view) {
        popBackStack();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * When the fragment is hidden, this logs the tags of all fragments the activity's manager
     * holds and changes no state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            FragmentManager fm = activity.getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            if (fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    String fragmentTag = fragment.getTag();
                    // A null tag leaves ret at 0. Because the test is ret > 0, a tag is logged
                    // here only when TAG appears after its first character.
                    int ret = 0;
                    if (fragmentTag != null) {
                        ret = fragmentTag.indexOf(TAG);
                    }
                    if (ret > 0) {
                        Logger.logMessage("fragment tag: " + TAG + " : " + fragmentTag);
                    }
                }
            }

            List<Fragment> fragments2 = fm.getFragments();     //fragments为FragmentManager中所有存在的Fragment的列表
            if (fragments2.size() > 0) {
                for (Fragment fragment : fragments2) {
                    Logger.logMessage("fragment tag: " + fragment.getTag());
                }
            }
        }
    }

    /**
     * 邮箱合法时请求验证码，返回是否开始倒计时
     */
    @Override
    public boolean shouldStartCountdown(boolean isCountingDown) {
        // While a countdown is running this returns false at once, so no second code is requested
        // until it ends.
        if (!isCountingDown) {
            // 输入框输入邮箱的字符串已经获取到，如果这个字符串不为空也不非法则发出去
            String email = binding.email.getEditorContent();
            boolean isEmpty = email.isEmpty();
            boolean isEmailValid = InputValidator.isValidEmail(binding.email.getEditorContent());
            if (isEmpty) {
                String message = getResources().getString(R.string.str_pls_input_email_already_bond);
                ToastHelper.showToastAboveView(activity, binding.toastArea, message);
            } else if (!isEmailValid) {
                String message = getResources().getString(R.string.str_email_address_is_invalid);
                ToastHelper.showToastAboveView(activity, binding.toastArea, message);
            }
            if (!isEmpty && isEmailValid) {
                sendVerificationCode(binding.email.getEditorContent().trim());
            }
            return !isEmpty && isEmailValid;
        }
        return false;
    }

    /**
     * 点击下一步：校验邮箱和验证码
     */
    void onClick(View view) {
        String email = binding.email.getEditorContent();
        String verificationCode = binding.verificationCode.getEditorContent();

        binding.email.setThisFocus();
        if (email.isEmpty()) {
            String message = getResources().getString(R.string.str_pls_input_email_already_bond);
            ToastHelper.showToastAboveView(activity, binding.toastArea, message);
            return;
        }

        if (!InputValidator.isValidEmail(email)) {
            String message = getResources().getString(R.string.str_email_address_is_invalid);
            ToastHelper.showToastAboveView(activity, binding.toastArea, message);
            return;
        }

        binding.verificationCode.setThisFocus();
        if (verificationCode.isEmpty()) {
            // 未输入验证码提示
            String message = getResources().getString(R.string.str_pls_input_email_verification_code);
            ToastHelper.showToastAboveView(activity, binding.toastArea, message);
            return;
        }

        // The session token is passed along, but only the email and code go into the request body.
        verifyEmail(AppSession.getToken(), email, verificationCode);
    }

    @Override
    public void onCountdownFinished() {
        // Runs when the countdown ends and reminds the user that a code may not have arrived.
        Toast.makeText(activity, getResources().getString(R.string.str_remind_for_not_yet_got_verification_code), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The countdown is cancelled whenever the fragment stops, so it does not keep running
        // while the screen is not visible.
        binding.verificationCode.cancelCountdown();
    }

    /**
     * 下一步
     */
    private void verifyEmail(String token, String email, String verificationCode) {
        ModifyBindingEmailBean postBody = new ModifyBindingEmailBean();
        postBody.setEmail(email);
        postBody.setVerification(verificationCode);
        // The body is wrapped in BaseDataRequestBean and signed before sending, and RxSchedulers
        // applies the threading that sendVerificationCode sets by hand.
        RxSchedulers.applySchedulers(NetworkApi.getApi().verifyByEmail(RequestSigner.signRequest(new BaseDataRequestBean<>(postBody))))    // 检验邮箱及验证码
                .subscribe(new ResultObserver<EmailVerificationRespBean>() {
                    @Override
                    protected void onFailure(int status, String errMsg) {
                        // Shows the server's error message and leaves both fields unchanged, so
                        // the user can edit them and retry.
                        ToastHelper.showToastAboveView(activity, binding.toastArea, errMsg);
                    }

                    @Override
                    protected void onSuccess(EmailVerificationRespBean t) {
                        String verifiedEmail = t.getEmail();
                        // An empty email in the response does nothing: no navigation and no
                        // message.
                        if (!verifiedEmail.isEmpty()) {
                            // The back stack is popped back to this fragment's class before
                            // ResetPasswordFragment replaces it.
                            popToFragment(BindEmailFragment2.class, true);  // 退出绑定邮箱
                            Bundle bundle = new Bundle();
                            // ResetPasswordFragment receives the address under the "verifiedEmail"
                            // key, and it is the server's returned email, not the typed text.
                            bundle.putString("verifiedEmail", verifiedEmail);
                            ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
                            resetPasswordFragment.setArguments(bundle);
                            replaceFragment(resetPasswordFragment);
                        }
                    }
                });
    }

    private void sendVerificationCode(String email) {
        EmailVerificationCodeBean requestBody = new EmailVerificationCodeBean();
        requestBody.setEmail(email);
        // The request body is signed the same way as in verifyEmail.
        BaseDataRequestBean postBody = RequestSigner.signRequest(new BaseDataRequestBean<>(requestBody));
        // The network call runs on the IO scheduler, and its callbacks run on the main thread
        // because they touch binding views.
        NetworkApi.getApi().resetPasswordEmailVerify(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<GetVerificationCodeRespBean>() {
                    @Override
                    protected void onFailure(int status, String errMsg) {
                        ToastHelper.showToastAboveView(activity, binding.toastArea, errMsg);
                        // Resets the code widget after a failed request, so the user can ask for a
                        // new code.
                        binding.verificationCode.resetCode();
                    }

                    @Override
                    protected void onSuccess(GetVerificationCodeRespBean t) {
                        // the code goes to the inbox; verifyEmail has the server check the one typed
                    }
                });
    }

}
