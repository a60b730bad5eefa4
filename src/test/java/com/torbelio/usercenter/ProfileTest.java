/*
 * Signs in as a fresh account and edits it through the user info pages. Each change is confirmed
 * on the server's account object and then on the screens when they are opened again. Further tests
 * cover an album picture uploaded as the avatar, and a token the server does not know, which
 * clears the session and leads to the sign-in page.
 */
package com.torbelio.usercenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.torbelio.R;
import com.torbelio.activity.ProxyActivity;
import com.torbelio.activity.UserCenterActivity;
import com.torbelio.common.app.AppSession;
import com.torbelio.host.AppServer;
import com.torbelio.host.Phone;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The signed-in user's info page and its account-security pages, each change saved on the server and shown again. */
public class ProfileTest extends ScreenTest {

    @Test
    public void nameEmailMobileAndPasswordAreSavedAndShownAgain() {
        // The Account object is kept so the test can read the server's own fields directly after
        // each edit.
        AppServer.Account account = SERVER.createAccount("profile01", "prof1234");
        signIn("profile01", "prof1234");
        Activity center = launch(UserCenterActivity.class);
        click(center, R.id.login_info_container);
        Activity info = next();
        // The info page fills in from the server after it opens. The ID it shows is the account's
        // numeric id.
        await(() -> text(info, R.id.mine_tv_user_info_username).equals("profile01"));
        assertEquals(String.valueOf(account.getId()), text(info, R.id.mine_tv_user_info_sabine_id));

        // Every edit happens inside the info activity. Getting back to the previous list is
        // detected by its next item appearing, which the following awaits rely on.
        click(info, R.id.mine_user_info_item_username);
        type(info, R.id.user_info_et_modify_username, "profile02");
        click(info, R.id.user_info_tv_confirm_modify);
        await(() -> find(info.getWindow().getDecorView(), R.id.mine_user_info_item_account_security) != null);
        assertEquals("profile02", account.getUserName());

        click(info, R.id.mine_user_info_item_account_security);
        click(info, R.id.account_security_item_binding_email);
        type(info, R.id.account_security_binding_email_email, "me@example.com");
        requestCode(info, R.id.account_security_binding_email_verification_code, "me@example.com");
        click(info, R.id.account_security_binding_email_confirm_binding);
        await(() -> find(info.getWindow().getDecorView(), R.id.account_security_item_binding_mobile) != null);
        assertEquals("me@example.com", account.getEmail());

        click(info, R.id.account_security_item_binding_mobile);
        type(info, R.id.account_security_binding_mobile_mobile, "13812345678");
        requestCode(info, R.id.account_security_binding_mobile_verification_code, "13812345678");
        click(info, R.id.account_security_binding_mobile_confirm_binding);
        await(() -> find(info.getWindow().getDecorView(), R.id.account_security_item_modify_password) != null);
        assertEquals("13812345678", account.getMobile());

        click(info, R.id.account_security_item_modify_password);
        type(info, R.id.user_center_modify_login_psw_new_password, "prof5678");
        type(info, R.id.user_center_modify_login_psw_confirm_password, "prof5678");
        click(info, R.id.user_center_modify_login_psw_confirm_modify);
        // The password change is checked only on the server.
        await(() -> account.checkPassword("prof5678"));

        // The center shows the new name "profile02" without signing in again.
        resume(center);
        assertEquals("profile02", text(center, R.id.user_name));
        click(center, R.id.login_info_container);
        Activity again = next();
        await(() -> text(again, R.id.mine_tv_user_info_username).equals("profile02"));
        click(again, R.id.mine_user_info_item_account_security);
        await(() -> text(again, R.id.account_security_binding_email).equals("me@example.com"));
        // The mobile number "13812345678" is shown masked as "138****5678": the first three and
        // last four digits are kept and the middle four are replaced.
        assertEquals("138****5678", text(again, R.id.account_security_binding_mobile));
    }

    /** The album's picture is uploaded to the storage, named as the account's avatar and shown on the profile page. */
    @Test
    public void pickedAvatarIsUploadedAndSaved() throws IOException {
        AppServer.Account account = SERVER.createAccount("avatar01", "avat1234");
        signIn("avatar01", "avat1234");
        Phone.install(app());
        File picture = new File(app().getCacheDir(), "me.png");
        // The PNG is written with ImageIO so that it can be compared byte for byte with the stored
        // object. The upload must send the file unchanged.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        // ProxyActivity with the USER_INFO delegate opens the info page directly, skipping the
        // center.
        Activity info = launch(ProxyActivity.class, new Intent(app(), ProxyActivity.class)
                .putExtra(ProxyActivity.KEY_DELEGATE, ProxyActivity.USER_INFO));
        click(info, R.id.mine_user_info_item_avatar);
        click(info, R.id.user_info_tv_confirm_modify);
        // Option 0 is the album, which starts the ACTION_OPEN_DOCUMENT picker.
        choose(0);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The portrait name is set on the server once the upload finishes. It must end in ".png"
        // and name a stored object holding the picked file's bytes.
        await(() -> !account.getPortrait().isEmpty());
        assertTrue(account.getPortrait(), account.getPortrait().endsWith(".png"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), SERVER.storedObject(account.getPortrait()));
        await(() -> find(info.getWindow().getDecorView(), R.id.mine_user_info_item_avatar) != null);   // back on the info page

        Activity center = launch(UserCenterActivity.class);
        click(center, R.id.login_info_container);
        ImageView avatar = (ImageView) find(next(), R.id.mine_iv_user_info_avatar);
        // The avatar must become a bitmap that was not created from a resource id, so a
        // placeholder drawable does not pass.
        await(() -> avatar.getDrawable() instanceof BitmapDrawable && shadowOf(avatar.getDrawable()).getCreatedFromResId() <= 0);
    }

    /** A 601 (the token is unknown to the server) clears the session and opens the sign-in page. */
    @Test
    public void staleTokenLeadsToSignIn() {
        // A token the server never issued.
        AppSession.setToken("stale-token");
        launch(ProxyActivity.class, new Intent(app(), ProxyActivity.class)
                .putExtra(ProxyActivity.KEY_DELEGATE, ProxyActivity.USER_INFO));
        await(() -> AppSession.getToken().isEmpty());
        // The sign-in page opens as another ProxyActivity, and its confirm button carries the
        // sign-in label.
        Activity login = next();
        assertTrue(login instanceof ProxyActivity);
        assertEquals(login.getString(R.string.str_login_now), text(login, R.id.user_sign_tv_confirm));
    }
}
