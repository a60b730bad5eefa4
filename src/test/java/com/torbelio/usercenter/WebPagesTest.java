/*
 * Drives the sign-up page and the first-start splash screen under Robolectric and checks that
 * their agreement and privacy links open a page titled for the document, loaded from the matching
 * address under SERVER's base URL. Each test first waits until LocalDataStore holds the server's
 * agreement address, because the links are expected to read their address from there.
 */
package com.torbelio.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.torbelio.R;
import com.torbelio.activity.ProxyActivity;
import com.torbelio.activity.SplashActivity;
import com.torbelio.location.LocalDataStore;

import org.junit.Test;

/** The agreement and privacy pages, at the addresses the server gave at start-up, open under their titles. */
public class WebPagesTest extends ScreenTest {

    @Test
    public void agreementAndPrivacyOpenFromTheSignUpPage() {
        // Polls until the start-up exchange has stored the address, so the page's link has the
        // server's address to open.
        await(() -> LocalDataStore.getAgreementUrl().equals(SERVER.baseUrl() + "web/agreement"));
        Activity signUp = launch(ProxyActivity.class, new Intent(app(), ProxyActivity.class)
                .putExtra(ProxyActivity.KEY_DELEGATE, ProxyActivity.LOGIN).putExtra("type", 1));
        click(signUp, R.id.user_sign_in_and_up_announcement_user_agreement);
        Activity agreement = next();
        assertEquals(agreement.getString(R.string.str_agreement), text(agreement, R.id.title_title));
        assertEquals(SERVER.baseUrl() + "web/agreement", shadowOf((WebView) find(agreement, R.id.sabine_web_view)).getLastLoadedUrl());

        // The sign-up activity stays usable after the agreement page opens, so the second link is
        // clicked on it directly.
        click(signUp, R.id.user_sign_in_and_up_announcement_privacy_policy);
        Activity privacy = next();
        assertEquals(privacy.getString(R.string.str_privacy), text(privacy, R.id.title_title));
        assertEquals(SERVER.baseUrl() + "web/privacy", shadowOf((WebView) find(privacy, R.id.sabine_web_view)).getLastLoadedUrl());
    }

    /** At the first start the agreement's link opens the server's address, which arrives after the links are made. */
    @Test
    public void firstStartAgreementLinkOpensTheServersAddress() {
        Activity splash = launch(SplashActivity.class);
        await(() -> LocalDataStore.getAgreementUrl().equals(SERVER.baseUrl() + "web/agreement"));
        // The first clickable span in the splash text is the agreement link; it was built before
        // the wait ended, so the assertion shows the address is read when the link is clicked.
        TextView links = (TextView) find(splash, R.id.tv_agreement);
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[0].onClick(links);
        Activity agreement = next();
        assertEquals(SERVER.baseUrl() + "web/agreement", shadowOf((WebView) find(agreement, R.id.sabine_web_view)).getLastLoadedUrl());
    }
}
