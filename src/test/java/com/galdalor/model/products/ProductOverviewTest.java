package com.galdalor.model.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** A product's overview, details, settings, card settings, SMS alarm and bundles, from the accounts tab (the product's menu). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens are drawn for their PNGs
public class ProductOverviewTest {

    @After
    public void tearDown() {
        // The next test is a new app: this one's receivers and the bank's changes go with it.
        AppTestSupport.stop();
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View clickable(View v) {
        while (v != null && !v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the product's menu button on the accounts tab and then the menu item. */
    public static Activity openFromMenu(String product, String item) {
        return openFromMenu(AppTestSupport.startSignedIn(), product, item);
    }

    /** The same from the signed-in main screen. */
    static Activity openFromMenu(Activity main, String product, String item) {
        SignedIn.openTab(main, SignedIn.TAB_ACCOUNTS);
        SignedIn.waitForText(main, "Personal account");
        RecyclerView list = ((WidgetListView) main.findViewById(R.id.widgetListView)).getRecyclerView();
        View row = null;
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppTestSupport.idle();
            row = clickable(withText(list, product));
        }
        row.findViewById(R.id.overflow).performClick();
        AppTestSupport.idle();
        // The menu is a popup window: its list is among the window manager's root views.
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        View entry = null;
        for (View r : roots) {
            entry = entry == null ? withText(r, item) : entry;
        }
        assertNotNull("menu item " + item, entry);
        while (!(entry.getParent() instanceof ListView)) {
            entry = (View) entry.getParent();
        }
        ListView menu = (ListView) entry.getParent();
        int pos = menu.getPositionForView(entry);
        menu.performItemClick(entry, pos, menu.getItemIdAtPosition(pos));
        return AppTestSupport.followNextActivity(main);
    }

    /** Taps the clickable row of a text the user sees and follows the screen it opens. */
    static Activity tap(Activity from, String text) {
        SignedIn.tap(clickable(withText(from.getWindow().getDecorView(), text)));
        return AppTestSupport.followNextActivity(from);
    }

    /** An account's overview shows its balance from the bank and the account's section rows only, each on the screen. */
    @Test
    public void theAccountOverviewShowsItsBalanceAndSections() {
        Activity overview = openFromMenu("Personal account", "Details");
        SignedIn.waitForText(overview, "Account details");
        List<String> texts = AppTestSupport.texts(overview);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("3[.,]?950[.,]75 EUR")));
        for (int row : new int[]{R.id.textViewFinancialDetails, R.id.textViewAccountDetails, R.id.textViewAvailableBundleAmounts}) {
            assertTrue(overview.getResources().getResourceEntryName(row), SignedIn.onScreen(overview.findViewById(row)));
        }
        assertFalse(texts.toString(), texts.contains("Credit card details"));
        SignedIn.png(overview, "account-overview");
    }

    /** A card's overview shows its card details row, which opens their screen, and the limit-change button with its word. */
    @Test
    public void aCardsOverviewOpensItsDetailsAndOffersALimitChange() {
        Activity overview = openFromMenu("Mastercard Gold", AppTestSupport.app().getString(R.string.open_product_details));
        String cardDetails = overview.getString(R.string.product_overview_credit_card_details);
        SignedIn.waitForText(overview, cardDetails);
        android.widget.Button limit = overview.findViewById(R.id.btnChangeCardLimit);
        assertTrue(SignedIn.onScreen(limit));
        assertEquals(overview.getString(R.string.product_overview_change_card_limit), limit.getText().toString());
        Activity details = tap(overview, cardDetails);
        SignedIn.waitForText(details, "Ana Novak");
        List<String> texts = AppTestSupport.texts(details);
        assertTrue(texts.toString(), texts.contains(details.getString(R.string.product_overview_details_settlement_date))
                && texts.contains(details.getString(R.string.product_overview_details_valid_until)));
        SignedIn.png(details, "card-details");
    }

