/*
 * Walks through help and feedback. The FAQ page loads the server's FAQ address, and a feedback
 * form with a type, text, contact and one picture is submitted. The ticket the server records must
 * carry those values, including the picture's bytes, and its number must appear on the form, on
 * the clipboard and in the history. The history is reached from the same help screen, which stays
 * open underneath.
 */
package com.torbelio.usercenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torbelio.R;
import com.torbelio.activity.UserCenterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** Help and feedback from the user center: the FAQ page, a ticket for feedback with a picture, the history listing it. */
public class FeedbackTest extends ScreenTest {

    @Test
    public void feedbackWithAPictureGivesATicketTheHistoryLists() throws IOException {
        // A 4 by 4 PNG is written to the cache so that its exact bytes can be compared with what
        // the server receives.
        File picture = new File(app().getCacheDir(), "hiss.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity center = launch(UserCenterActivity.class);
        click(center, R.id.help_and_feedback);
        Activity help = next();
        click(help, R.id.problem_through_train);
        Activity faq = next();
        assertEquals(faq.getString(R.string.help_and_feedback), text(faq, R.id.title_title));
        assertEquals(SERVER.baseUrl() + "web/faq", shadowOf((WebView) find(faq, R.id.sabine_web_view)).getLastLoadedUrl());

        // The help activity is still alive under the FAQ page, so the test clicks it directly
        // without going back.
        click(help, R.id.feedback);
        Activity form = next();
        // Picking type row 2 is what the ticket later records as questionType 2.
        tap(row(form, R.id.feedback_type_recyclerview, 2).findViewById(R.id.type_layout));
        type(form, R.id.problem_suggest, "The mic hisses");
        type(form, R.id.contact_number, "13800000000");
        tap(row(form, R.id.pictures_recyclerview, 0).findViewById(R.id.pictures_layout));
        // The picture is chosen with ACTION_OPEN_DOCUMENT, and a file Uri answers it. After one
        // picture is attached, the counter reads "1/4".
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("1/4", text(form, R.id.image_size));
        click(form, R.id.submit);
        // The ticket number appears in the same activity once the submit completes, so the test
        // waits on the view tree.
        await(() -> find(form.getWindow().getDecorView(), R.id.ticket_number) != null);
        List<JsonObject> tickets = SERVER.tickets();
        // The last ticket the server holds is the one just submitted. Its workOrderId is shown
        // after the the_ticket_number_is prefix.
        JsonObject ticket = tickets.get(tickets.size() - 1);
        String number = ticket.get("workOrderId").getAsString();
        assertEquals(form.getString(R.string.the_ticket_number_is) + number, text(form, R.id.ticket_number));
        JsonObject params = ticket.getAsJsonObject("params");
        assertEquals(2, params.get("questionType").getAsInt());
        assertEquals("The mic hisses", params.get("content").getAsString());
        // The picture travels as Base64 without line breaks in params.file[0], and decoding it
        // must give back the PNG bytes unchanged.
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                Base64.decode(params.getAsJsonArray("file").get(0).getAsString(), Base64.NO_WRAP));
        // Copying puts the bare number on the clipboard, without the prefix.
        click(form, R.id.copy_button);
        assertEquals(number, ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        click(help, R.id.feedback);
        Activity again = next();
        click(again, R.id.feedback_history);
        Activity history = next();
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) find(history, R.id.history_recyclerview);
        await(() -> list.getAdapter().getItemCount() >= 2);   // the history arrives from the server
        // The newest ticket fills the last two rows: its number in row rows-2 and its content in
        // row rows-1. This is why the wait needs at least two rows.
        int rows = list.getAdapter().getItemCount();
        assertEquals(form.getString(R.string.the_ticket_number_is) + number,
                ((TextView) row(history, R.id.history_recyclerview, rows - 2).findViewById(R.id.work_order_number)).getText().toString());
        assertEquals("The mic hisses",
                ((TextView) row(history, R.id.history_recyclerview, rows - 1).findViewById(R.id.content)).getText().toString());
    }
}
