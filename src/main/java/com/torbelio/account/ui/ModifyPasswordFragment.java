/*
 * Changes the logged-in user's password. The new password is typed twice and checked in order: at
 * least 6 characters, at most 32, InputValidator.isValidPassword, then equality with the
 * confirmation. The first rule that fails shows its message above the toast area and stops. If
 * every check passes, the password is signed and sent through modifyLoginPassword. Success shows a
 * toast and pops the screen, and a server failure shows the server's message.
 */
package com.torbelio.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.binding.DelegateUserCenterModifyLoginPswBinding;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.common.bean.BaseTokenDataBean;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.models.req.ModifyUserLoginPswBean;
import com.torbelio.models.resp.GetUserLoginPsdBean;
import com.torbelio.api.NetworkApi;
import com.torbelio.common.utils.InputValidator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ModifyPasswordFragment extends BaseFragment {

    private DelegateUserCenterModifyLoginPswBinding binding;

    private void onBackClicked(View view) {
        popBackStack();
    }

    /**
     * Only the new password goes into the request; no current password is sent.
     */
    private void modifyPassword(String newPassword) {
        ModifyUserLoginPswBean data = new ModifyUserLoginPswBean();
        data.setPassword(newPassword);
        BaseTokenDataBean<ModifyUserLoginPswBean> reqData = new BaseTokenDataBean<>(data);
        // The signed bean replaces the original, and it is what gets sent.
        reqData = RequestSigner.signRequest(reqData);
        // Subscribes on io and observes on the main thread so that the toasts and popBackStack run
        // on the UI thread.
        NetworkApi.getApi().modifyLoginPassword(reqData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<GetUserLoginPsdBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        ToastHelper.showToastAboveView(activity, binding.toastArea, message);
                    }

                    @Override
                    protected void onSuccess(GetUserLoginPsdBean resp) {
                        ToastHelper.showToast(activity, getResources().getString(R.string.str_modify_password_success));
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
        // Both fields are read as raw text with no trimming, so spaces count toward the length and
        // the match.
        String newPassword = binding.newPassword.getText().toString();
        String confirmedPsw = binding.confirmPassword.getText().toString();
        // For example, "abc12" has 5 characters and stops here before the format check runs.
        if (newPassword.length() < 6) {
            ToastHelper.showToastAboveView(
                    activity,
                    binding.toastArea,
                    getResources().getString(R.string.str_password_no_less_than_6_character));
            return;
        }
        // With 6 to 32 characters allowed, a 33-character entry is rejected here.
        if (newPassword.length() > 32) {
            ToastHelper.showToastAboveView(
                    activity,
                    binding.toastArea,
                    getResources().getString(R.string.str_password_no_more_than_32_character));
            return;
        }
        // Format is checked only after the length is known to be within range.
        if(!InputValidator.isValidPassword(newPassword)) {
            ToastHelper.showToastAboveView(
                    activity,
                    binding.toastArea,
                    getResources().getString(R.string.str_valid_password_include_at_least_two_of_number_letter_character));
            return;
        }
        // The confirmation is compared last, so a mismatch is reported only for a password that is
        // otherwise valid.
        if (!newPassword.equals(confirmedPsw)) {
            ToastHelper.showToastAboveView(
                    activity,
                    binding.toastArea,
                    getResources().getString(R.string.str_two_password_is_not_the_same));
            return;
        }
        modifyPassword(newPassword);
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
