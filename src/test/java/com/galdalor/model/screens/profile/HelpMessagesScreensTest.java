/*
 * Drives the help screen that the More tab opens from the signed-in main screen, using
 * Robolectric. The tests check that an FAQ entry shows its answer. They also check that the
 * toolbar chat icon and the help card's choices start a link intent, the dialer or the message
 * compose activity. Each test gets a fresh main activity from ProfileTaps.start() and stops it
 * afterwards. started() polls the application's queue of started activities for the intent the app
 * sent, and choose() taps an item of the latest list dialog by its text.
 */
package com.galdalor.model.screens.profile;

import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.widget.messagescenter.MessageJourneyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Help, the More tab and the message compose help opens, from the signed-in main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpMessagesScreensTest {

    /**
     * The signed-in main activity, recreated before each test; help() navigates from it.
     */
    private Activity main;

    @Before
    public void setUp() {
        main = ProfileTaps.start();
    }

    @After
    public void tearDown() {
        ProfileTaps.stop();
    }

    private Activity help() {
        // Opens the More tab item whose text is the help title and returns the help activity.
        return ProfileTaps.moreItem(main, main.getString(R.string.more_widget_help_title));
    }

    /** The intent of the activity the app starts next (a dialer, a browser or one of its own). */
    private static Intent started() {
        // The lambda below can only capture effectively final locals, so a one-element array
        // carries the polled intent out of it.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the entry it returns, so the assignment keeps the intent
        // while the condition checks it; waitFor repeats until an intent appears.
        AppTestSupport.waitFor("an activity started by the app",
                () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void moreTabsHelpOpensAQuestionsAnswer() {
        Activity help = help();
        ProfileTaps.png(help, "help-list");
        // Tapping the first FAQ title must bring up that FAQ's subtitle among the visible texts.
        String t = ProfileTaps.texts(ProfileTaps.tap(help, help.getString(R.string.help_list_faq_item_title_1)));
        assertTrue(t, t.contains(help.getString(R.string.help_list_faq_item_subtitle_1)));
    }

    @Test
    public void chatIconStartsTheAuthorizedVideoCall() {
        Activity help = help();
        ProfileTaps.toolbarItem(help, help.getString(R.string.help_list_icon_chat));
        Intent call = started();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        // The regex needs extToken as a whole query parameter of exactly eight digits.
        // '?a=1&extToken=12345678' matches; nine digits, or a letter after the eighth, do not.
        assertTrue(call.getDataString(), call.getDataString().startsWith("https://www.bank.example/video-call?")
                && call.getDataString().matches(".*[?&]extToken=\\d{8}(&.*)?"));
    }

    @Test
    public void helpCardsCallChoiceOpensTheDialer() {
        Activity help = help();
        ProfileTaps.click(help, help.getString(R.string.help_list_card_item_title_1));
        ProfileTaps.png(help, "help-card-choices");
        choose(help.getString(R.string.help_list_option_1));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Uri.decode turns encoded characters such as %20 back into spaces, so the comparison does
        // not depend on how the number was encoded.
        assertEquals("tel:01 000 00 00", Uri.decode(dial.getDataString()));
    }

    @Test
    public void helpCardsVideoCallChoiceOpensTheLinkWithTheBanksOneTimeToken() {
        Activity help = help();
        ProfileTaps.click(help, help.getString(R.string.help_list_card_item_title_1));
        choose(help.getString(R.string.help_list_option_2));
        Intent call = started();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        // Only the token's shape is checked here, not the host.
        assertTrue(call.getDataString(), call.getDataString().matches(".*[?&]extToken=\\d{8}(&.*)?"));
    }

    @Test
    public void helpCardsMessageChoiceOpensTheMessageCompose() {
        Activity help = help();
        ProfileTaps.click(help, help.getString(R.string.help_list_card_item_title_1));
        choose(help.getString(R.string.help_list_option_3));
        Activity compose = ProfileTaps.next();
        ProfileTaps.png(compose, "help-message-compose");
        // The class check proves the third choice opened the messages journey and not some other
        // screen.
        assertEquals(MessageJourneyActivity.class, compose.getClass());
        ProfileTaps.waitForText(compose, compose.getString(R.string.message_compose_title));
    }

    /** Taps a choice of the list dialog shown last. */
    private static void choose(String choice) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // The dialog may be an AndroidX or a platform AlertDialog, and each exposes its ListView;
        // any other dialog type fails the cast.
        ListView list = d instanceof AlertDialog ? ((AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf lets adapters holding CharSequence or other item types match by their
            // string form.
            if (choice.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // A null view is allowed; the list's item click listener still receives position i
                // and id i.
                list.performItemClick(null, i, i);
                ProfileTaps.settle();
                return;
            }
        }
        // Reached only when no item's text equals the choice; the test fails with the missing
        // choice's name.
        throw new AssertionError("no choice " + choice);
    }
}
