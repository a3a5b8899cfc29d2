/*
 * Robolectric tests of the messages journey against the local bank server. setUp signs in afresh
 * through EngagementTaps.start, and each test opens the journey from the main screen. Tests act
 * through taps, toolbar menu items and text fields, then read the bank's state back over HTTP
 * under the message-center path to check the effect. A seed copy written once before the class
 * makes one seeded message HTML. tearDown stops the server after each test.
 */
package com.galdalor.model.screens.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The messages journey (list, read, compose, reply, draft, delete) from the signed-in main screen, against the bank. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJourneyTest {

    /**
     * Base of the message-center API; each check appends an endpoint path and query to it.
     */
    private static final String MC = "/api/messages-service/client-api/v4/message-center";

    /**
     * The main screen of the current test, replaced in each setUp.
     */
    private Activity main;

    /** The seed with the bank's answer to the loan question sent as HTML. */
    @BeforeClass
    public static void ownSeed() throws Exception {
        // The copy is edited by plain text replacement, so it depends on the seed spelling that
        // date placeholder exactly as shown. The system property points the bank server at the
        // copy before any test starts it.
        Path own = Files.createTempFile("seed", ".json");
        Files.writeString(own, Files.readString(Paths.get("stubs/bankserver/seed.json"))
                .replace("\"${now-8}\", \"isBodyHtml\": false", "\"${now-8}\", \"isBodyHtml\": true"));
        System.setProperty("bankserver.seed", own.toString());
    }

    @Before
    public void setUp() {
        // start also opens the HTTP session whose cookie EngagementTaps.bank sends.
        main = EngagementTaps.start();
    }

    @After
    public void tearDown() {
        EngagementTaps.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inboxListsTheConversations() {
        Activity journey = AppTestSupport.messagesJourney(main);
        EngagementTaps.waitForText(journey, "Your new debit card");
        // The PNG needs native graphics, hence the GraphicsMode annotation on this test.
        EngagementTaps.png(journey, "messages-inbox");
        // The title is drawn by the collapsing toolbar, so it is read from there rather than from
        // the screen's texts.
        assertEquals(journey.getString(R.string.messages_title), EngagementTaps.title(journey));
    }

    @Test
    public void readingAConversationShowsItAndMarksItRead() {
        Activity journey = AppTestSupport.messagesJourney(main);
        EngagementTaps.click(journey, "Your new debit card");
        assertTrue(EngagementTaps.texts(journey).contains("Your new debit card"));
        // Spaces are stripped so the JSON count matches regardless of formatting; after reading,
        // the unread count is expected to be zero.
        String inbox = EngagementTaps.bank(MC + "/messages/unread-conversation-count").replace(" ", "");
        assertTrue(inbox, inbox.contains(":0"));
    }

    /** A message the bank sends as HTML is shown whole, with no script run and no way into the app. */
    @Test
    public void anHtmlMessageIsShownWithoutScripts() {
        Activity journey = AppTestSupport.messagesJourney(main);
        EngagementTaps.click(journey, "Loan early repayment");
        WebView body = EngagementTaps.shown(journey, R.id.message_webview);
        // The WebView's shadow keeps the data last loaded with a base URL, and the test checks
        // that data holds the HTML message's text.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Partial early repayment"));
        // No scripts may run in the WebView, and no JavaScript interface named "Android" may be
        // registered on it.
        assertFalse(body.getSettings().getJavaScriptEnabled());
        assertNull(shadowOf(body).getJavascriptInterface("Android"));
    }

    @Test
    public void composingSendsANewConversation() {
        Activity journey = AppTestSupport.messagesJourney(main);
        EngagementTaps.waitForText(journey, "Your new debit card");
        EngagementTaps.menu(journey, R.id.menu_compose_message);
        AutoCompleteTextView topic = EngagementTaps.shown(journey, R.id.topic);
        // The false flag sets the topic without filtering, so no dropdown opens.
        topic.setText("Cards", false);
        ((EditText) EngagementTaps.shown(journey, R.id.subject)).setText("Lost card");
        ((EditText) EngagementTaps.shown(journey, R.id.body)).setText("Please block my card.");
        EngagementTaps.menu(journey, R.id.menu_messages_send);
        // The sent conversation is looked up in the bank's outbox by its subject.
        String sent = EngagementTaps.bank(MC + "/messages/conversations?mailboxType=OUTBOX");
        assertTrue(sent, sent.contains("Lost card"));
    }

    @Test
    public void replyingAddsAMessageToTheConversation() {
        Activity journey = AppTestSupport.messagesJourney(main);
        EngagementTaps.click(journey, "Your new debit card");
        EngagementTaps.menu(journey, R.id.menu_conversation_reply);
        ((EditText) EngagementTaps.shown(journey, R.id.body)).setText("Thank you, received.");
        EngagementTaps.menu(journey, R.id.menu_messages_send);
        // msg-0001 is the seeded conversation that was opened and replied to.
        String thread = EngagementTaps.bank(MC + "/messages/msg-0001/conversation");
        // message bodies travel Base64 encoded
        assertTrue(thread, thread.contains(Base64.getEncoder().encodeToString("Thank you, received.".getBytes(StandardCharsets.UTF_8))));
        // Besides the bank's thread, the reply must also appear in the conversation on screen.
        EngagementTaps.waitForText(journey, "Thank you, received.");
        String inbox = EngagementTaps.bank(MC + "/messages/conversations?mailboxType=INBOX");
        assertTrue(inbox, inbox.contains("Your new debit card"));
    }

    @Test
    public void leavingWithTextKeepsADraft() {
        Activity journey = AppTestSupport.messagesJourney(main);
        EngagementTaps.waitForText(journey, "Your new debit card");
        EngagementTaps.menu(journey, R.id.menu_compose_message);
        ((EditText) EngagementTaps.shown(journey, R.id.body)).setText("To finish later");
        // Leaving the compose screen with text in it raises a dialog, and its positive button
        // keeps the draft.
        journey.onBackPressed();
        EngagementTaps.settle();
        EngagementTaps.dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EngagementTaps.settle();
        String drafts = EngagementTaps.bank(MC + "/messages/drafts");
        // Passes when the drafts answer holds any object with an id.
        assertTrue(drafts, drafts.contains("id"));
    }
}
