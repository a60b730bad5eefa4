/*
 * Lets the user change their display name. initView puts the locally stored name into the label.
 * On submit, the typed name is checked in order: 6 to 48 characters,
 * InputValidator.isValidUserName, and different from the label. The first rule that fails shows
 * its message and stops. A valid name is signed and sent through modifyUserName. On success the
 * name returned by the server is cached locally, a toast is shown and the screen is popped.
 */
package com.torbelio.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.binding.ModifyUsernameBinding;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.common.bean.BaseTokenDataBean;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.location.LocalDataStore;
import com.torbelio.models.req.ModifyUserNameBean;
import com.torbelio.models.resp.GetUserNameBean;
import com.torbelio.api.NetworkApi;
import com.torbelio.common.utils.InputValidator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ModifyUserNameFragment extends BaseFragment {

    private ModifyUsernameBinding binding;

    private void onBackClicked(View view) {
        popBackStack();
    }

    private void modifyUserName(String newName) {
        ModifyUserNameBean data = new ModifyUserNameBean();
        // Only the new name is sent; the old name is used only for the local comparison in
        // onSubmitClicked.
        data.setUsername(newName);
        BaseTokenDataBean<ModifyUserNameBean> reqData = new BaseTokenDataBean<>(data);
        reqData = RequestSigner.signRequest(reqData);
        NetworkApi.getApi().modifyUserName(reqData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultObserver<GetUserNameBean>() {
                @Override
                protected void onFailure(int code, String message) {
                    ToastHelper.showToastAboveView(activity, binding.userNameToastArea, message);
                }

                @Override
                protected void onSuccess(GetUserNameBean resp) {
                    // Saves the name from the response rather than the typed text, so the local
                    // copy follows what the server accepted.
                    LocalDataStore.saveUserName(resp.getUsername());
                    ToastHelper.showToast(activity, getResources().getString(R.string.str_modify_user_name_success));
                    popBackStack();
                }
            });
    }

    /**
     * The label holds the current name, and onSubmitClicked reads it back for the same-name check.
     */
    private void setUserNameText(String oldName) {
        binding.modifyUsernameLabel.setText(oldName);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        binding.titleView.setBackClickListener(this::onBackClicked);
        setUserNameText(LocalDataStore.getUserInfo().getUserName());
        binding.confirmModify.setOnClickListener(this::onSubmitClicked);
    }

    void onSubmitClicked(View view) {
        // Taken from the label filled in initView, not from a fresh server value.
        final String current = binding.modifyUsernameLabel.getText().toString();
        String newName = binding.modifyUsernameInput.getText().toString();
        // Puts the cursor at the end of the input before validating, so that after an error
        // message the user can go on editing.
        binding.modifyUsernameInput.requestFocus();
        binding.modifyUsernameInput.setSelection(newName.length());
        // For example, "bob" has 3 characters and fails here; the empty case is caught by the same
        // branch.
        if (newName.isEmpty() || newName.length() < 6) {
            ToastHelper.showToastAboveView(
                activity,
                binding.userNameToastArea,
                getResources().getString(R.string.str_user_name_no_less_than_6_character));
            return;
        }
        // Names from 6 to 48 characters pass; 49 or more stop here.
        if (newName.length() > 48) {
            ToastHelper.showToastAboveView(
                activity,
                binding.userNameToastArea,
                getResources().getString(R.string.str_user_name_no_more_than_48_character));
            return;
        }
        // Format is checked only once the length is in range.
        if(!InputValidator.isValidUserName(newName)) {
            ToastHelper.showToastAboveView(
                activity,
                binding.userNameToastArea,
                getResources().getString(R.string.str_valid_user_name_is_number_letter_character));
            return;
        }
        // Compared last, and case-sensitive, so "Robert1" and "robert1" count as different names.
        if (current.equals(newName)) {
            ToastHelper.showToastAboveView(
                activity,
                binding.userNameToastArea,
                getResources().getString(R.string.str_new_user_name_is_same_with_the_old_one));
            return;
        }
        modifyUserName(newName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both binding and rootView are set before delegating to BaseFragment.onCreateView, whose
        // result is returned.
        binding = ModifyUsernameBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
