/*
 * Sets a new password for an account identified by an email passed in as the "verifiedEmail"
 * argument. It reuses the same two-field layout and the same checks as the modify-password screen:
 * at least 6 characters, at most 32, InputValidator.isValidPassword, then a match with the
 * confirmation. The first rule that fails shows its message above the toast area and stops. A
 * valid password is sent with the email through resetPasswordByEmail. Success shows a toast and
 * pops the screen.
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
import com.torbelio.binding.DelegateUserCenterModifyLoginPswBinding;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.common.bean.BaseDataRequestBean;
import com.torbelio.common.i.Logger;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.models.req.ModifyUserLoginPswByEmailBean;
import com.torbelio.models.resp.GetUserLoginPsdBean;
import com.torbelio.api.NetworkApi;
import com.torbelio.common.utils.InputValidator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ResetPasswordFragment extends BaseFragment {

    private DelegateUserCenterModifyLoginPswBinding binding;
    /**
     * Set in onAttach from the fragment arguments; it is "" if the key is absent, and
     * resetPassword sends it as given.
     */
    String email;

    private void onBackClicked(View view) {
        popBackStack();
    }

    private void resetPassword(String password) {
        ModifyUserLoginPswByEmailBean data = new ModifyUserLoginPswByEmailBean();
        // The email read in onAttach identifies the account; it is not checked again here.
        data.setEmail(email);
        Logger.logMessage(email);
        data.setPassword(password);
        // Wrapped in BaseDataRequestBean rather than the BaseTokenDataBean used by the other
        // account screens, then signed.
        BaseDataRequestBean<ModifyUserLoginPswByEmailBean> reqData = new BaseDataRequestBean<>(data);
        reqData = RequestSigner.signRequest(reqData);
        // Subscribes on io and observes on the main thread so that the toasts and popBackStack run
        // on the UI thread.
        NetworkApi.getApi().resetPasswordByEmail(reqData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<GetUserLoginPsdBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        ToastHelper.showToastAboveView(activity, binding.toastArea, message);
                    }

                    @Override
                    protected void onSuccess(GetUserLoginPsdBean resp) {
                        ToastHelper.showToast(activity, getResources().getString(R.string.str_reset_password_success));
                        popBackStack();
                    }
                });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        binding.titleView.setBackClickListener(this::onBackClicked);
        binding.confirmModify.setOnClickListener(this::onSubmitClicked);
    }

    void onSubmitClicked(View view) {
        // Both fields are read without trimming, so spaces count toward the length and the match.
        String newPassword = binding.newPassword.getText().toString();
        String confirmedPsw = binding.confirmPassword.getText().toString();
        // A 5-character entry stops here before the format check runs.
        if (newPassword.length() < 6) {
            ToastHelper.showToastAboveView(
                    activity,
                    binding.toastArea,
                    getResources().getString(R.string.str_password_no_less_than_6_character));
            return;
        }
        // Up to 32 characters are accepted, and anything longer stops here.
        if (newPassword.length() > 32) {
            ToastHelper.showToastAboveView(
                    activity,
                    binding.toastArea,
                    getResources().getString(R.string.str_password_no_more_than_32_character));
            return;
        }
        // Format is checked only after the length is within 6 to 32.
        if(!InputValidator.isValidPassword(newPassword)) {
            ToastHelper.showToastAboveView(
                    activity,
                    binding.toastArea,
                    getResources().getString(R.string.str_valid_password_include_at_least_two_of_number_letter_character));
            return;
        }
        // The confirmation is compared last, so a mismatch is reported only for an otherwise valid
        // password.
        if (!newPassword.equals(confirmedPsw)) {
            ToastHelper.showToastAboveView(
                    activity,
                    binding.toastArea,
                    getResources().getString(R.string.str_two_password_is_not_the_same));
            return;
        }
        resetPassword(newPassword);
    }

    @Override
    public boolean onBackPressed() {
        // Only delegates to the base class; unlike DeviceDetailFragment, it does not pop the stack
        // itself.
        return super.onBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must be non-null when the fragment attaches.
        this.email = getArguments().getString("verifiedEmail", "");
        Logger.logMessage("onAttach" + this.email);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both binding and rootView are set before delegating to BaseFragment.onCreateView, whose
        // result is returned.
        binding = DelegateUserCenterModifyLoginPswBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
