package com.galdalor.model.screens.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The messages journey (list, read, compose, reply, draft, delete) from the signed-in main screen, against the bank. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJourneyTest {

    private static final String MC = "/api/messages-service/client-api/v4/message-center";

    private Activity main;

    @Before
    public void setUp() {
        main = HScreens.start();
    }

    @After
    public void tearDown() {
        HScreens.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inboxListsTheConversations() {
        Activity journey = AppTestSupport.messagesJourney(main);
        HScreens.waitForText(journey, "Your new debit card");
        HScreens.png(journey, "messages-inbox");
        assertEquals(journey.getString(R.string.messages_title), HScreens.title(journey));
    }

    @Test
    public void readingAConversationShowsItAndMarksItRead() {
        Activity journey = AppTestSupport.messagesJourney(main);
        HScreens.click(journey, "Your new debit card");
        assertTrue(HScreens.texts(journey).contains("Your new debit card"));
        String inbox = HScreens.bank(MC + "/messages/unread-conversation-count").replace(" ", "");
        assertTrue(inbox, inbox.contains(":0"));
    }

    @Test
    public void composingSendsANewConversation() {
        Activity journey = AppTestSupport.messagesJourney(main);
        HScreens.waitForText(journey, "Your new debit card");
        HScreens.menu(journey, R.id.menu_compose_message);
        AutoCompleteTextView topic = HScreens.shown(journey, R.id.topic);
        topic.setText("Cards", false);
        ((EditText) HScreens.shown(journey, R.id.subject)).setText("Lost card");
        ((EditText) HScreens.shown(journey, R.id.body)).setText("Please block my card.");
        HScreens.menu(journey, R.id.menu_messages_send);
        String sent = HScreens.bank(MC + "/messages/conversations?mailboxType=OUTBOX");
        assertTrue(sent, sent.contains("Lost card"));
    }

    @Test
    public void replyingAddsAMessageToTheConversation() {
        Activity journey = AppTestSupport.messagesJourney(main);
        HScreens.click(journey, "Your new debit card");
        HScreens.menu(journey, R.id.menu_conversation_reply);
        ((EditText) HScreens.shown(journey, R.id.body)).setText("Thank you, received.");
        HScreens.menu(journey, R.id.menu_messages_send);
        String thread = HScreens.bank(MC + "/messages/msg-0001/conversation");
        // message bodies travel Base64 encoded
        assertTrue(thread, thread.contains(Base64.getEncoder().encodeToString("Thank you, received.".getBytes(StandardCharsets.UTF_8))));
        HScreens.waitForText(journey, "Thank you, received.");
        String inbox = HScreens.bank(MC + "/messages/conversations?mailboxType=INBOX");
        assertTrue(inbox, inbox.contains("Your new debit card"));
    }

    @Test
    public void leavingWithTextKeepsADraft() {
        Activity journey = AppTestSupport.messagesJourney(main);
        HScreens.waitForText(journey, "Your new debit card");
        HScreens.menu(journey, R.id.menu_compose_message);
        ((EditText) HScreens.shown(journey, R.id.body)).setText("To finish later");
        journey.onBackPressed();
        HScreens.settle();
        HScreens.dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HScreens.settle();
        String drafts = HScreens.bank(MC + "/messages/drafts");
        assertTrue(drafts, drafts.contains("id"));
    }
}
