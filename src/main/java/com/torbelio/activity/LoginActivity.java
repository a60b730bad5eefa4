/*
 * Runs the sign-in screen. SocialLoginManager is initialised with this activity before the view
 * model is created and set up. Each sign-in attempt goes to LoginViewModel, whose LiveData drive
 * the loading dialog, the toasts and closing the screen. The account and password path runs in a
 * separate ProxyActivity, so onResume checks the session to close this screen after that path
 * succeeds. Every activity result is forwarded to the view model without filtering.
 */
package com.torbelio.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torbelio.R;
import com.torbelio.binding.LoginBinding;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.net.loading.LoadingDialog;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.location.LocalDataStore;
import com.torbelio.login.SocialLoginManager;
import com.torbelio.login.type.LoginType;
import com.torbelio.viewmodel.LoginViewModel;

/**
 * The sign-in screen: Google and Facebook sign-in through LoginViewModel, the account and password
 * sign-in (ProxyActivity LOGIN), the agreement and privacy pages, and back. It closes once signed in.
 */
public class LoginActivity extends AppCompatActivity {

    private LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginBinding binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SocialLoginManager.getInstance().init(this);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.initLoginModel();
        binding.loginBackBtn.setOnClickListener(v -> finish());
        binding.loginGoogle.setOnClickListener(v -> viewModel.signIn(this, LoginType.GOOGLE));
        binding.loginFacebook.setOnClickListener(v -> viewModel.signIn(this, LoginType.FACEBOOK));
        binding.loginDomesticContainer.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // Type 0 makes the hosted LoginFragment show sign-in rather than registration.
            args.putInt("type", 0);
            ProxyActivity.start(this, ProxyActivity.LOGIN, args);
        });
        binding.loginAboradAgreement.setOnClickListener(v ->
                WebViewActivity.launch(this, LocalDataStore.getAgreementUrl(), getString(R.string.str_agreement)));
        binding.loginAboradPrivacy.setOnClickListener(v ->
                WebViewActivity.launch(this, LocalDataStore.getPrivacyUrl(), getString(R.string.str_privacy)));

        // true shows the loading dialog; false dismisses every open loading dialog, not just one.
        viewModel.getLoadingState().observe(this, loading -> {
            if (loading) {
                LoadingDialog.show(this);
            } else {
                LoadingDialog.dismissAll();
            }
        });
        viewModel.getToastMessage().observe(this, message -> ToastHelper.showToast(this, message));
        // This variant carries a string resource id, resolved here with getString.
        viewModel.getToastMessageRes().observe(this, message -> ToastHelper.showToast(this, getString(message)));
        // Any emission closes the screen; the result value itself is not inspected.
        viewModel.getSignInResult().observe(this, result -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from the account and password sign-in, signed in
        if (AppSession.isLoggedIn()) {
            // This also runs on the first resume, so opening the screen while already logged in
            // closes it at once.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