    /** A card whose credit limit has an expiry date at the bank shows that date as the one limit-expiration row. */
    @Test
    public void aCardsLimitExpiryDateIsItsOnlyLimitExpirationRow() {
        for (com.google.gson.JsonElement p : AnalysisTest.bank().getAsJsonArray("products")) {
            if ("cc-3001".equals(p.getAsJsonObject().get("id").getAsString())) {
                p.getAsJsonObject().addProperty("creditLimitExpiryDate", "2027-11-30");
            }
        }
        Activity overview = openFromMenu("Mastercard Gold", AppTestSupport.app().getString(R.string.open_product_details));
        String financial = overview.getString(R.string.product_overview_financial_details);
        SignedIn.waitForText(overview, financial);
        Activity details = tap(overview, financial);
        RecyclerView rows = details.findViewById(R.id.rvContainerDetails);
        AppTestSupport.waitFor("the card's rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppTestSupport.idle();
        List<String> texts = AppTestSupport.texts(details);
        assertEquals(texts.toString(), 1, texts.stream().filter(details.getString(R.string.product_overview_details_limit_expiration)::equals).count());
        assertFalse(texts.toString(), texts.contains(details.getString(R.string.product_overview_details_until_changed)));
    }

    /** A term deposit's financial and account details show the bank's interest accrued since its start and its dates. */
    @Test
    public void aTermDepositsDetailsShowItsInterestAndDates() {
        Activity overview = openFromMenu("Term deposit 12M", AppTestSupport.app().getString(R.string.open_product_details));
        String financial = overview.getString(R.string.product_overview_financial_details);
        SignedIn.waitForText(overview, financial);
        Activity details = tap(overview, financial);
        SignedIn.waitForText(details, details.getString(R.string.product_overview_details_accrued_interest));
        com.google.gson.JsonObject td = null;
        for (com.google.gson.JsonElement p : AnalysisTest.bank().getAsJsonArray("products")) {
            td = "td-5001".equals(p.getAsJsonObject().get("id").getAsString()) ? p.getAsJsonObject() : td;
        }
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(td.get("startDate").getAsString()), java.time.LocalDate.now());
        java.math.BigDecimal accrued = td.get("principalAmount").getAsBigDecimal().multiply(td.get("accountInterestRate").getAsBigDecimal())
                .multiply(java.math.BigDecimal.valueOf(days)).divide(java.math.BigDecimal.valueOf(36500), 2, java.math.RoundingMode.HALF_UP);
        assertTrue(AppTestSupport.texts(details).toString(), AnalysisTest.shows(AppTestSupport.texts(details), accrued));
        SignedIn.png(details, "deposit-financial-details");
        details.finish();
        Activity account = tap(overview, overview.getString(R.string.product_overview_account_details));
        SignedIn.waitForText(account, account.getString(R.string.product_overview_details_expiry_date));
        assertTrue(AppTestSupport.texts(account).contains(account.getString(R.string.product_overview_details_opening_date)));
        SignedIn.png(account, "deposit-account-details");
    }

    /** The account details section lists the owner, IBAN and BIC the bank holds. */
    @Test
    public void theAccountDetailsShowTheBanksOwnerIbanAndBic() {
        Activity overview = openFromMenu("Personal account", "Details");
        SignedIn.waitForText(overview, "Account details");
        Activity details = tap(overview, "Account details");
        SignedIn.waitForText(details, "Ana Novak");
        List<String> texts = AppTestSupport.texts(details);
        assertTrue(texts.toString(), texts.contains("GALDSI2X"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.replace(" ", "").equals("SI56010001000001213")));
    }

