/*
 * Relays social sign-out results to a UserCenterViewModel. A provider error posts a failure toast
 * with the exception text. Provider success starts the model's server sign-out, and a
 * SignOutObserver reports its result using this listener's view model and context.
 */
package com.torbelio.viewmodel;

import android.content.Context;

import com.torbelio.R;
import com.torbelio.login.SocialLoginManager;

// 登出监听
class LogoutListener implements SocialLoginManager.SignOutListener {
    final UserCenterViewModel viewModel;
    final Context context;
    LogoutListener(final UserCenterViewModel viewModel, final Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onSignOutError(Exception e) {
        viewModel.setToastMessage(context.getString(R.string.str_exit_login_failed) + ", " + e.toString());
    }

    @Override
    public void onSignOutSuccess() {
        viewModel.userCenterModel.signOut(new SignOutObserver(this));
    }
}
