/*
 * Sends a token-based sign-in request for a user and hands the result to the caller's observer.
 * The user bean is wrapped together with the session token and signed. The network call is then
 * run through the shared scheduler setup before the observer subscribes.
 */
package com.torbelio.models;

import com.torbelio.common.bean.BaseTokenDataBean;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.models.ResultBean;
import com.torbelio.login.beans.UserInfoBean;
import com.torbelio.models.resp.SignInRespBean;

import com.torbelio.api.NetworkApi;
import com.torbelio.common.app.AppSession;
import io.reactivex.rxjava3.observers.DisposableObserver;

public class LoginModel {

    public void signInWithUserBean(UserInfoBean userInfoBean, DisposableObserver<ResultBean<SignInRespBean>> apiObserver) {
        BaseTokenDataBean<UserInfoBean> loginUserInfoBaseTokenDataBean = new BaseTokenDataBean<>(userInfoBean);
        // The session token is set before signRequest runs, so it is already on the wrapper when
        // signing happens. The return value of signRequest is not used here, so the wrapper itself
        // is what gets sent.
        loginUserInfoBaseTokenDataBean.setToken(AppSession.getToken());
        RequestSigner.signRequest(loginUserInfoBaseTokenDataBean);
        RxSchedulers.applySchedulers(NetworkApi.getApi().loginByToken(loginUserInfoBaseTokenDataBean))
                .subscribe(apiObserver);
    }

}
