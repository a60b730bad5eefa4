/*
 * Builds and sends signed account requests. One reloads user info through the token sign-in
 * endpoint, and the other signs out. Each wraps its payload in a token bean, signs it, runs the
 * call through the shared schedulers and subscribes the caller's observer.
 */
package com.torbelio.models;

import com.torbelio.common.bean.BaseTokenBean;
import com.torbelio.common.bean.BaseTokenDataBean;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.models.BasicUserInfoBean;
import com.torbelio.common.models.ResultBean;
import com.torbelio.login.beans.UserInfoBean;
import com.torbelio.models.resp.SignInRespBean;

import com.torbelio.api.NetworkApi;
import io.reactivex.rxjava3.observers.DisposableObserver;

public class UserCenterModel {


    public void loadUserInfo(BasicUserInfoBean basicUserInfoBean, DisposableObserver<ResultBean<SignInRespBean>> apiObserver) {
        // Copies the basic profile into a new UserInfoBean. Avatar goes to portrait and
        // registerChannel goes to registerChannels; the other fields map by name.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setAccount(basicUserInfoBean.getAccount());
        userInfoBean.setGender(basicUserInfoBean.getGender());
        userInfoBean.setPortrait(basicUserInfoBean.getAvatar());
        userInfoBean.setRegisterChannels(basicUserInfoBean.getRegisterChannel());
        userInfoBean.setUserName(basicUserInfoBean.getUserName());
        BaseTokenDataBean<UserInfoBean> loginUserInfoBaseTokenDataBean = new BaseTokenDataBean<>(userInfoBean);
        // The bean returned by signRequest is the one passed to the network call.
        BaseTokenDataBean<UserInfoBean> signedLoginUserInfoBaseTokenDataBean =
                RequestSigner.signRequest(loginUserInfoBaseTokenDataBean);
        RxSchedulers.applySchedulers(NetworkApi.getApi()
                .loginByToken(signedLoginUserInfoBaseTokenDataBean)).subscribe(apiObserver);

    }

    public void signOut(DisposableObserver<ResultBean<BaseTokenBean>> observer) {
        // The sign-out body is a new BaseTokenBean with no fields set in this method. Whatever it
        // carries comes from its own constructor and from the signing step.
        BaseTokenBean tokenBaseTokenBean = new BaseTokenBean();
        BaseTokenBean signedTokenBaseTokenBean = RequestSigner.signRequest(tokenBaseTokenBean);
        RxSchedulers.applySchedulers(NetworkApi.getApi().logoutByToken(signedTokenBaseTokenBean)).subscribe(observer);
    }

}
