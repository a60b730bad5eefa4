/*
 * Wraps Facebook Login and Google Sign-In behind one process-wide instance that reports to a
 * SignInListener held by a weak reference. init must run first, to register this object with a
 * CallbackManager and build the Google client. signIn then stores the listener, starts the
 * provider flow and records the login type. The host Activity must pass its onActivityResult calls
 * here: Facebook results go through the CallbackManager to onSuccess, which fires a Graph request,
 * while Google results arrive as a Task. Both paths build a UserInfoBean and call back on the
 * listener, and the callback is skipped once the listener has been collected.
 */
package com.torbelio.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.torbelio.login.beans.UserInfoBean;
import com.torbelio.login.type.LoginType;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class SocialLoginManager implements FacebookCallback<LoginResult> {
    public static final String TAG = "h";
    /**
     * Request code, 100 in decimal, that marks the Google sign-in result in onActivityResult; it
     * must not clash with other request codes the host Activity uses.
     */
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 0x64;
    /**
     * Set at the end of signIn and read by the callbacks to choose the path and to tag failures
     * with the channel value.
     */
    private LoginType loginType;
    /**
     * Created in the constructor and replaced on each init, which registers the new one with
     * LoginManager; onActivityResult forwards to whichever one is current.
     */
    private CallbackManager callbackManager;
    /**
     * Token from the last Facebook login, used as the credentials for the Graph request in
     * fetchUserInfo.
     */
    private AccessToken accessToken;
    // Google
    private GoogleSignInClient googleClient;
    /**
     * Set by handleGoogleAccount, possibly to null; fetchUserInfo is reached only with a non-null
     * account.
     */
    private GoogleSignInAccount googleAccount;
    // user info
    private UserInfoBean userInfo;
    // listener
    private WeakReference<SignInListener> listenerRef;

    /**
     * For Facebook, this only starts an asynchronous Graph request for the listed fields, where
     * picture{url} asks for the nested picture URL; the reply arrives in handleFacebookResponse.
     * For Google, all the data is already on googleAccount, so the bean is built and delivered at
     * once.
     */
    private void fetchUserInfo() {
        if (loginType == LoginType.FACEBOOK) {
            String user_fields = "name,id,email,locale,first_name,last_name,gender,timezone,picture{url}";
            GraphRequest request = new GraphRequest(accessToken, "me?fields=" + user_fields, null, HttpMethod.GET, (GraphResponse response) -> {
                handleFacebookResponse(response);
            });
            request.executeAsync();
        }
        if (loginType == LoginType.GOOGLE) {
            userInfo = new UserInfoBean();
            userInfo.setUserName(googleAccount.getDisplayName());
            userInfo.setAccount(googleAccount.getId());
            userInfo.setRegisterChannels(loginType.getValue());
            // A Google account without a photo gets an empty portrait string instead of null.
            userInfo.setPortrait(googleAccount.getPhotoUrl() == null ? "" : googleAccount.getPhotoUrl().toString());
            // pass to next callback.
            if (listenerRef.get() != null) {
                listenerRef.get().onLoginSuccess(userInfo);
            }
        }
    }

    /**
     * A null response or a null JSON body is reported as a failure with the message "account is
     * null".
     */
    private void handleFacebookResponse(GraphResponse response) {
        if (response != null && response.getJSONObject() != null) {
            userInfo = new UserInfoBean();
            userInfo.parserUserInfo(response.getJSONObject());
            userInfo.setRegisterChannels(loginType.getValue());
            // pass to next callback.
            if (listenerRef.get() != null) {
                listenerRef.get().onLoginSuccess(userInfo);
            }
        } else {
            if (listenerRef.get() != null) {
                listenerRef.get().onFailure(loginType.getValue(), "account is null");
            }
        }
    }

    private void notifyCancelled() {
        if (listenerRef.get() != null) {
            listenerRef.get().onCancelled();
        }
    }

    /**
     * Success listener of the Google Task; a null account is reported as a failure instead of
     * building a profile.
     */
    private void handleGoogleAccount(GoogleSignInAccount account) {
        googleAccount = account;
        if (account != null) {
            fetchUserInfo();
        } else {
            if (listenerRef.get() != null) {
                listenerRef.get().onFailure(loginType.getValue(), "account is null");
            }
        }
    }

    /**
     * The cancel check matches a substring of the exception's toString. Every other failure passes
     * that full text as the message, tagged with the current login type.
     */
    private void handleGoogleError(Exception e) {
        if (listenerRef.get() != null) {
            String errorMsg = e.toString();
            // 12501 is the status code of a sign-in cancelled by the user
            if (errorMsg.contains("12501")) {
                listenerRef.get().onCancelled();
            } else {
                listenerRef.get().onFailure(loginType.getValue(), e.toString());
            }
        }
    }

    /**
     * The listener is told of success as soon as signOut completes; revokeAccess is started
     * afterwards and its result is not reported.
     */
    private void revokeGoogleAccess(SignOutListener signOutListener, Void aVoid) {
        signOutListener.onSignOutSuccess();
        googleClient.revokeAccess();
    }

    /**
     * Needs init to have run, since googleClient is built there; the result comes back through
     * onActivityResult with REQUEST_CODE_GOOGLE_SIGN_IN.
     */
    private void startGoogleSignIn(Activity activity) {
        Intent signInIntent = googleClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    /**
     * Activity#onActivityResult
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result goes to the CallbackManager, which picks out Facebook's own results; the
        // Google check below runs independently of it.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            // The task ends in one state, so only one of the three listeners fires: cancelled,
            // success or failure.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task.addOnCanceledListener(this::notifyCancelled)
                  .addOnSuccessListener(this::handleGoogleAccount)
                  .addOnFailureListener(this::handleGoogleError);
        }
    }

    /**
     * Each call creates a fresh CallbackManager and registers this object with the shared
     * LoginManager. The Google client is built only on the first call and stays bound to the
     * Activity given then. Its options request the email, id and profile that fetchUserInfo reads
     * from the account.
     */
    public void init(Activity activity) {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
        if (googleClient == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().requestProfile().build();
            googleClient = GoogleSignIn.getClient(activity, gso);
        }
    }

    //////////////////////////////////////////////////////////////////////
    // FacebookCallback Interface
    //////////////////////////////////////////////////////////////////////

    @Override
    public void onSuccess(LoginResult loginResult) {
        // A null token ends the flow without any listener callback.
        accessToken = loginResult.getAccessToken();
        if (accessToken != null) {
            fetchUserInfo();
        }
    }

    /**
     * The user left the Facebook dialog; this is reported as a cancellation, not a failure.
     */
    @Override
    public void onCancel() {
        if (listenerRef.get() != null) {
            listenerRef.get().onCancelled();
        }
    }

    /**
     * Facebook SDK errors pass their message on, tagged with the login type set by signIn.
     */
    @Override
    public void onError(FacebookException error) {
        if (listenerRef.get() != null) {
            listenerRef.get().onFailure(loginType.getValue(), error.getMessage());
        }
    }

    //////////////////////////////////////////////////////////////////////
    // Public Methods
    //////////////////////////////////////////////////////////////////////

    public SocialLoginManager setSignInListener(SignInListener signinListener) {
        // Replaces the listener, so the results of a flow already started go to the new one;
        // returns this for chaining.
        listenerRef = new WeakReference<>(signinListener);
        return this;
    }

    /**
     * The listener is replaced before the flow starts. loginType is assigned only after the start,
     * which works because provider results come back later through onActivityResult. Facebook asks
     * for the public_profile and email read permissions; any other LoginType starts nothing.
     */
    public void signIn(Activity activity, LoginType loginType, SignInListener signinListener) {
        listenerRef = new WeakReference<>(signinListener);
        switch (loginType) {
            case FACEBOOK:
                LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
                break;
            case GOOGLE:
                startGoogleSignIn(activity);
                break;
            default:
                break;
        }
        this.loginType = loginType;
    }

    /**
     * Google sign-out needs init to have run first, or googleClient is null. Other login types
     * (an account and password) have no provider to sign out of and succeed at once.
     */
    public void signOut(LoginType signInType, @NonNull SignOutListener signOutListener) {
        // Success is reported only after the Google signOut task succeeds; its exception goes to
        // onSignOutError.
        if (signInType == LoginType.GOOGLE) {
            googleClient.signOut().addOnSuccessListener(aVoid -> revokeGoogleAccess(signOutListener, aVoid))
                    .addOnFailureListener(signOutListener::onSignOutError);
        } else if (signInType == LoginType.FACEBOOK) {
            // The Facebook logout returns at once, so success is reported straight away.
            LoginManager.getInstance().logOut();
            signOutListener.onSignOutSuccess();
        } else {
            signOutListener.onSignOutSuccess();
        }
    }

    //////////////////////////////////////////////////////////////////////
    // Singleton Implementation
    //////////////////////////////////////////////////////////////////////

    private static class InstanceHolder {
        /**
         * Built on the first getInstance call through lazy holder-class initialisation, which the
         * JVM runs once.
         */
        public static SocialLoginManager INSTANCE = new SocialLoginManager();
    }

    public static SocialLoginManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to get an instance; a CallbackManager exists
     * even before init, so onActivityResult can forward results before init runs.
     */
    private SocialLoginManager() {
        super();
        this.callbackManager = CallbackManager.Factory.create();
    }

    //////////////////////////////////////////////////////////////////////
    // Listener
    //////////////////////////////////////////////////////////////////////

    public interface SignInListener {
        /**
         * Receives the bean built for either provider.
         */
        void onLoginSuccess(UserInfoBean userInfo);

        /**
         * accountType carries the login type value, not an SDK error code.
         */
        void onFailure(int accountType, String errorInfo);

        /**
         * Called for a Facebook cancel, and for Google when the task is cancelled or the error
         * text contains 12501.
         */
        void onCancelled();
    }

    public interface SignOutListener {
        /**
         * For Google this is called before access is revoked.
         */
        void onSignOutSuccess();

        /**
         * Receives the exception from a failed Google signOut task.
         */
        void onSignOutError(Exception exception);
    }

}
