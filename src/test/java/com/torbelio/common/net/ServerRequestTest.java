package com.torbelio.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torbelio.R;
import com.torbelio.TestServer;
import com.torbelio.api.NetworkApi;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.bean.BaseDataRequestBean;
import com.torbelio.common.bean.BaseTokenBean;
import com.torbelio.common.models.ResultBean;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.models.req.AccountPasswordSignBean;
import com.torbelio.models.resp.AccountPasswordSignRespBean;
import com.torbelio.models.resp.GetUserInfoBean;
import com.torbelio.network.api.ApiService;

import io.reactivex.rxjava3.core.Observable;

import java.net.ConnectException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signed requests reach the server stand-in and its envelope comes back through ResultObserver. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

    /** What a ResultObserver was told. */
    static final class Seen<T> extends ResultObserver<T> {
        T data;
        int code;
        String msg;
        boolean loggedOut, done;

        /**
         * Success stores 200, so every outcome leaves a code.
         */
        @Override protected void onSuccess(T d) { data = d; code = 200; }
        @Override protected void onFailure(int c, String m) { code = c; msg = m; }
        @Override protected void onLoggedOut(int c, String m) { code = c; msg = m; loggedOut = true; }
        /**
         * Runs after success, failure or error; await() waits for it.
         */
        @Override protected void onFinished() { done = true; }
    }

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    /**
     * Subscribes and returns once onFinished has run.
     */
    static <T> Seen<T> call(Observable<ResultBean<T>> request) {
        Seen<T> seen = new Seen<>();
        // Answers come back on the main looper, which await() runs.
        RxSchedulers.applySchedulers(request).subscribe(seen);
        TestServer.await(() -> seen.done);
        return seen;
    }

    static Seen<AccountPasswordSignRespBean> login(String account, String password) {
        AccountPasswordSignBean sign = new AccountPasswordSignBean();
        sign.setAccount(account);
        sign.setPassword(password);
        // signRequest fills in the sign; an empty one would mean nothing was signed.
        BaseDataRequestBean<AccountPasswordSignBean> request = RequestSigner.signRequest(new BaseDataRequestBean<>(sign));
        assertFalse(request.getSign().isEmpty());
        return call(NetworkApi.getApi().loginByAccount(request));
    }

    @Test
    public void signedRequestAnswersAndLoggedOutTokenClearsSession() {
        TestServer.get().createAccount("ann", "pw-1");
        ApiService api = NetworkApi.getApi();
        Seen<AccountPasswordSignRespBean> login = login("ann", "pw-1");
        assertEquals(200, login.code);
        // Later token requests are expected to send this token.
        AppSession.setToken(login.data.getToken());

        Seen<GetUserInfoBean> info = call(api.getUserInfo(RequestSigner.signRequest(new BaseTokenBean())));
        assertEquals("ann", info.data.getUser().getUserName());

        // Logged out elsewhere: the server forgets the token, the next answer is 601 and the session is cleared.
        assertEquals(200, call(api.logout(RequestSigner.signRequest(new BaseTokenBean()))).code);
        Seen<GetUserInfoBean> after = call(api.getUserInfo(RequestSigner.signRequest(new BaseTokenBean())));
        assertTrue(after.loggedOut);
        assertEquals(601, after.code);
        // A logged-out answer carries no data.
        assertNull(after.data);
        assertFalse(AppSession.isLoggedIn());
    }

    @Test
    public void failuresKeepSessionAndReportCodeAndText() {
        BaseApplication app = BaseApplication.getInstance();
        TestServer.get().createAccount("bob", "pw-2");
        // A token set beforehand shows which failures leave the session alone.
        AppSession.setToken("kept");
        Seen<AccountPasswordSignRespBean> wrong = login("bob", "nope");
        // Wrong password: a failure with the app's own text, not a log-out.
        assertEquals(602, wrong.code);
        assertEquals(app.getString(R.string.str_api_message_auth_failed), wrong.msg);
        assertFalse(wrong.loggedOut);
        assertEquals("kept", AppSession.getToken());

        // Codes outside 600-606 reach the user with the server's text.
        AccountPasswordSignBean taken = new AccountPasswordSignBean();
        taken.setAccount("bob");
        taken.setPassword("x");
        // Registering an account that already exists.
        Seen<AccountPasswordSignRespBean> again = call(NetworkApi.getApi().registerAccount(
                RequestSigner.signRequest(new BaseDataRequestBean<>(taken))));
        assertEquals(409, again.code);
        assertEquals("account already exists", again.msg);

        Seen<Object> offline = new Seen<>();
        // Called directly, with no request: a connection failure gives -1 and the app's network
        // text, and still finishes.
        offline.onError(new ConnectException());
        assertEquals(-1, offline.code);
        assertEquals(app.getString(R.string.str_network_unavailable), offline.msg);
        assertTrue(offline.done);
        assertEquals("kept", AppSession.getToken());
    }
}
