/*
 * Decides the first screen after the splash. If the agreement was accepted earlier, it goes
 * straight to the main screen; otherwise it lays the agreement panel over the splash and waits.
 * Accepting records the choice and continues, while declining just finishes this activity.
 * openMain starts RecordActivity, opens the pushed web page on top when a url is present, then
 * finishes so back from the main screen does not return here.
 */
package com.torbelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.torbelio.R;
import com.torbelio.binding.ActSplashBinding;
import com.torbelio.binding.LayoutShowAgreementBinding;
import com.torbelio.constants.AppPreferences;
import com.torbelio.location.LocalDataStore;

/**
 * The launcher: the splash, then the user agreement until it is accepted, then the main screen. A push's
 * url and title (extras url, title) open the web page over the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActSplashBinding.inflate(getLayoutInflater()).getRoot());
        if (AppPreferences.isAgreementAccepted()) {
            openMain();
        } else {
            showAgreement();
        }
    }

    private void showAgreement() {
        // With attachToRoot set to true, the panel is added on top of the splash content already
        // in place.
        LayoutShowAgreementBinding agreement = LayoutShowAgreementBinding.inflate(getLayoutInflater(), findViewById(android.R.id.content), true);
        String agreementTitle = getString(R.string.str_agreement);
        String privacyTitle = getString(R.string.str_privacy);
        // The link ranges depend on this text. With an agreement title of n characters and a
        // privacy title of m, the first link spans 0 to n and, after one space, the second spans
        // n+1 to n+1+m; for example, lengths 9 and 7 give 0–9 and 10–17.
        agreement.tvAgreement.setText(agreementTitle + " " + privacyTitle);
        int color = ContextCompat.getColor(this, R.color.txt_red);
        agreement.tvAgreement.addLink(this, 0, agreementTitle.length(), color,
                LocalDataStore::getAgreementUrl, agreementTitle);
        agreement.tvAgreement.addLink(this, agreementTitle.length() + 1,
                agreementTitle.length() + 1 + privacyTitle.length(), color, LocalDataStore::getPrivacyUrl, privacyTitle);
        agreement.agreeButton.setOnClickListener(v -> {
            // Stored before leaving, so later launches skip the panel.
            AppPreferences.setAgreementAccepted();
            openMain();
        });
        agreement.disagreeButton.setOnClickListener(v -> finish());
    }

    private void openMain() {
        startActivity(new Intent(this, RecordActivity.class));
        String url = getIntent().getStringExtra("url");
        // An empty or missing url opens only the main screen; the web page is started after
        // RecordActivity so it sits above it.
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.launch(this, url, getIntent().getStringExtra("title"));
        }
        // Finishing removes the splash from the back stack.
        finish();
    }
}
