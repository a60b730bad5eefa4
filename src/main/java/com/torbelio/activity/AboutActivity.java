/*
 * Builds the About screen from its view binding and wires three clicks. The back control finishes
 * the activity. The agreement and privacy entries each open WebViewActivity with an address from
 * LocalDataStore and a localized title.
 */
package com.torbelio.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torbelio.R;
import com.torbelio.binding.AboutUsBinding;
import com.torbelio.constants.AppPreferences;
import com.torbelio.location.LocalDataStore;

/** About: the app's name and installed version, the agreement and privacy pages, and back. */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutUsBinding binding = AboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.appName.setText(R.string.app_name);
        binding.appVersion.setText(AppPreferences.getAppVersionName());
        binding.fileManagerBack.setOnClickListener(v -> finish());
        // The lambda uses this activity as the launch context, and it looks up the address on each
        // click rather than once at creation.
        binding.agreement.setOnClickListener(v ->
                WebViewActivity.launch(this, LocalDataStore.getAgreementUrl(), getString(R.string.str_agreement)));
        binding.privacy.setOnClickListener(v ->
                WebViewActivity.launch(this, LocalDataStore.getPrivacyUrl(), getString(R.string.str_privacy)));
    }
}
