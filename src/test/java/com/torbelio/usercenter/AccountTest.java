/*
 * Drives the real screens under Robolectric against the shared in-memory AppServer from
 * ScreenTest, clicking through the user center to the sign-in screen with launch, next, type,
 * click and await. Each test then checks both sides: the server's token and password state, and
 * the app's stored AppSession token and shown user name. SERVER lives for the whole run and
 * newAccount refuses a name it already holds, so each test uses its own account name.
 */
package com.torbelio.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.torbelio.R;
import com.torbelio.activity.ProxyActivity;
import com.torbelio.activity.RecordActivity;
import com.torbelio.activity.UserCenterActivity;
import com.torbelio.common.app.AppSession;
import com.torbelio.login.SocialLoginManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Signing up, out, in, and resetting a forgotten password, from the user center's sign-in screen. */
public class AccountTest extends ScreenTest {

    @Test
    public void signUpSignOutAndSignInWithTheRightPassword() {
        Activity main = launch(RecordActivity.class);
        click(main, R.id.record_top_user_center);
        Activity center = next();
        click(center, R.id.login_info_container);
        Activity screen = next();
        // The domestic entry starts the account-and-password screen; next() launches it from the
        // intent the click started.
        click(screen, R.id.login_domestic_container);
        Activity login = next();
        click(login, R.id.sign_up_and_in_switch);
        ((CompoundButton) find(login, R.id.user_sign_in_and_up_announcement_check_box)).setChecked(true);
        type(login, R.id.user_sign_ise_account, "walker01");
        type(login, R.id.user_sign_ise_code, "walk1234");
        click(login, R.id.user_sign_tv_confirm);
        // Confirming in sign-up mode makes the server register the account and answer a token; the
        // screen finishes once AppSession has stored it.
        await(login::isFinishing);
        String token = AppSession.getToken();
        assertTrue(SERVER.isTokenValid(token));
        // resume pauses and resumes the chooser screen, and the test expects it to finish then
        // because a session now exists.
        resume(screen);
        assertTrue(screen.isFinishing());
        resume(center);
        assertEquals("walker01", text(center, R.id.user_name));

        click(center, R.id.sign_out_container);
        // Sign-out removes the token from the server's map, so the old token stops being valid
        // there as well as locally.
        await(() -> AppSession.getToken().isEmpty());
        assertFalse(SERVER.isTokenValid(token));
        assertEquals(center.getString(R.string.unlogin), text(center, R.id.user_name));

        // The center activity is still live, so the same object is clicked again instead of being
        // relaunched.
        click(center, R.id.login_info_container);
        click(next(), R.id.login_domestic_container);
        login = next();
        type(login, R.id.user_sign_ise_account, "walker01");
        type(login, R.id.user_sign_ise_code, "walk9999");
        click(login, R.id.user_sign_tv_confirm);
        // A wrong password makes the server answer code 602, which the app shows as this toast
        // while the screen stays open.
        await(() -> center.getString(R.string.str_api_message_auth_failed).equals(toast()));
        assertFalse(login.isFinishing());
        type(login, R.id.user_sign_ise_code, "walk1234");
        click(login, R.id.user_sign_tv_confirm);
        await(login::isFinishing);
        resume(center);
        assertEquals("walker01", text(center, R.id.user_name));
    }

    /** Leaving the sign-up screen before the server answers cancels the request: nothing runs on the closed screen. */
    @Test
    public void leavingBeforeTheAnswerEndsTheRequest() throws Exception {
        // Built with its own controller rather than launch, so the test can destroy the screen
        // itself right after the click.
        Intent intent = new Intent(app(), ProxyActivity.class).putExtra(ProxyActivity.KEY_DELEGATE, ProxyActivity.LOGIN);
        ActivityController<ProxyActivity> controller = Robolectric.buildActivity(ProxyActivity.class, intent).setup();
        Activity login = controller.get();
        click(login, R.id.sign_up_and_in_switch);
        ((CompoundButton) find(login, R.id.user_sign_in_and_up_announcement_check_box)).setChecked(true);
        type(login, R.id.user_sign_ise_account, "leaver01");
        type(login, R.id.user_sign_ise_code, "walk1234");
        // performClick skips tap's wait, so the half-second click throttle since the last tap is
        // waited out here.
        Thread.sleep(600);   // past the click throttle
        find(login, R.id.user_sign_tv_confirm).performClick();
        // The screen is destroyed before idle() lets the server's answer reach the main looper.
        controller.pause().stop().destroy();
        // The account appearing on the server shows the request was sent; only its answer is
        // expected to be dropped.
        await(() -> SERVER.account("leaver01") != null);
        // Two seconds of looper runs give a late answer time to arrive; an empty token afterwards
        // shows nothing stored a session.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
        }
        assertEquals("", AppSession.getToken());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentByEmail() throws Exception {
        SERVER.createAccount("forgetful", "old12345");
        // The e-mail is bound over HTTP outside the app, using the code the server keeps for that
        // address.
        bindEmail("forgetful", "old12345", "forgetful@example.com");
        Activity center = launch(UserCenterActivity.class);
        click(center, R.id.login_info_container);
        click(next(), R.id.login_domestic_container);
        Activity login = next();
        click(login, R.id.forget_password);
        type(login, R.id.reset_password_email_verification_email, "forgetful@example.com");
        // Taps the field's code button, then types the code the server recorded for this address.
        requestCode(login, R.id.reset_password_email_verification_verification_code, "forgetful@example.com");
        click(login, R.id.reset_password_email_verification_next_step);
        // find on a view returns null instead of failing, so it can wait here for the new-password
        // form to appear.
        await(() -> find(login.getWindow().getDecorView(), R.id.user_center_modify_login_psw_new_password) != null);
        type(login, R.id.user_center_modify_login_psw_new_password, "new12345");
        type(login, R.id.user_center_modify_login_psw_confirm_password, "new12345");
        click(login, R.id.user_center_modify_login_psw_confirm_modify);
        await(() -> SERVER.account("forgetful").checkPassword("new12345"));
        // After the reset the sign-in form is shown again, and the new password signs in.
        await(() -> find(login.getWindow().getDecorView(), R.id.user_sign_tv_confirm) != null);

        type(login, R.id.user_sign_ise_account, "forgetful");
        type(login, R.id.user_sign_ise_code, "new12345");
        click(login, R.id.user_sign_tv_confirm);
        await(login::isFinishing);
        assertTrue(SERVER.isTokenValid(AppSession.getToken()));
    }

    /** The sign-in screen: Google's sign-in (its result forwarded) and Facebook's both end cancelled, leaving no session. */
    @Test
    public void socialSignInEndsCancelled() {
        Activity center = launch(UserCenterActivity.class);
        click(center, R.id.login_info_container);
        Activity screen = next();
        click(screen, R.id.login_google);
        // The Google click starts an activity for a result with the Google sign-in request code
        // and shows a loading dialog.
        ShadowActivity.IntentForResult google = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SocialLoginManager.REQUEST_CODE_GOOGLE_SIGN_IN, google.requestCode);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // loading
        // A cancelled result handed back to the screen ends that attempt, which the dismissed
        // dialog confirms.
        shadowOf(screen).receiveResult(google.intent, Activity.RESULT_CANCELED, null);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Facebook's sign-in leaves no dialog shown, the screen open, and no token stored.
        click(screen, R.id.login_facebook);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertTrue(AppSession.getToken().isEmpty());
    }
}
