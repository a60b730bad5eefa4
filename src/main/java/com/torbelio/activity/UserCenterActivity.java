/*
 * Hub screen that routes taps on its rows to other activities and mirrors the login state held by
 * UserCenterViewModel. The view model pushes login state, user info, toast text and loading flags
 * through LiveData, and the activity only renders them. onResume asks for a fresh login state, so
 * returning from LoginActivity updates the header. A true state then triggers loadUserInfo, whose
 * result fills the name and avatar.
 */
package com.torbelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torbelio.R;
import com.torbelio.binding.UserCenterActivityBinding;
import com.torbelio.common.helper.c.GlideImageHelper;
import com.torbelio.common.net.loading.LoadingDialog;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.viewmodel.UserCenterViewModel;

/**
 * The user center: the profile header (user info when signed in, else the sign-in screen), messages,
 * my works, my lines, device management, help and feedback (FeedbackActivity: the FAQ page and the
 * feedback form), settings and sign-out.
 */
public class UserCenterActivity extends AppCompatActivity {

    private UserCenterViewModel viewModel;
    /**
     * Copy of the latest login state from LiveData, read by the header click to choose between the
     * user-info page and the login screen; it stays false until the first emission.
     */
    private boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserCenterActivityBinding binding = UserCenterActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        viewModel.init(this);
        binding.back.setOnClickListener(v -> finish());
        binding.loginInfoContainer.setOnClickListener(v -> {
            if (loggedIn) {
                ProxyActivity.start(this, ProxyActivity.USER_INFO, null);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
        binding.message.setOnClickListener(v -> startActivity(new Intent(this, MessageActivity.class)));
        binding.myWork.setOnClickListener(v -> startActivity(new Intent(this, WorkSortActivity.class)));
        binding.myLines.setOnClickListener(v -> startActivity(new Intent(this, TeleprompterListActivity.class)));
        binding.deviceManagement.setOnClickListener(v -> startActivity(new Intent(this, DeviceManagerActivity.class)));
        binding.helpAndFeedback.setOnClickListener(v -> startActivity(new Intent(this, FeedbackActivity.class)));
        binding.setting.setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        binding.signOutContainer.setOnClickListener(v -> viewModel.logout(this));

        // Each login change toggles the sign-out row, then either requests the profile or resets
        // the header to the visitor name and avatar.
        viewModel.getLoginStateLive().observe(this, login -> {
            loggedIn = login;
            binding.signOutContainer.setVisibility(login ? View.VISIBLE : View.GONE);
            if (login) {
                viewModel.loadUserInfo();
            } else {
                binding.userName.setText(R.string.unlogin);
                binding.userAvatar.setImageResource(R.drawable.ic_image_visitor_avatar);
            }
        });
        // Fills the header from the loaded profile; user is dereferenced, so the view model must
        // not post null here.
        viewModel.getUserInfoLive().observe(this, user -> {
            binding.userName.setText(user.getUserName());
            GlideImageHelper.loadDefault(this, binding.userAvatar, user.getAvatar());
        });
        viewModel.getToastLive().observe(this, message -> ToastHelper.showToast(this, message));
        // true shows the loading dialog; false closes every open one through dismissAll.
        viewModel.getLoadingLive().observe(this, loading -> {
            if (loading) {
                LoadingDialog.show(this);
            } else {
                LoadingDialog.dismissAll();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the login state on each return to the screen, for example after LoginActivity;
        // the observer above then redraws the header.
        viewModel.refreshLoginState();
    }
}
