package com.torbelio.models;

import com.torbelio.common.bean.BaseTokenDataBean;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.models.ResultBean;
import com.torbelio.login.beans.UserInfoBean;
import com.torbelio.models.resp.SignInRespBean;

import com.torbelio.api.NetworkApi;
import com.torbelio.common.app.AppPreferences;
import e.a.c1.h.b_2;

public class LoginModel {

    /**
     * Builds a token-carrying request around the user bean, signs it and sends it as a sign-in
     * call; the result is delivered to the given observer on the thread set by RxSchedulers.
     */
    public void signInWithUserBean(UserInfoBean userInfoBean, b_2<ResultBean<SignInRespBean>> apiObserver) {
        BaseTokenDataBean<UserInfoBean> loginUserInfoBaseTokenDataBean = new BaseTokenDataBean<>(userInfoBean);
        // The stored token is set before signing so it is part of what RequestSigner signs.
        loginUserInfoBaseTokenDataBean.setToken(AppPreferences.getToken());
        RequestSigner.signRequest(loginUserInfoBaseTokenDataBean);
        RxSchedulers.applySchedulers(NetworkApi.getApi().signIn(loginUserInfoBaseTokenDataBean))
                .subscribe(apiObserver);
    }

}
