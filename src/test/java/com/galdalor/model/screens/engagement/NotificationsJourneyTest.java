/*
 * Robolectric tests of the notifications journey against the local bank server. setUp signs in and
 * opens the list, so each test starts on it. Tests act through taps, long-presses, toolbar menu
 * items and the settings screens, then check the bank over HTTP or the screen that opens. A seed
 * copy written once before the class renames one origin and reroutes two notifications. opens()
 * follows a tapped notification's link back through the main screen to the activity it starts.
 */
package com.galdalor.model.screens.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.galdalor.android.design.icon.IconView;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.widget.messagescenter.MessageJourneyActivity;
import com.galdalor.model.view.widget.transactions.TransactionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The notifications journey (list, read, delete, settings) from the signed-in main screen, against the bank. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJourneyTest {

    /**
     * Base of the notifications API; the unread count lives under it at "/unread-count".
     */
    private static final String NOTIFICATIONS = "/api/notifications-service/client-api/v2/notifications";
    /**
     * The main screen, needed again whenever the list closes and the app returns to it.
     */
    private Activity main;
    /**
     * The notifications list opened in setUp.
     */
    private Activity journey;

    /**
     * The seed with the new-device alert from the message centre, an origin the list names; the salary notification
     * links to its account's transactions, the alert to its conversation.
     */
    @BeforeClass
    public static void ownSeed() throws Exception {
        // Three plain text replacements, each relying on the seed's exact spelling. One origin
        // becomes MessageCenter. The salary notification's link becomes a transaction-view by id.
        // The new-device alert gains a conversation-view link to msg-0001.
        Path own = Files.createTempFile("seed", ".json");
        Files.writeString(own, Files.readString(Paths.get("stubs/bankserver/seed.json")).replace("\"origin\": \"security\"", "\"origin\": \"MessageCenter\"")
                .replace("\"where-to\": \"transactions\", \"data\": {\"arrangementId\"", "\"where-to\": \"transaction-view\", \"data\": {\"id\"")
                .replace("\"routing\": null, \"message\": \"A new device", "\"routing\": {\"where-to\": \"conversation-view\", \"data\": {\"id\": \"msg-0001\"}}, \"message\": \"A new device"));
        // The system property points the bank server at the edited copy before any test starts it.
        System.setProperty("bankserver.seed", own.toString());
    }

    @Before
    public void setUp() {
        main = EngagementTaps.start();
        journey = AppTestSupport.notificationsJourney(main);
    }

    @After
    public void tearDown() {
        EngagementTaps.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listShowsTheBanksNotifications() {
        EngagementTaps.waitForText(journey, "Salary received");
        EngagementTaps.png(journey, "notifications-list");
        String t = EngagementTaps.texts(journey);
        // "Messages" is the name the list gives the MessageCenter origin set in the seed copy.
        assertTrue(t, t.contains("Card payment") && t.contains("Messages"));
        assertEquals(journey.getString(R.string.notification_list_title), EngagementTaps.title(journey));
    }

    @Test
    public void openingANotificationMarksItRead() {
        EngagementTaps.click(journey, "Salary received");
        // The opened notification must still be in the bank's list, and the unread count must no
        // longer be reported as 2.
        assertTrue(EngagementTaps.bank(NOTIFICATIONS).replace(" ", "").contains("\"id\":\"ntf-0001\""));
        assertFalse(EngagementTaps.bank(NOTIFICATIONS + "/unread-count").contains("\"unread\":2"));
    }

    /** The list closes and the main screen back on top opens what the notification links to. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTransactionNotificationShowsItsAccountsTransactions() {
        // Only the class of the activity the link starts is compared; opens() has already waited
        // for its text.
        assertEquals(TransactionActivity.class, opens("Salary received", "Rent").getClass());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aConversationNotificationShowsTheConversations() {
        assertEquals(MessageJourneyActivity.class, opens("New device", "Your new debit card").getClass());
    }

    private Activity opens(String notification, String text) {
        // The tap goes to the nearest clickable ancestor of the notification's text.
        EngagementTaps.waitForText(journey, notification);
        View v = AppTestSupport.findShown(journey.getWindow().getDecorView(), notification);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Tapping a linked notification must finish the list.
        assertTrue(journey.isFinishing());
        // as Android does at once when the list closes: the main screen comes back on top, the list is let go
        AppTestSupport.toForeground(main);
        AppTestSupport.toBackground(main);
        AppTestSupport.settle(1500); // the link is handed on a second after the list closes
        // The activity started from the main screen is the link's target.
        Activity shown = AppTestSupport.followNextActivity(main);
        AppTestSupport.toBackground(shown);
        EngagementTaps.waitForText(shown, text);
        // Each file is named after the opened activity's class, so the two link tests write
        // different PNGs.
        EngagementTaps.png(shown, "notification-" + shown.getClass().getSimpleName());
        return shown;
    }

    /** Turning the phone on the list leaves its settings icon working. */
    @Test
    public void settingsOpenAgainAfterThePhoneIsTurned() {
        EngagementTaps.waitForText(journey, "Salary received");
        EngagementTaps.menu(journey, R.id.menu_notifications_settings);
        EngagementTaps.waitForText(journey, "Personal account");
        journey.onBackPressed();
        EngagementTaps.waitForText(journey, "Salary received");
        // recreate builds a new activity instance while the old reference stays the same. The new
        // one is found among resumed activities by having the same class but a different identity,
        // and get() fails when there is none.
        journey.recreate();
        AppTestSupport.idle();
        Activity turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a.getClass() == journey.getClass() && a != journey).findFirst().get();
        EngagementTaps.waitForText(turned, "Salary received");
        EngagementTaps.menu(turned, R.id.menu_notifications_settings);
        EngagementTaps.waitForText(turned, "Personal account");
    }

    /** The deleted alert's row, reused for a notification of no known origin, drops its origin icon. */
    @Test
    public void aReusedRowShowsNoOriginIconOfTheNotificationBefore() {
        // A long-press opens a dialog; dialogWith picks the shown dialog that contains the delete
        // view.
        EngagementTaps.click(journey, "New device", true);
        EngagementTaps.dialogWith(R.id.notification_delete).findViewById(R.id.notification_delete).performClick();
        EngagementTaps.settle();
        // Marking all read refreshes the list, and afterwards every originIcon view in the
        // recycler must have no icon.
        EngagementTaps.menu(journey, R.id.menu_notifications_mark_all_read);
        noOriginIcon(EngagementTaps.shown(journey, R.id.listRecycler));
    }

    private static void noOriginIcon(View v) {
        // Views with other ids pass unchecked; any view with the originIcon id is cast to IconView
        // and must hold a null icon.
        assertTrue(v.getId() != R.id.originIcon || ((IconView) v).getIcon() == null);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            noOriginIcon(((ViewGroup) v).getChildAt(i));
        }
    }

    /** A title's reference to no character (beyond Unicode) is shown as sent, in a list that still opens. */
    @Test
    public void aReferenceToNoCharacterIsShownAsSent() {
        EngagementTaps.waitForText(journey, "Salary received");
        // Sets the second notification's title in the bank's state, then closes the list and opens
        // it again from the main screen, so the new title is loaded.
        AppTestSupport.bank().getAsJsonArray("notifications").get(1).getAsJsonObject().addProperty("title", "Card payment &#99999999999;");
        journey.finish();
        AppTestSupport.toForeground(main);
        EngagementTaps.waitForText(AppTestSupport.notificationsJourney(main), "Card payment &#99999999999;");
    }

    @Test
    public void markAllReadLeavesNothingUnread() {
        EngagementTaps.waitForText(journey, "Salary received");
        EngagementTaps.menu(journey, R.id.menu_notifications_mark_all_read);
        // Spaces are stripped so the JSON count matches as "unread":0 whatever the formatting.
        assertTrue(EngagementTaps.bank(NOTIFICATIONS + "/unread-count").replace(" ", "").contains("\"unread\":0"));
    }

    @Test
    public void longPressDeletesANotification() {
        EngagementTaps.click(journey, "Card payment", true);
        EngagementTaps.dialogWith(R.id.notification_delete).findViewById(R.id.notification_delete).performClick();
        EngagementTaps.settle();
        // The long-pressed notification's id must be gone from the bank's list.
        assertFalse(EngagementTaps.bank(NOTIFICATIONS).contains("ntf-0002"));
    }

    @Test
    public void lowBalanceAmountIsSavedAsTheAccountsRecipe() {
        EngagementTaps.waitForText(journey, "Salary received");
        EngagementTaps.menu(journey, R.id.menu_notifications_settings);
        EngagementTaps.click(journey, "Personal account");
        EngagementTaps.click(journey, journey.getString(R.string.account_notification_settings_balance_title));
        ((CompoundButton) EngagementTaps.shown(journey, R.id.allowSwitch)).setChecked(true);
        EngagementTaps.settle();
        EngagementTaps.shown(journey, R.id.balanceView).performClick();
        EngagementTaps.settle();
        ((EditText) EngagementTaps.shown(journey, R.id.amountEditText)).setText("50");
        EngagementTaps.shown(journey, R.id.saveAmountButton).performClick();
        EngagementTaps.settle();
        String recipes = EngagementTaps.bank("/api/action-service/client-api/v2/action-recipes").replace(" ", "");
        assertTrue(recipes, recipes.contains("\"arrangementId\":\"acc-1001\"") && recipes.contains("\"amount\":\"50\""));
    }

    @Test
    public void newTransactionChannelsAreSavedAsActions() {
        EngagementTaps.waitForText(journey, "Salary received");
        EngagementTaps.menu(journey, R.id.menu_notifications_settings);
        EngagementTaps.click(journey, "Personal account");
        EngagementTaps.click(journey, journey.getString(R.string.account_notification_settings_debits_and_credits_title));
        ((CompoundButton) EngagementTaps.shown(journey, R.id.allowSwitch)).setChecked(true);
        EngagementTaps.settle();
        String recipes = EngagementTaps.bank("/api/action-service/client-api/v2/action-recipes").replace(" ", "");
        // The saved recipe must carry specification "1" and a push channel.
        assertTrue(recipes, recipes.contains("\"specificationId\":\"1\"") && recipes.contains("\"type\":\"push\""));
    }
}
