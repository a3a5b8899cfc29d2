package com.galdalor.model.screens.g;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.model.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Help (job 59), the More tab (60) and the message center (56), from the signed-in main screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpMessagesScreensTest {

    private Activity main;

    @Before
    public void setUp() {
        main = GScreens.start();
    }

    @After
    public void tearDown() {
        GScreens.stop();
    }

    @Test
    public void helpListOpensAQuestionsAnswer() {
        Activity help = GScreens.open(main, "bb.action.help.list.open", null);
        GScreens.click(help, help.getString(R.string.help_list_faq_item_title_1));
        String t = GScreens.texts(GScreens.next());
        assertTrue(t, t.contains(help.getString(R.string.help_list_faq_item_subtitle_1)));
    }

    @Test
    public void moreTabLeadsToHelp() {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(4);
        GScreens.settle();
        // The More tab lists help either as MoreWidget's item or as the help page's menu entry.
        String help = GScreens.texts(main).contains(main.getString(R.string.more_widget_help_title))
                ? main.getString(R.string.more_widget_help_title) : "Help and contact";
        GScreens.click(main, help);
        String t = GScreens.texts(GScreens.next());
        assertTrue(t, t.contains(main.getString(R.string.help_list_faq_item_title_1)));
    }

    @Test
    public void readingAndDeletingAConversation() {
        Activity list = GScreens.open(main, "bb.action.message-center.open", null);
        GScreens.click(list, "Your new debit card");
        Activity thread = GScreens.next();
        assertTrue(GScreens.texts(thread).contains("Activate it at any ATM"));
        thread.findViewById(R.id.messageDeleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GScreens.settle();
        Activity again = GScreens.open(main, "bb.action.message-center.open", null);
        assertFalse(GScreens.texts(again).contains("Your new debit card"));
    }
}
