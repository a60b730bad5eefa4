/*
 * Holds the user-center screen's state as four LiveData streams (user info, login state, toast
 * text and loading) and drives sign-out. init() creates the UserCenterModel and initializes the
 * social login manager with the activity. logout() picks the provider from the stored user's
 * register channel and hands a LogoutListener to the manager. LogoutListener and SignOutObserver
 * then report back through the public setters. Every setter uses postValue, so it may be called
 * from any thread, and observers receive the value later on the main thread.
 */
package com.torbelio.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.torbelio.R;
import com.torbelio.activity.UserCenterActivity;
import com.torbelio.common.models.BasicUserInfoBean;
import com.torbelio.common.utils.NetworkUtils;
import com.torbelio.location.LocalDataStore;
import com.torbelio.login.SocialLoginManager;
import com.torbelio.login.type.LoginType;
import com.torbelio.models.UserCenterModel;
import com.torbelio.viewmodel.status.StatusViewModel;

public class UserCenterViewModel extends StatusViewModel {
    private static final String TAG = UserCenterActivity.class.getSimpleName();

    private final MutableLiveData<BasicUserInfoBean> userInfoLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loginStateLive = new MutableLiveData<>();
    private final MutableLiveData<String> toastLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingLive = new MutableLiveData<>();
    /**
     * Created by init(). The sign-out success path reaches it through LogoutListener, so init()
     * must run before logout().
     */
    UserCenterModel userCenterModel;

    public void logout(final Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            setShowLoading(true);
            BasicUserInfoBean userInfo = LocalDataStore.getUserInfo();
            LoginType loginType = LoginType.valueOf(userInfo.getRegisterChannel());
            SocialLoginManager.getInstance().signOut(loginType, new LogoutListener(this, context));
        } else {
            setToastMessage(context.getString(R.string.network_not_link));
        }
    }

    public void refreshLoginState() {
        String token = LocalDataStore.getUserInfo().getToken();
        // The logged-in state depends only on whether the stored token string has any characters.
        setLoginState(!token.isEmpty());
    }

    public MutableLiveData<BasicUserInfoBean> getUserInfoLive() {
        return userInfoLive;
    }

    public MutableLiveData<Boolean> getLoginStateLive() {
        return loginStateLive;
    }

    public MutableLiveData<Boolean> getLoadingLive() {
        return loadingLive;
    }

    public MutableLiveData<String> getToastLive() {
        return toastLive;
    }

    public void loadUserInfo() {
        setUserInfo(LocalDataStore.getUserInfo());
    }

    public void init(Activity activity) {
        userCenterModel = new UserCenterModel();
        SocialLoginManager loginManager = SocialLoginManager.getInstance();
        loginManager.init(activity);
    }

    public void setToastMessage(String toastMsg) {
        toastLive.postValue(toastMsg);
    }

    public void setShowLoading(boolean showLoadingView) {
        loadingLive.postValue(showLoadingView);
    }

    public void setLoginState(boolean loginState) {
        loginStateLive.postValue(loginState);
    }

    public void setUserInfo(BasicUserInfoBean userInfo) {
        userInfoLive.postValue(userInfo);
    }
}
