// Stand-in for Google Sign-In (play-services-auth): the options are taken and not used.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestId() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        /**
         * Unlike the library's, the built options hold none of the requested scopes.
         */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