    /** The row (the item view holding {@code id}) that shows a text. */
    static View rowWith(View root, String text, int id) {
        View row = withText(root, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Product settings (the accounts tab's edit button) keep an alias and a hidden product at the bank. */
    @Test
    public void productSettingsKeepAnAliasAndAHiddenProductAtTheBank() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_ACCOUNTS);
        SignedIn.waitForText(main, "Personal account");
        main.findViewById(R.id.product_summary_edit_product_icon).performClick();
        Activity settings = AppTestSupport.followNextActivity(main);
        SignedIn.waitForText(settings, "Household account");
        rowWith(settings.getWindow().getDecorView(), "Household account", R.id.ivEdit).findViewById(R.id.ivEdit).performClick();
        Activity edit = AppTestSupport.followNextActivity(settings);
        ((TextView) edit.findViewById(R.id.accountNameField)).setText("Bills");
        edit.findViewById(R.id.btnApply).performClick();
        // The list reloads from the bank once the alias is saved.
        SignedIn.waitForText(settings, "Bills");
        assertFalse(AppTestSupport.texts(settings).contains("Household account"));

        ((android.widget.CompoundButton) rowWith(settings.getWindow().getDecorView(), "Savings account", R.id.itemSwitch)
                .findViewById(R.id.itemSwitch)).setChecked(false);
        // Saved, the list reloads from the bank: the switch shows what the bank keeps.
        AppTestSupport.settle(2000);
        assertFalse(((android.widget.CompoundButton) rowWith(settings.getWindow().getDecorView(), "Savings account",
                R.id.itemSwitch).findViewById(R.id.itemSwitch)).isChecked());
    }

    /** The on/off switch inside one of the screen's setting rows (CustomSwitch). */
    static android.widget.CompoundButton switchOf(Activity screen, int row) {
        return screen.findViewById(row).findViewById(R.id.switch_view_switch);
    }

    /** A card's settings come from the bank; locking the card is kept there and disables its other settings. */
    @Test
    public void aCardLockedInCardSettingsStaysLockedAtTheBank() {
        Activity card = openFromMenu("Mastercard Gold", "Card settings");
        SignedIn.waitForText(card, "Ana Novak");
        AppTestSupport.waitFor("the card's settings", () -> card.findViewById(R.id.switchLayout).isShown());
        assertTrue(switchOf(card, R.id.card_settings_atm_withdrawal_switch).isChecked());
        assertFalse(switchOf(card, R.id.card_settings_payments_abroad_switch).isChecked());

        switchOf(card, R.id.card_settings_lock_card_switch).performClick();
        // Saved, the settings reload from the bank: the card shows locked, its other settings off limits.
        AppTestSupport.settle(2000);
        assertTrue(card.findViewById(R.id.card_lock_layout).isShown());
        assertTrue(switchOf(card, R.id.card_settings_lock_card_switch).isChecked());
        assertFalse(switchOf(card, R.id.card_settings_atm_withdrawal_switch).isEnabled());
    }

    /** The SMS alarm, from card settings, goes to the profile's mobile number; the bank then has it on for the card. */
    @Test
    public void anSmsAlarmEnabledForACardIsOnAtTheBank() {
        Activity card = openFromMenu("Mastercard Gold", "Card settings");
        AppTestSupport.waitFor("the card's settings", () -> card.findViewById(R.id.switchLayout).isShown());
        assertTrue(AppTestSupport.texts(card).contains("Get an SMS for each card payment"));
        card.findViewById(R.id.card_sms_alarm_container).performClick();
        Activity sms = AppTestSupport.followNextActivity(card);
        SignedIn.waitForText(sms, "+386 40 *** 456");
        sms.findViewById(R.id.enable_sms_alarm_button).performClick();
        SignedIn.waitForText(card, "Turn off SMS alerts for card payments");
        assertTrue(sms.isFinishing());
    }

    /** An account's bundles (its current one marked by the bank), a bundle's details, and a change request sent to the bank. */
    @Test
    public void anAccountsBundlesShowTheCurrentOneAndAChangeIsRequested() {
        Activity overview = openFromMenu("Personal account", "Details");
        SignedIn.waitForText(overview, "Bundle details");
        Activity details = tap(overview, "Bundle details");
        SignedIn.waitForText(details, "Change bundle");
        details.findViewById(R.id.btnBottomButton).performClick();
        Activity bundles = AppTestSupport.followNextActivity(details);
        SignedIn.waitForText(bundles, "Premium");
        assertTrue(AppTestSupport.texts(bundles).contains("Basic (" + bundles.getString(R.string.nlb_bundle_list_bundle_current) + ")"));
        Activity premium = tap(bundles, "Premium");
        SignedIn.waitForText(premium, "9,90 EUR");
        assertTrue(AppTestSupport.texts(premium).contains("Unlimited free SEPA transfers"));
        premium.findViewById(R.id.bundleSelectButton).performClick();
        AppTestSupport.waitFor("the request accepted", premium::isFinishing);
    }
}
