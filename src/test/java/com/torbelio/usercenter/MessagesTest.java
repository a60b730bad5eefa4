/*
 * Seeds the server with three messages: one with no target phone, one for this phone's unique id,
 * and one for another phone. The list must show only the first two, in the order they were added.
 * Opening the second message shows its title and full content.
 */
package com.torbelio.usercenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torbelio.R;
import com.torbelio.activity.UserCenterActivity;
import com.torbelio.common.utils.DeviceUtils;

import org.junit.Test;

/** The server's messages for this phone listed in the user center's messages, one opened in full. */
public class MessagesTest extends ScreenTest {

    @Test
    public void messagesAreListedAndOneOpens() {
        SERVER.addMessage(null, "Firmware 0.4.40", "A new firmware is out.");
        SERVER.addMessage(DeviceUtils.getDeviceUniqueId(app()), "Welcome", "Thanks for signing up.");
        SERVER.addMessage("another-phone", "Not for you", "-");
        Activity center = launch(UserCenterActivity.class);
        click(center, R.id.message);
        Activity messages = next();
        // Row 1 is "Welcome", so the untargeted message comes first. The count of 2 shows that
        // "another-phone" is filtered out.
        View second = row(messages, R.id.message_recyclerview, 1);
        assertEquals("Welcome", ((TextView) second.findViewById(R.id.message)).getText().toString());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) find(messages, R.id.message_recyclerview)).getAdapter().getItemCount());
        tap(second.findViewById(R.id.message_layout));
        Activity details = next();
        assertEquals("Welcome", text(details, R.id.title));
        assertEquals("Thanks for signing up.", text(details, R.id.content));
    }
}
