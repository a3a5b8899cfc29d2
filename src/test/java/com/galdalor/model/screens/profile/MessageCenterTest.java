/*
 * Tests the message center end to end. The three cases are a complaint about a transaction sent
 * from its details, a reply with a file attachment that is then opened, and a deleted
 * conversation. After the UI steps, each test reads a message-center path from the bank through
 * ProfileTaps.bank and asserts that the change shows there. toolbarItem searches the visible view
 * tree for the toolbar whose menu holds an id. menu finds an options item of the page's toolbar by
 * title and requires it to be enabled before invoking it. Both call ProfileTaps.settle() before
 * and after the tap, so pending work finishes between steps.
 */
package com.galdalor.model.screens.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The message center: a complaint about a transaction in the message-center pages (MessagesActivity);
 * attachments and delete in the messages journey the toolbar opens. Each checks the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * Common prefix of the message-center API; each test appends the mailbox or message path it
     * queries.
     */
    private static final String MC = "/api/messages-service/client-api/v4/message-center";
    private Activity main;

    @Before
    public void setUp() {
        main = ProfileTaps.start();
    }

    @After
    public void tearDown() {
        ProfileTaps.stop();
    }

    @Test
    public void complaintAboutATransactionIsSent() {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).findViewById(1).performClick();
        // Lets the tab switch finish before the account row is looked up.
        ProfileTaps.settle();
        ProfileTaps.click(main, "Personal account");
        Activity transactions = ProfileTaps.next();
        ProfileTaps.click(transactions, "Acme d.o.o.");
        Activity details = ProfileTaps.next();
        menu(details, R.string.transactions_detail_open_complaint);
        Activity complaint = ProfileTaps.next();
        ((EditText) complaint.findViewById(R.id.createMessageDetails)).setText("I did not make this payment.");
        menu(complaint, R.string.open_create_message);
        String sent = ProfileTaps.bank(MC + "/messages/conversations?mailboxType=OUTBOX");
        // Both the localized complaint subject and the string GENCOMPLAINT must appear among the
        // outbox conversations at the bank.
        assertTrue(sent, sent.contains(main.getString(R.string.complaint_message_subject)) && sent.contains("GENCOMPLAINT"));
    }

    @Test
    public void attachmentSentWithAReplyCanBeOpened() throws Exception {
        Activity journey = AppTestSupport.messagesJourney(main);
        ProfileTaps.click(journey, "Your new debit card");
        toolbarItem(journey, R.id.menu_conversation_reply);
        ((EditText) journey.findViewById(R.id.body)).setText("The signed form is attached.");
        toolbarItem(journey, R.id.menu_messages_attach_file);
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.selectFile).performClick();
        // The selectFile tap has already requested a picker. The app reads the file only when the
        // result arrives, so the file is written before receiveResult.
        File file = new File(journey.getCacheDir(), "card-form.txt");
        Files.write(file.toPath(), "signed card form".getBytes(StandardCharsets.UTF_8));
        // Reuses the picker's request intent, so the result is delivered for that same request.
        ShadowActivity.IntentForResult pick = shadowOf(journey).getNextStartedActivityForResult();
        // Simulates the user picking the file: RESULT_OK with the file's Uri as data.
        shadowOf(journey).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ProfileTaps.settle();
        toolbarItem(journey, R.id.menu_messages_send);
        // After sending, the conversation at the bank must list the attachment's name.
        String conversation = ProfileTaps.bank(MC + "/messages/msg-0001/conversation");
        assertTrue(conversation, conversation.contains("card-form.txt"));
        ProfileTaps.click(journey, "card-form.txt");
        // Tapping the attachment downloads it into the external cache directory. Exactly one file
        // there, holding the written text, proves the round trip.
        File[] downloaded = journey.getExternalCacheDir().listFiles();
        assertTrue(Arrays.toString(downloaded), downloaded.length == 1
                && "signed card form".equals(new String(Files.readAllBytes(downloaded[0].toPath()), StandardCharsets.UTF_8)));
    }

    @Test
    public void conversationDeletedInTheJourneyIsGoneAtTheBank() {
        Activity journey = AppTestSupport.messagesJourney(main);
        ProfileTaps.click(journey, "Your new debit card");
        toolbarItem(journey, R.id.menu_conversation_delete);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Settling after the positive button lets the delete reach the bank before the inbox is
        // read.
        ProfileTaps.settle();
        String inbox = ProfileTaps.bank(MC + "/messages/conversations?mailboxType=INBOX");
        assertFalse(inbox, inbox.contains("Your new debit card"));
        // The journey's own list must drop the conversation too, not only the server.
        assertFalse(ProfileTaps.texts(journey).contains("Your new debit card"));
    }

    /** Taps an item of the journey screen's toolbar (the screen shown). */
    private static void toolbarItem(Activity a, int id) {
        // Settling first lets any screen switch finish, so the toolbar found belongs to the screen
        // now shown.
        ProfileTaps.settle();
        // The search starts at the decor view because the window may hold several toolbars; only a
        // visible one carrying the id counts.
        Toolbar toolbar = toolbarWith(a.getWindow().getDecorView(), id);
        assertTrue("no toolbar item " + a.getResources().getResourceEntryName(id), toolbar != null);
        // performIdentifierAction runs the item's action as a tap would; flag 0 asks for no extra
        // behaviour.
        toolbar.getMenu().performIdentifierAction(id, 0);
        ProfileTaps.settle();
    }

    private static Toolbar toolbarWith(View v, int id) {
        // A toolbar qualifies only if it is visible and its menu has the id, so hidden toolbars in
        // the same window are skipped.
        if (v.getVisibility() == View.VISIBLE && v instanceof Toolbar && ((Toolbar) v).getMenu().findItem(id) != null) {
            return (Toolbar) v;
        }
        // The loop condition stops at once for a hidden view or a non-group, so invisible subtrees
        // are never searched. The search is depth-first, so the first match in child order wins.
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Toolbar t = toolbarWith(((ViewGroup) v).getChildAt(i), id);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Taps the enabled options-menu item titled {@code title} (the menu the page's widget built). */
    private static void menu(Activity a, int title) {
        ProfileTaps.settle();
        // Unlike toolbarWith, only the view with id toolbar is searched.
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // contentEquals compares the resource string with whatever CharSequence type the title
            // has.
            if (a.getString(title).contentEquals(item.getTitle())) {
                // A matching but disabled item fails the test instead of being invoked.
                assertTrue(item.getTitle() + " is disabled", item.isEnabled());
                ((MenuItemImpl) item).invoke();
                ProfileTaps.settle();
                return;
            }
        }
        // Reached when no item carries the title.
        throw new AssertionError("no menu item " + a.getString(title));
    }
}
