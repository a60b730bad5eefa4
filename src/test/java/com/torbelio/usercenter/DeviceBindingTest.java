/*
 * Runs the binding flow for a mic that is already connected. The mic appears under available
 * devices, is bound on the server, is opened under bound devices with its server-side type, and is
 * then released. The final sign-in checks that the sign-in page still accepts taps after the
 * device pages.
 */
package com.torbelio.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.torbelio.R;
import com.torbelio.activity.UserCenterActivity;
import com.torbelio.host.WirelessMic;

import java.util.Collections;

import org.junit.Test;

/** The connected mic bound to the account, its detail seen, and the binding released. */
public class DeviceBindingTest extends ScreenTest {

    @Test
    public void connectedMicIsBoundShownAndReleased() {
        SERVER.createAccount("binder01", "bind1234");
        // Model 64 is named on the server side only. The detail page's type text is later checked
        // against this name.
        SERVER.setDeviceModel(64, "SmartMike+ (64)");
        signIn("binder01", "bind1234");
        // The mic is connected after signing in but before the center opens, so it is the first
        // row of the available list.
        WirelessMic mic = connectMic();
        Activity center = launch(UserCenterActivity.class);
        click(center, R.id.login_info_container);
        Activity info = next();
        click(info, R.id.mine_user_info_item_account_security);
        click(info, R.id.account_security_item_binding_device);
        TextView sn = row(info, R.id.account_security_binding_device_available_devices_content, 0)
                .findViewById(R.id.binding_device_function_row_item_sn);
        assertEquals(mic.serialNumber(), sn.getText().toString());

        tap(row(info, R.id.account_security_binding_device_available_devices_content, 0));
        Activity bind = next();
        assertEquals(WirelessMic.NAME, text(bind, R.id.bind_device_device_name));
        assertEquals(mic.serialNumber(), text(bind, R.id.bind_device_device_sn));
        click(bind, R.id.bind_device_confirm_btn);
        // Confirming finishes the bind screen. The server must then hold exactly one bound serial,
        // the mic's.
        await(bind::isFinishing);
        assertEquals(Collections.singletonList(mic.serialNumber()), SERVER.boundDevices("binder01"));

        // Resuming the info screen refreshes its lists, and the newly bound mic becomes row 0 of
        // the bound devices.
        resume(info);
        tap(row(info, R.id.account_security_binding_device_bond_devices_content, 0));
        Activity detail = next();
        // The detail page fills in its fields after opening, so the test waits for the serial
        // before it reads the type.
        await(() -> text(detail, R.id.release_bond_device_device_sn).equals(mic.serialNumber()));
        assertEquals("SmartMike+ (64)", text(detail, R.id.release_bond_device_device_type));
        click(detail, R.id.release_bond_device_confirm_btn);
        await(detail::isFinishing);
        assertTrue(SERVER.boundDevices("binder01").isEmpty());
        // The device taps (ClickUtil.isClickAllowed) leave the sign-in page's quick-tap check working.
        signIn("binder01", "bind1234");
    }
}
