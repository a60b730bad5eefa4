/*
 * Receives the server's sign-out result and updates the user-center view model through the
 * LogoutListener it was built with. Any emitted result, whatever its contents, clears the stored
 * user info and preferences, marks the user logged out, hides loading and posts a success toast.
 * An error only hides loading and posts a failure toast carrying the throwable text.
 */
package com.torbelio.viewmodel;

import com.torbelio.R;
import com.torbelio.common.bean.BaseTokenBean;
import com.torbelio.common.models.ResultBean;
import com.torbelio.constants.AppPreferences;
import com.torbelio.location.LocalDataStore;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.annotations.NonNull;

class SignOutObserver extends DisposableObserver<ResultBean<BaseTokenBean>> {
    final LogoutListener logoutListener;
    SignOutObserver(final LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void onNext(@NonNull ResultBean<BaseTokenBean> baseTokenBeanResultBean) {
        LocalDataStore.clearUserInfo();
        AppPreferences.logout();
        logoutListener.viewModel.setLoginState(false);
        logoutListener.viewModel.setShowLoading(false);
        logoutListener.viewModel.setToastMessage(logoutListener.context.getString(R.string.str_exit_login_success));
    }

    @Override
    public void onError(@NonNull Throwable e) {
        logoutListener.viewModel.setShowLoading(false);
        logoutListener.viewModel.setToastMessage(logoutListener.context.getString(R.string.str_exit_login_failed) + ", "
                + e.toString());
    }

    @Override
    public void onComplete() {

    }
}
