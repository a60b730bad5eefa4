package com.torbelio.usercenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvifen.swiss.manager.SafeSdkProxy;
import com.torbelio.R;
import com.torbelio.activity.ProxyActivity;
import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.widget.IconSignEditText;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.utils.BaiduBceStorage;
import com.torbelio.host.AppServer;
import com.torbelio.host.WirelessMic;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/**
 * The app as BaseApplication starts it, talking to the app-server stand-in (one for all tests: NetworkApi
 * binds its base URL once), with helpers to open screens, follow the activity a click starts, type, and
 * wait for the answers that arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected static AppServer SERVER;

    /** Before the first test's BaseApplication starts (a static initializer of the test class runs after it). */
    @BeforeClass
    public static void startServer() throws IOException {
        if (SERVER == null) {
            SERVER = AppServer.start();
            System.setProperty("torbelio.baseUrl", SERVER.baseUrl());
            System.setProperty(BaiduBceStorage.KEY_ENDPOINT, SERVER.storageEndpoint());
        }
    }

    private WirelessMic mic;

    /**
     * The wireless-mic stand-in, connected to DeviceManager as its first device. SafeSdkProxy is a
     * process singleton whose DeviceImpl keeps the Bluetooth stack of the test that made it, so this
     * test's app gets a new one first, as a new process would, and DeviceManager registers on it.
     */
    protected WirelessMic connectMic() {
        try {
            Field instance = SafeSdkProxy.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        DeviceManager.getInstance().init(app());
        mic = WirelessMic.install(app());
        DeviceManager.getInstance().connect();
        await(() -> DeviceManager.getInstance().isDeviceConnected(0));
        return mic;
    }

    /** A connected mic is switched off, so DeviceManager (a process singleton) drops it. */
    @After
    public void switchOffMic() {
        if (mic != null) {
            mic.powerOff();
            await(() -> !DeviceManager.getInstance().isDeviceConnected(0));
        }
    }

    protected static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The user comes back to the activity (pause, resume). */
    protected static void resume(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        idle();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** The activity the last click (or answer) started, launched with its intent. */
    protected static Activity next() {
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in through the login page as a user does, leaving the session stored. */
    protected static void signIn(String account, String password) {
        Intent intent = new Intent(app(), ProxyActivity.class).putExtra(ProxyActivity.KEY_DELEGATE, ProxyActivity.LOGIN);
        Activity login = launch(ProxyActivity.class, intent);
        type(login, R.id.user_sign_ise_account, account);
        type(login, R.id.user_sign_ise_code, password);
        click(login, R.id.user_sign_tv_confirm);
        await(login::isFinishing);
    }

    /** The shown view with this id (hidden fragments and gone views left out). */
    protected static View find(Activity activity, int id) {
        View view = find(activity.getWindow().getDecorView(), id);
        assertNotNull("no shown view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    protected static View find(View view, int id) {
        if (view.getVisibility() == View.GONE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static long lastTap;

    /** A user's tap, half a second (on the wall clock ClickUtil throttles by) after the last one. */
    protected static void tap(View view) {
        long wait = lastTap + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        tap(find(activity, id));
    }

    /** Taps the code button of an IconSignEditText, and types the code the server sent to the address. */
    protected static void requestCode(Activity activity, int field, String address) {
        tap(find(find(activity, field), R.id.tv_count_down));
        await(() -> SERVER.verificationCode(address) != null);
        settle();
        type(activity, field, SERVER.verificationCode(address));
    }

    /** Lets an answer the server has sent reach the main looper (for answers that show nothing). */
    protected static void settle() {
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; ) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Taps the index-th choice of the select dialog on top. */
    protected static void choose(int index) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(index));
    }

    protected static void type(Activity activity, int id, String text) {
        View view = find(activity, id);
        if (view instanceof IconSignEditText) {
            ((IconSignEditText) view).setEditorContent(text);
        } else {
            ((TextView) view).setText(text);
        }
    }

    /** The row at position of a shown list, once the list has it. */
    protected static View row(Activity activity, int list, int position) {
        RecyclerView view = (RecyclerView) find(activity, list);
        await(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    /** The text of the last toast ToastHelper showed. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.myToast_notice)).getText().toString();
    }

    /** Setup outside the app: binds an e-mail address to an account through the server's own endpoints. */
    protected static void bindEmail(String account, String password, String email) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("account", account);
        data.addProperty("password", password);
        String token = post("sapi/sign/login", null, data).get("token").getAsString();
        data = new JsonObject();
        data.addProperty("email", email);
        post("sapi/verify/emailverification", null, data);
        data.addProperty("verification", SERVER.verificationCode(email));
        post("sapi/member/bindingemail", token, data);
    }

    private static JsonObject post(String path, String token, JsonObject data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.add("data", data);
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data");
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock, past click throttles) until done holds; fails after 30 s. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out; last toast: " + toast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}
