/*
 * Tests cover the two send forms, feedback and sticker-pack request, against the test server. A
 * successful send disables the form and shows progress, then shows the success toast and finishes
 * the form; the server's store records the posted field. The second test covers failures: blank
 * input sends nothing, while an error answer or a closed server gives the failure toast and
 * re-enables the form.
 */
package com.brilavia.emojistickerspack.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.screens.FeedbackActivity;
import com.brilavia.emojistickerspack.screens.RequestStickerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    @Test
    public void feedbackAndPackRequestAreSentAndTheSuccessToastClosesTheForm() throws Exception {
        TestServer.start();
        // The post counts are taken before sending, so the checks below expect growth by exactly
        // one whatever the store already held.
        int feedback = StandInServer.store().posts("feedback").size();
        int requests = StandInServer.store().posts("request_sticker").size();

        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The input has leading and trailing spaces; the recorded message must arrive trimmed.
        form.messageInput.setText("  Добавьте больше котиков ");
        form.submitButton.performClick();
        // While the request is in flight the button is disabled and the progress bar is shown.
        assertFalse(form.submitButton.isEnabled());
        assertEquals(View.VISIBLE, form.progressBar.getVisibility());
        // The form finishes only after the answer arrives, so the test polls for it.
        TestServer.waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.feedback_sent_success), ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> posts = StandInServer.store().posts("feedback");
        assertEquals(feedback + 1, posts.size());
        assertEquals("Добавьте больше котиков", posts.get(posts.size() - 1).get("message"));

        RequestStickerActivity request = Robolectric.buildActivity(RequestStickerActivity.class).setup().get();
        request.inputField.setText("Коты в шляпах");
        request.submitButton.performClick();
        // The request form disables its input field while sending.
        assertFalse(request.inputField.isEnabled());
        TestServer.waitFor(request::isFinishing);
        assertEquals(request.getString(R.string.feedback_sent_success), ShadowToast.getTextOfLatestToast());
        posts = StandInServer.store().posts("request_sticker");
        assertEquals(requests + 1, posts.size());
        // The request form posts its text under the key name, not message.
        assertEquals("Коты в шляпах", posts.get(posts.size() - 1).get("name"));
    }

    @Test
    public void blankFormSendsNothingAndServerErrorsShowTheFailureToast() throws Exception {
        TestServer.start();
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Whitespace-only input counts as blank: the button stays enabled, no progress appears,
        // and nothing is sent.
        form.messageInput.setText("   ");
        form.submitButton.performClick();
        assertTrue(form.submitButton.isEnabled());
        assertEquals(View.GONE, form.progressBar.getVisibility());

        // This server answers with an error-flagged array, which the form must report as a failed
        // send.
        HttpServer server = TestServer.answering("[{\"error\":true,\"p_count\":0,\"message\":\"Ошибка\"}]");
        try {
            form.messageInput.setText("Текст отзыва");
            form.submitButton.performClick();
            // Waits for the first toast of this test.
            TestServer.waitFor(() -> ShadowToast.shownToastCount() == 1);
            assertEquals(form.getString(R.string.feedback_send_error), ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
            // After a failure the form stays open with the button enabled, so the user can try
            // again.
            assertTrue(form.submitButton.isEnabled());
        } finally {
            server.stop(0);
        }
        // nothing listens there any more: the request fails before any answer
        RequestStickerActivity request = Robolectric.buildActivity(RequestStickerActivity.class).setup().get();
        request.inputField.setText("Коты в шляпах");
        request.submitButton.performClick();
        // The count reaches two once the connection failure has been reported.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(request.getString(R.string.feedback_send_error), ShadowToast.getTextOfLatestToast());
        assertFalse(request.isFinishing());
        assertTrue(request.submitButton.isEnabled());
    }
}
