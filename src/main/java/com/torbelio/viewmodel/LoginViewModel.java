/*
 * Runs social sign-in for a screen: signIn checks the network, raises the loading flag and hands
 * the activity to SocialLoginManager with this view model as listener. The listener callbacks
 * either clear the flag with a toast or, on success, send the social user info to the server
 * through LoginModel, store the returned token and profile, and post the sign-in result.
 * initLoginModel must be called before a login can succeed, and the activity must forward its
 * results through onActivityResult.
 */
package com.torbelio.viewmodel;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.torbelio.R;
import com.torbelio.common.models.ResultBean;
import com.torbelio.common.utils.NetworkUtils;
import com.torbelio.constants.AppPreferences;
import com.torbelio.location.LocalDataStore;
import com.torbelio.login.SocialLoginManager;
import com.torbelio.login.beans.UserInfoBean;
import com.torbelio.login.type.LoginType;
import com.torbelio.models.LoginModel;
import com.torbelio.models.resp.SignInRespBean;
import com.torbelio.viewmodel.status.StatusViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.annotations.NonNull;

public class LoginViewModel extends StatusViewModel implements SocialLoginManager.SignInListener {

    /**
     * Every LiveData here is set with postValue, so callbacks may come from any thread; values
     * posted twice before the main thread runs coalesce, e.g. true then false reaches observers
     * only as false.
     */
    private final MutableLiveData<Boolean> loadingState;
    private final MutableLiveData<SignInRespBean> signInResult;
    private final MutableLiveData<String> toastMessage;
    private final MutableLiveData<Integer> toastMessageRes;


    private LoginModel loginModel;

    public LoginViewModel() {
        loadingState = new MutableLiveData<>();
        signInResult = new MutableLiveData<>();
        toastMessage = new MutableLiveData<>();
        toastMessageRes = new MutableLiveData<>();
    }

    public void showToast(String message) {
        toastMessage.postValue(message);
    }

    public void showToastRes(int messageRes) {
        toastMessageRes.postValue(messageRes);
    }

    public void signIn(Activity activity, LoginType signInType) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            setLoadingState(true);
            SocialLoginManager.getInstance().signIn(activity, signInType, this);
        } else {
            // Without a network no sign-in starts and the loading flag is left unchanged.
            showToastRes(R.string.network_not_link);
        }
    }

    @Override
    public void onCancelled() {
        setLoadingState(false);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        showToast(errorCode + ", " + errorMessage);
        setLoadingState(false);
    }

    @Override
    public void onLoginSuccess(final UserInfoBean userInfo) {
        // The loading flag stays up until this server stream completes or fails.
        loginModel.signInWithUserBean(userInfo, new DisposableObserver<ResultBean<SignInRespBean>>() {

            @Override
            public void onComplete() {
                setLoadingState(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                showToast(e.toString());
                setLoadingState(false);
            }

            @Override
            public void onNext(@NonNull ResultBean<SignInRespBean> resultBean) {
                SignInRespBean signInRespBean = resultBean.getData();
                // A response with no data shows the server's message instead and posts no sign-in
                // result.
                if (signInRespBean != null) {
                    // The token is stored both in AppPreferences and with the profile in
                    // LocalDataStore; the channel and account come from the social user info, the
                    // rest from the server.
                    AppPreferences.saveAccessToken(signInRespBean.getToken());
                    LocalDataStore.saveUserInfo(signInRespBean.getPortrait(),
                            signInRespBean.getUserName(), signInRespBean.getGender(),
                            userInfo.getRegisterChannels(), userInfo.getAccount(), signInRespBean.getToken());
                    showToastRes(R.string.str_login_success);
                    setSignInResult(signInRespBean);
                } else {
                    showToast(resultBean.getMsg());
                }
            }
        });

    }

    //=== Getter and setter ==========================================================================

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public MutableLiveData<SignInRespBean> getSignInResult() {
        return signInResult;
    }

    public MutableLiveData<String> getToastMessage() {
        return toastMessage;
    }

    public MutableLiveData<Integer> getToastMessageRes() {
        return toastMessageRes;
    }

    /**
     * Routes the activity's result to SocialLoginManager so a sign-in started there can receive
     * it.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        SocialLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void initLoginModel() {
        loginModel = new LoginModel();
    }

    public void setLoadingState(boolean isLoading) {
        loadingState.postValue(isLoading);
    }

    public void setSignInResult(SignInRespBean signInRespBean) {
        signInResult.postValue(signInRespBean);
    }
}
