/*
 * Drives a combined sign-in and sign-up screen. The starting mode comes from the "type" argument,
 * the user can toggle it, and each toggle relabels the same form. The confirm button checks the
 * account and password fields locally, then sends a signed request to the login or register
 * endpoint for the current mode. On success the returned token and profile are stored and the host
 * activity is finished. The code field's countdown widget calls back here to decide whether to
 * start, and starting it sends an SMS code request for the typed phone number.
 */
package com.torbelio.login2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.activity.WebViewActivity;
import com.torbelio.binding.DelegateUserSignInAndUpBinding;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.common.bean.BaseDataRequestBean;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.utils.ClickUtil;
import com.torbelio.common.utils.InputValidator;
import com.torbelio.common.widget.IconSignEditText;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.constants.AppPreferences;
import com.torbelio.location.LocalDataStore;
import com.torbelio.models.req.AccountPasswordSignBean;
import com.torbelio.models.req.VerificationCodeSignBean;
import com.torbelio.models.resp.AccountPasswordSignRespBean;
import com.torbelio.models.resp.GetVerificationCodeRespBean;
import com.torbelio.api.NetworkApi;
import com.torbelio.account.ui.BindEmailFragment2;
import com.torbelio.util.KeyboardUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class LoginFragment extends BaseFragment implements IconSignEditText.CodeCountdownListener{

    /**
     * Assigned in onCreateView; initView and every click handler read views through it, so none of
     * them may run before inflation.
     */
    private DelegateUserSignInAndUpBinding binding;

    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_REGISTER = 1;

    /**
     * Current mode; only updateModeUi writes it after argument handling, so the endpoint chosen in
     * onLoginClick always matches the labels on screen.
     */
    private int pagerType = TYPE_LOGIN;

    /**
     * Replaced only by the success callback of requestVerificationCode.
     */
    private String verificationCode = "000000";

    // the sign-in and sign-up requests, cancelled when the fragment is destroyed
    private final CompositeDisposable requests = new CompositeDisposable();

    @Override
    public void handleArguments(Bundle arguments) {
        // A missing key falls back to login mode; arguments is dereferenced directly, so it must
        // not be null here.
        pagerType =  arguments.getInt("type", TYPE_LOGIN);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {

        LocalDataStore.clearNewMessages();
        // Registering this fragment makes the code field ask shouldStartCountdown before each
        // countdown and report onCountdownFinished when one ends.
        binding.userSignIseCode.setCodeCountdownListener(this);

        binding.signInUpViewTitle.setBackClickListener(view -> onBackClick(view));
        binding.signInUpViewTitle.setImgLeftResource(R.mipmap.ic_cancel);

        binding.userSignInAndUpAnnouncementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementChecked(buttonView, isChecked));

        // Runs after the checkbox listener is attached, so when setChecked inside it changes the
        // box, onAgreementChecked updates the confirm button's state for the starting mode.
        updateModeUi(pagerType);

        // Tapping empty space in the content area wipes the inputs and hides the keyboard.
        binding.viewRootContent.setOnClickListener(this::onClearClick);

        binding.signUpAndInSwitch.setOnClickListener(this::onSwitchModeClick);

        binding.forgetPassword.setOnClickListener(this::onForgotPasswordClick);

        binding.userSignTvConfirm.setOnClickListener(this::onLoginClick);

        binding.userSignInAndUpAnnouncementUserAgreement.setOnClickListener(v->openUserAgreement(v));

        binding.userSignInAndUpAnnouncementPrivacyPolicy.setOnClickListener(v->openPrivacyPolicy(v));
    }

    private void clearInputs(){
        // Only direct children of viewRootContent are inspected; an IconSignEditText nested inside
        // another layout is not emptied.
        for( int i=0;i< binding.viewRootContent.getChildCount();i++){
            View childAt = binding.viewRootContent.getChildAt(i);
            if(childAt instanceof IconSignEditText){
                ((IconSignEditText)childAt).setEditorContent("");
            }
        }
        KeyboardUtil.hideKeyboard(activity);
    }

    /**
     * Wraps the number in a request bean, signs the wrapper, and runs the call on the io scheduler
     * with callbacks on the main thread.
     */
    private void requestVerificationCode(String phoneNumber){
        VerificationCodeSignBean codeBean = new VerificationCodeSignBean();
        codeBean.setMobile(phoneNumber);

        // The signed wrapper, not codeBean itself, is what sendSmsCode receives.
        BaseDataRequestBean baseRequestBean = RequestSigner.signRequest(new BaseDataRequestBean<>(codeBean));

        NetworkApi.getApi().sendSmsCode(baseRequestBean)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<GetVerificationCodeRespBean>() {

            @Override
            protected void onFailure(int code, String message) {
                showToast(message);
            }

            @Override
            protected void onSuccess(GetVerificationCodeRespBean data) {
                // The response value is kept as text, so a numeric verification of 123456 becomes
                // "123456".
                verificationCode = String.valueOf(data.getVerification());
            }
        });
    }

    @Override
    public boolean shouldStartCountdown(boolean isRunning) {

        if (isRunning) {
            return false; // 如果倒计时正在运行，则不启动新的倒计时
        }

        boolean accountEmpty  = binding.userSignIseAccount.getEditorContent().isEmpty();
        // Validation runs on the untrimmed text, while the request uses the trimmed text.
        boolean validPhoneNumber = InputValidator.isValidMobile(binding.userSignIseAccount.getEditorContent()); //  实现手机号校验逻辑

        if (accountEmpty) {
            Toast.makeText(activity, "账户不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!validPhoneNumber) {
            Toast.makeText(activity, "手机不合法", Toast.LENGTH_SHORT).show();
        }

        // accountEmpty is already known to be false here, so only the phone check decides.
        if(!accountEmpty && validPhoneNumber){
            requestVerificationCode(binding.userSignIseAccount.getEditorContent().trim());
        }

        return !accountEmpty && validPhoneNumber;
    }

    @Override
    public void onCountdownFinished() {
        Toast.makeText(activity, "如未收到验证码,请耐心等待或重新获取!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Also records the mode in pagerType, so switching must go through this method. Register mode
     * blanks the forgot-password text and unticks the agreement box, which disables confirm until
     * the user ticks it. Login mode ticks the box and hides the agreement area.
     */
    private void updateModeUi(int type){
        pagerType = type;
        switch (type) {
            case TYPE_LOGIN:
                 binding.userSignTvConfirm.setText(getResources().getString(R.string.str_login_now));
                binding.signInUpViewTitle.setTitle(getResources().getString(R.string.str_login));
                binding.signUpAndInSwitch.setText(getResources().getString(R.string.str_not_have_account_register_immediately));
                binding.forgetPassword.setText(getResources().getString(R.string.str_sign_in_forget_password));
                binding.userSignInAndUpAnnouncementCheckBox.setChecked(true);
                 binding.userSignInAndUpAnnouncementArea.setVisibility(View.GONE);
                break;
            case TYPE_REGISTER:
                binding.userSignTvConfirm.setText(getResources().getString(R.string.str_register_now));
                binding.signInUpViewTitle.setTitle(getResources().getString(R.string.str_register));
                binding.signUpAndInSwitch.setText(getResources().getString(R.string.str_already_have_account_login_immediately));
                binding.forgetPassword.setText("");
                binding.userSignInAndUpAnnouncementCheckBox.setChecked(false);
                 binding.userSignInAndUpAnnouncementArea.setVisibility(View.VISIBLE);
                break;
            // Unknown types get login labels, but the switch text is left as it was and pagerType
            // keeps the unknown value.
            default:
                binding.userSignTvConfirm.setText(getResources().getString(R.string.str_login_now));
                binding.signInUpViewTitle.setTitle(getResources().getString(R.string.str_login));
                binding.forgetPassword.setText(getResources().getString(R.string.str_sign_in_forget_password));
                binding.userSignInAndUpAnnouncementCheckBox.setChecked(true);
                binding.userSignInAndUpAnnouncementArea.setVisibility(View.GONE);
                break;
        }
    }

    private void onBackClick(View v){
        popBackStack();
    }

    /**
     * Wired to the agreement checkbox in initView; the confirm button follows the box's state.
     */
    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked){
        updateLoginButton(isChecked);
    }

    private void openUserAgreement(View v){
        WebViewActivity.launch(context, LocalDataStore.getAgreementUrl(),getString(R.string.str_agreement));
    }

    private void openPrivacyPolicy(View v){
        WebViewActivity.launch(context, LocalDataStore.getPrivacyUrl(),getString(R.string.str_privacy));
    }

    /**
     * The stored name comes from the response's username, not the typed one. The token goes both
     * to the in-memory AppSession and, with membership and portrait, to LocalDataStore.
     */
    private void saveLoginInfo(String username, AccountPasswordSignRespBean loginRespBean){
        AppSession.setToken(loginRespBean.getToken());
        LocalDataStore.saveSessionInfo(loginRespBean.getUsername(),loginRespBean.getToken(),loginRespBean.getMembership(),loginRespBean.getPortrait());
    }

    /**
     * The disabled state is what onLoginClick checks first, and the grey text is only its visual
     * cue.
     */
    private void updateLoginButton(boolean agreementChecked){
        if(agreementChecked){
            binding.userSignTvConfirm.setEnabled(true);
            binding.userSignTvConfirm.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            binding.userSignTvConfirm.setEnabled(false);
            binding.userSignTvConfirm.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * Signs an account-and-password bean and sends it to loginByAccount. The subscription goes
     * into requests, so onDestroy disposes it if it is still pending.
     */
    private void loginWithPassword(final  String username,String password){
        AccountPasswordSignBean loginBean = new AccountPasswordSignBean();
        loginBean.setAccount(username);
        loginBean.setPassword(password);

        BaseDataRequestBean baseRequestBean = RequestSigner.signRequest(new BaseDataRequestBean<>(loginBean));

        requests.add(RxSchedulers.applySchedulers(
                NetworkApi.getApi().loginByAccount(baseRequestBean)
        ).subscribeWith(new ResultObserver<AccountPasswordSignRespBean>() {
            @Override
            protected void onFailure(int code, String message) {
                ToastHelper.showToastAboveView(activity, binding.userSignInAndUpToastArea, message);
            }

            @Override
            protected void onSuccess(AccountPasswordSignRespBean data) {
                saveLoginInfo(username,data);
                AppPreferences.setLogin(true);
                AppPreferences.saveAccessToken(data.getToken());
                ToastHelper.showToast(activity, getResources().getString(R.string.str_login_success));
                getActivity().finish();
            }
        }));
    }

    /**
     * Mirrors loginWithPassword with the same bean type, but calls registerAccount and shows the
     * register success text.
     */
    private void registerWithPassword(final  String username,String password){
        AccountPasswordSignBean loginBean = new AccountPasswordSignBean();
        loginBean.setAccount(username);
        loginBean.setPassword(password);

        BaseDataRequestBean baseRequestBean = RequestSigner.signRequest(new BaseDataRequestBean<>(loginBean));

        requests.add(RxSchedulers.applySchedulers(
                NetworkApi.getApi().registerAccount(baseRequestBean)
        ).subscribeWith(new ResultObserver<AccountPasswordSignRespBean>() {
            @Override
            protected void onFailure(int code, String message) {
                ToastHelper.showToastAboveView(activity, binding.userSignInAndUpToastArea, message);
            }

            @Override
            protected void onSuccess(AccountPasswordSignRespBean data) {
                saveLoginInfo(username,data);
                AppPreferences.setLogin(true);
                AppPreferences.saveAccessToken(data.getToken());
                ToastHelper.showToast(activity, getResources().getString(R.string.str_register_success));
                getActivity().finish();
            }
        }));
    }

    @Override
    public boolean onBackPressed() {
        popBackStack();
        return super.onBackPressed();
    }

    void onClearClick(View v){
        clearInputs();
    }

    void onSwitchModeClick(View v){
        if(pagerType == TYPE_LOGIN){
            updateModeUi(TYPE_REGISTER);
        }else{
            updateModeUi(TYPE_LOGIN);
        }
    }

    void onForgotPasswordClick(View v){
        replaceFragment(new BindEmailFragment2());
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message above the toast area
     * and stops. Focus moves to the account field before the account checks and to the code field
     * before the password checks, so a failing field keeps focus.
     */
    void onLoginClick(View v){
        if(!binding.userSignTvConfirm.isEnabled()){
            return;
        }
        // Rapid repeated taps are refused before any input is read.
        if(ClickUtil.isFastClick()){
            ToastHelper.showToastAboveView(activity,binding.userSignInAndUpToastArea,getResources().getString(R.string.str_too_frequent_click));
            return;
        }
        String username = binding.userSignIseAccount.getEditorContent();
        // The password is read from userSignIseCode, the same field whose countdown sends SMS
        // codes.
        String password = binding.userSignIseCode.getEditorContent();
        binding.userSignIseAccount.setThisFocus();
        // Accepted account lengths are 6 through 48; for example, "abc12" (5 chars) fails here and
        // a 49-character name fails below.
        if(username.isEmpty() || username.length() < 6){
            ToastHelper.showToastAboveView(activity,binding.userSignInAndUpToastArea,getResources().getString(R.string.str_user_name_no_less_than_6_character));
            return;
        }
        if(username.length() > 48){
            ToastHelper.showToastAboveView(activity,binding.userSignInAndUpToastArea,getResources().getString(R.string.str_user_name_no_more_than_48_character));
            return;
        }
        if(!InputValidator.isValidUserName(username)){
            ToastHelper.showToastAboveView(activity,binding.userSignInAndUpToastArea,getResources().getString(R.string.str_valid_user_name_is_number_letter_character));
            return;
        }
        binding.userSignIseCode.setThisFocus();
        // Accepted password lengths are 6 through 32; a 7-character password passes both length
        // checks and then meets isValidPassword.
        if(password.isEmpty() || password.length() < 6){
            ToastHelper.showToastAboveView(activity,binding.userSignInAndUpToastArea,getResources().getString(R.string.str_password_no_less_than_6_character));
            return;
        }
        if(password.length() > 32){
            ToastHelper.showToastAboveView(activity,binding.userSignInAndUpToastArea,getResources().getString(R.string.str_password_no_more_than_32_character));
            return;
        }
        if(!InputValidator.isValidPassword(password)){
            ToastHelper.showToastAboveView(activity,binding.userSignInAndUpToastArea,getResources().getString(R.string.str_valid_password_include_at_least_two_of_number_letter_character));
            return;
        }

        // Any pagerType other than the two constants passes validation but sends nothing.
        if(pagerType == TYPE_LOGIN){
            loginWithPassword(username,password);
        }else if(pagerType == TYPE_REGISTER){
            registerWithPassword(username,password);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false. rootView is set from the binding before the base
        // onCreateView runs, and the framework gets that base call's return value.
        binding = DelegateUserSignInAndUpBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the code field's countdown whenever the screen is no longer visible.
        binding.userSignIseCode.cancelCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes pending login and register calls, so their callbacks, which touch
        // binding and activity, don't run after destruction; the container stays usable
        // afterwards.
        requests.clear();
    }

}
