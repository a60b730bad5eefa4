package com.torbelio.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.torbelio.R;
import com.torbelio.activity.ProxyActivity;
import com.torbelio.location.LocalDataStore;

import org.junit.Test;

/** J26: the agreement and privacy pages, at the addresses the server gave at start-up, open under their titles. */
public class WebPagesTest extends ScreenTest {

    @Test
    public void agreementAndPrivacyOpenFromTheSignUpPage() {
        await(() -> LocalDataStore.getAgreementUrl().equals(SERVER.baseUrl() + "web/agreement"));
        Activity signUp = launch(ProxyActivity.class, new Intent(app(), ProxyActivity.class)
                .putExtra(ProxyActivity.KEY_DELEGATE, ProxyActivity.LOGIN).putExtra("type", 1));
        click(signUp, R.id.user_sign_in_and_up_announcement_user_agreement);
        Activity agreement = next();
        assertEquals(agreement.getString(R.string.str_agreement), text(agreement, R.id.title_title));
        assertEquals(SERVER.baseUrl() + "web/agreement", shadowOf((WebView) find(agreement, R.id.sabine_web_view)).getLastLoadedUrl());

        click(signUp, R.id.user_sign_in_and_up_announcement_privacy_policy);
        Activity privacy = next();
        assertEquals(privacy.getString(R.string.str_privacy), text(privacy, R.id.title_title));
        assertEquals(SERVER.baseUrl() + "web/privacy", shadowOf((WebView) find(privacy, R.id.sabine_web_view)).getLastLoadedUrl());
    }
}
