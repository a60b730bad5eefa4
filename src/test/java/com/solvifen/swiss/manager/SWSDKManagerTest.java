/*
 * Checks SWSDKManager.init under Robolectric. With both keys given, it keeps the application as
 * SDKHelper's context. With null keys, it throws an ErrorCodeException whose code is 10001.
 */
package com.solvifen.swiss.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.solvifen.swiss.error.ErrorCodeException;
import com.solvifen.swiss.sdk.SDKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** SDK init with the app's keys (no code path of the SDK calls its licence check, so no test does either). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SWSDKManagerTest {

    @Test
    public void initWithTheAppsKeys() {
        Application app = RuntimeEnvironment.getApplication();
        SWSDKManager.init(app, "YOUR_APP_KEY", "YOUR_APP_SECRET");
        // assertSame requires the very Application instance passed in, not an equal or wrapped
        // context.
        assertSame(app, SDKHelper.getContext());
    }

    @Test
    public void initWithoutKeysIsRefused() {
        ErrorCodeException e = assertThrows(ErrorCodeException.class,
                () -> SWSDKManager.init(RuntimeEnvironment.getApplication(), null, null));
        assertEquals(10001, e.getErrorCode());
    }
}
