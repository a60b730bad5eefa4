// Stand-in for Google Sign-In (play-services-auth): every sign-in ends cancelled (status 12501), no account is given.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // A plain Exception here, unlike the library, whose failures are an ApiException carrying
        // the status code.
        return Tasks.forException(new Exception("12501: sign-in cancelled"));
    }
}
