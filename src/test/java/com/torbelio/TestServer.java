package com.torbelio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbelio.common.app.AppSession;
import com.torbelio.host.AppServer;

import java.util.function.BooleanSupplier;

/**
 * The app server stand-in shared by the tests of one sandbox. NetworkApi reads the base URL once, so get()
 * must run before any test touches the network layer (in @BeforeClass, before the app starts). The property
 * is process-wide: only get() sets it, await() leaves it alone.
 */
public final class TestServer {

    /**
     * Started on the first get() only: the JVM runs this initializer once, so every test of the
     * sandbox shares one server.
     */
    private static final class Holder {
        static final AppServer SERVER;

        static {
            try {
                SERVER = AppServer.start();
            } catch (Exception e) {
                // A failed start fails this get(); later calls then throw NoClassDefFoundError.
                throw new ExceptionInInitializerError(e);
            }
            // Set only after start(), so the URL names the running server.
            System.setProperty(AppSession.KEY_BASE_URL, SERVER.baseUrl());
        }
    }

    private TestServer() {
    }

    public static AppServer get() {
        return Holder.SERVER;
    }

    /** Runs the main looper until the condition holds (answers arrive through AndroidSchedulers.mainThread()). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks posted so far; the sleep gives background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
