package com.galdalor.model.products;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The accounts tab lists the user's products from the bank with their balances. */
@RunWith(RobolectricTestRunner.class)
public class ProductsListTest {

    @After
    public void tearDown() {
        AppTestSupport.stop();
    }

    @Test
    public void theAccountsTabShowsTheSeededProductsWithTheirBalances() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_ACCOUNTS);
        SignedIn.waitForText(main, "Personal account");
        WidgetListView list = main.findViewById(R.id.widgetListView);
        List<String> texts = SignedIn.textsScrolling(main, list.getRecyclerView());
        assertTrue(texts.toString(), texts.contains("Household account"));
        assertTrue(texts.toString(), texts.contains("Mastercard Gold"));
        // The personal account's available balance, 3950.75 EUR, in the app's number format.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches(".*3[.,]?950[.,]75.*")));
    }

    /** A card blocked for good in its settings (the card's menu on the accounts tab): back on the tab, the success note shows. */
    @Test
    public void aCardBlockedForGoodShowsTheSuccessNoteBackOnTheAccountsTab() {
        Activity main = AppTestSupport.startSignedIn();
        Activity card = ProductOverviewTest.openFromMenu(main, "Mastercard Gold", "Card settings");
        AppTestSupport.toBackground(card);
        AppTestSupport.waitFor("the card's settings", () -> card.findViewById(R.id.switchLayout).isShown());
        // The row is squeezed out of the small test screen's layout (stand-in layout): clicked as ProductOverviewTest clicks the card's switches.
        card.findViewById(R.id.permanently_block_container).performClick();
        AppTestSupport.idle();
        SignedIn.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.waitFor("the card's settings closed", card::isFinishing);
        AppTestSupport.toForeground(main);
        AppTestSupport.settle(1000);
        assertTrue(AppTestSupport.texts(main).contains(main.getString(R.string.card_settings_success_block_permanently_alert_dialog_title)));
    }
}
