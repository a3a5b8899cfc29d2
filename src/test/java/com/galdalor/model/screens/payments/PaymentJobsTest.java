/*
 * Runs payment journeys end to end. Each test starts from the main activity PaymentTaps.start
 * opens, taps through screens, then checks both the screen text and the bank server's JSON state,
 * read by reflection from its st field. Tests that need strong authentication set bank properties
 * such as scaThreshold or scaProfileEdits before acting. They then pass the PIN screen with
 * enterPin and confirm the token's challenge in a dialog or a sheet. enterPin and comeBack replay
 * restart and resume by reflection. PaymentTaps.settle follows each action so queued work and
 * server replies finish before assertions.
 */
package com.galdalor.model.screens.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.widget.TextView;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.client.products.listener.ProductsListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Payment jobs carried from the signed-in main screen to their end against the
 * bank server: paying with the PIN and the token's challenge, a payment's details (cancel, e-invoice
 * paid and download), a new standing order, a direct debit refused, past payments filtered,
 * e-invoices rejected and subscribed to, and the currency converter, each by taps: the Payments
 * tab's items, the lists' rows and the pages' toolbar items. A tall screen shows whole lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PaymentJobsTest {

    /**
     * The PIN that the successful tests type; the wrong-PIN test types another value to get a
     * tries-left message.
     */
    private static final String PIN = "1357";

    private Activity main;

    @Before
    public void setUp() {
        main = PaymentTaps.start();
    }

    @After
    public void tearDown() {
        PaymentTaps.stop();
    }

    @Test
    public void payingWithPinAndTokenChallengeEndsDoneAndDebitsTheAccount() throws Exception {
        // With the threshold at 10, the 25 paid below is above it, so the flow must ask for the
        // PIN and the token's challenge.
        bank().addProperty("scaThreshold", 10);
        BigDecimal before = balance("acc-1001");
        Activity review = review("25");
        review.findViewById(R.id.buttonPay).performClick();
        PaymentTaps.settle();
        // pinPage also writes a PNG of the PIN screen and asserts that "Forgot PIN?" appears
        // exactly once before the PIN is typed.
        enterPin(pinPage("payment-pin"), PIN, review);
        // the token's challenge (amount and payee) in the sheet, confirmed
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        PaymentTaps.settle();
        // the review's end: back on the main screen, its Pay tab chosen, the success with the total paid shown
        Activity home = PaymentTaps.next();
        // String.valueOf(home) as the message names the activity actually on top if the type check
        // fails.
        assertTrue(String.valueOf(home), home instanceof com.galdalor.model.view.activity.MainActivity);
        // getSelectedItemId returns the chosen menu item's id, not its position, so 2 is the Pay
        // tab's item id.
        assertEquals(2, ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottomNavigation)).getSelectedItemId());
        // Amounts are shown with a decimal comma, so 25 appears as 25,00.
        assertTrue(PaymentTaps.texts(home), PaymentTaps.texts(home).contains("25,00"));
        // BigDecimal equality compares scale too, so the expected value keeps before's scale:
        // 1000.00 minus 25 is 1000.00 - 25 = 975.00.
        assertEquals(before.subtract(new BigDecimal("25")), balance("acc-1001"));
    }

    @Test
    public void aPayeeNamedWithCaronsIsShownByTheTokenAndPaid() throws Exception {
        bank().addProperty("scaThreshold", 10);
        BigDecimal before = balance("acc-1001");
        // The overload with a payee types this name on the form before Next.
        Activity review = next(PaymentTaps.newPaymentForm(main, PaymentTaps.HOUSEHOLD_IBAN, "25"), "Bojan Šušteršič");
        review.findViewById(R.id.buttonPay).performClick();
        PaymentTaps.settle();
        // Here the PIN screen is taken straight from next(), without pinPage's PNG and caption
        // check.
        enterPin(PaymentTaps.next(), PIN, review);
        // dialogTexts gathers every TextView in the latest dialog, so the name must reach the
        // challenge with its carons intact.
        assertTrue(dialogTexts(), dialogTexts().contains("Bojan Šušteršič"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        PaymentTaps.settle();
        assertEquals(before.subtract(new BigDecimal("25")), balance("acc-1001"));
    }

    @Test
    public void aWrongPinLeavesThePaymentUnpaidAndSaysHowManyTriesAreLeft() throws Exception {
        bank().addProperty("scaThreshold", 10);
        BigDecimal before = balance("acc-1001");
        Activity review = review("25");
        review.findViewById(R.id.buttonPay).performClick();
        PaymentTaps.settle();
        // 2468 is not PIN, so this entry is refused.
        enterPin(PaymentTaps.next(), "2468", review);
        String t = dialogTexts();
        // The string resource is filled with "2" through String.format, so the dialog must say
        // that two tries remain after one wrong entry.
        assertTrue(t, t.contains(String.format(review.getString(R.string.passcode_alert_error_attempts_remaining), "2")));
        // The balance is unchanged because the refused PIN stops the payment.
        assertEquals(before, balance("acc-1001"));
    }

    @Test
    public void anUpcomingPaymentCanBeCancelledFromItsDetails() throws Exception {
        Activity upcoming = PaymentTaps.ofPersonalAccount(main, R.string.upcoming_payments);
        PaymentTaps.click(upcoming, "Marko Horvat");
        Activity details = PaymentTaps.next();
        assertTrue(PaymentTaps.texts(details), PaymentTaps.texts(details).contains("75"));
        // menu taps the toolbar item named by this string; confirmDialog accepts the cancellation
        // prompt that follows.
        PaymentTaps.menu(details, R.string.payment_overview_delete_icon);
        PaymentTaps.confirmDialog();
        // bankItem throws an AssertionError that names the collection and id when the order is not
        // found.
        assertEquals("CANCELLED", bankItem("paymentOrders", "PO-0003").get("status").getAsString());
    }

    @Test
    public void anAnnouncedDirectDebitCanBeRefused() throws Exception {
        Activity upcoming = PaymentTaps.ofPersonalAccount(main, R.string.upcoming_payments);
        PaymentTaps.click(upcoming, "Zavarovalnica Triglav d.d.");
        // The refusal icon on the details opens a further screen, whose own send item is tapped
        // next.
        PaymentTaps.menu(PaymentTaps.next(), R.string.payment_upcoming_details_send_refusal_icon);
        PaymentTaps.menu(PaymentTaps.next(), R.string.payment_upcoming_details_send_refusal_title);
        PaymentTaps.confirmDialog();
        assertEquals("REFUSED", bankItem("directDebits", "DD-0002").get("status").getAsString());
    }

    @Test
    public void anEInvoiceCanBeDownloadedAndMarkedPaid() throws Exception {
        // the notice carries its PDF, which the details' menu then offers to download
        bankItem("eInvoices", "EI-0002").add("attachmentMetaData", com.google.gson.JsonParser.parseString(
                "[{\"documentId\":\"EI-0002\",\"attachmentType\":\"pdf\",\"fileName\":\"EI-0002.pdf\"}]"));
        Activity details = eInvoiceDetails("Komunala Ljubljana");
        PaymentTaps.menu(details, R.string.open_e_invoices_details_download_pdf_attachment);
        // File.length() returns 0 for a file that does not exist, so this check fails both when
        // nothing was written and when an empty file was written.
        java.io.File pdf = new java.io.File(details.getCacheDir(), com.galdalor.model.util.PdfUtil.getValidPdfName("EI-0002") + ".pdf");
        assertTrue(pdf + " downloaded", pdf.length() > 0);
        PaymentTaps.menu(details, R.string.open_e_invoices_details_mark_as_payed);
        // Marking as paid sets two fields: status and the statusDesc code checked below.
        assertEquals("EXECUTED", bankItem("eInvoices", "EI-0002").get("status").getAsString());
        assertEquals("E_INVOICE_MARKED_AS_PAID", bankItem("eInvoices", "EI-0002").get("statusDesc").getAsString());
    }

    @Test
    public void anEInvoiceCanBeRejectedWithAReason() throws Exception {
        PaymentTaps.menu(eInvoiceDetails("Elektro Energija d.o.o."), R.string.open_e_invoices_details_reject);
        Activity reject = PaymentTaps.next();
        PaymentTaps.type(reject, R.id.rejectionReasonCell, "Not my contract");
        reject.findViewById(R.id.buttonReject).performClick();
        PaymentTaps.settle();
        JsonObject invoice = bankItem("eInvoices", "EI-0001");
        assertEquals("REJECTED", invoice.get("status").getAsString());
        // The typed reason is stored in statusDesc.
        assertEquals("Not my contract", invoice.get("statusDesc").getAsString());
    }

    @Test
    public void subscribingToAnIssuerTakesTheReferenceAndIsConfirmedWithPinAndToken() throws Exception {
        // With this flag set, the subscription is sent only after the PIN and the token's
        // challenge.
        bank().addProperty("scaProfileEdits", true);
        PaymentTaps.menu(PaymentTaps.ofPersonalAccount(main, R.string.e_invoices), R.string.open_e_invoices_subscribe);
        Activity issuers = PaymentTaps.next();
        PaymentTaps.click(issuers, "Elektro Energija d.o.o.");
        Activity reference = PaymentTaps.next();
        PaymentTaps.type(reference, R.id.etReference, "C-77123");
        PaymentTaps.png(reference, "einvoice-reference");
        // The Next caption is checked before the tap, on the screen the PNG shows.
        assertTrue(PaymentTaps.texts(reference), PaymentTaps.texts(reference).contains(reference.getString(R.string.einvoice_reference_next)));
        reference.findViewById(R.id.buttonNext).performClick();
        PaymentTaps.settle();
        Activity review = PaymentTaps.next();
        ((android.widget.CompoundButton) review.findViewById(R.id.cbTerms)).setChecked(true);
        PaymentTaps.png(review, "subscribe-review");
        assertTrue(PaymentTaps.texts(review), PaymentTaps.texts(review).contains(review.getString(R.string.subscribe_review_confirm)));
        review.findViewById(R.id.buttonConfirm).performClick();
        PaymentTaps.settle();
        // A missing member gives null, which String.valueOf turns into "null", so this also passes
        // when the server holds no subscription list yet.
        assertFalse("subscribed before the PIN", String.valueOf(state().get("eInvoiceSubscriptions")).contains("C-77123"));
        enterPin(pinPage("einvoice-subscribe-pin"), PIN, review);
        // The token's challenge sits in the review screen's own sheet, so its confirm button is
        // found on the review.
        review.findViewById(R.id.confirmButton).performClick();
        PaymentTaps.settle();
        // The first subscription is taken as the new one, which holds only when the list started
        // empty.
        JsonObject sub = state().getAsJsonArray("eInvoiceSubscriptions").get(0).getAsJsonObject();
        assertEquals("EB-001", sub.get("eInvoiceBankID").getAsString());
        assertEquals("C-77123", sub.get("userReference").getAsString());
    }

    @Test
    public void aSubscriptionIsConfirmedOnlyOnceTheTermsAreAccepted() throws Exception {
        bank().addProperty("scaProfileEdits", true);
        PaymentTaps.menu(PaymentTaps.ofPersonalAccount(main, R.string.e_invoices), R.string.open_e_invoices_subscribe);
        PaymentTaps.click(PaymentTaps.next(), "Elektro Energija d.o.o.");
        Activity reference = PaymentTaps.next();
        PaymentTaps.type(reference, R.id.etReference, "C-77123");
        reference.findViewById(R.id.buttonNext).performClick();
        PaymentTaps.settle();
        Activity review = PaymentTaps.next();
        // touch sends real down and up events instead of performClick, so the tap goes through the
        // button's touch handling as a finger's would.
        touch(review.findViewById(R.id.buttonConfirm));
        // getNextStartedActivity returns null when no activity has been started since it was last
        // read, so this proves the PIN screen did not open.
        assertNull("confirmed without the terms", org.robolectric.Shadows.shadowOf(review.getApplication()).getNextStartedActivity());
        ((android.widget.CompoundButton) review.findViewById(R.id.cbTerms)).setChecked(true);
        touch(review.findViewById(R.id.buttonConfirm));
        // Called for its checks: it fails unless the PIN screen is now on top with one "Forgot
        // PIN?".
        pinPage("einvoice-subscribe-pin");
    }

    /** A finger's tap on the view: down and up on it, as the touch screen sends them. */
    private static void touch(android.view.View v) {
        long t = android.os.SystemClock.uptimeMillis();
        // Both events share the down time t, and the up comes 50 ms later; x = 2 and y = 2 are
        // view coordinates, inside any view wider and taller than 2 px, so the up lands on the
        // view.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 2, 2, 0));
        PaymentTaps.settle();
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aStandingOrderIsCreatedAfterTheReviewAndTheTokenChallenge() throws Exception {
        bank().addProperty("scaThreshold", 10);
        Activity orders = PaymentTaps.ofPersonalAccount(main, R.string.standing_order);
        PaymentTaps.menu(orders, R.string.standing_order_new_standing_order);
        Activity review = next(PaymentTaps.orderForm(PaymentTaps.next(), PaymentTaps.HOUSEHOLD_IBAN, "40"));
        // on the default screen the rows come first, then Confirm and Cancel, reached by scrolling the page
        android.view.View pay = review.findViewById(R.id.buttonPay);
        // The button's grandparent is cast to NestedScrollView, so this holds only while the
        // layout nests the button exactly two levels under the scroll view.
        androidx.core.widget.NestedScrollView page = (androidx.core.widget.NestedScrollView) pay.getParent().getParent();
        // The last detail row ends above the button.
        assertTrue(review.findViewById(R.id.tvPaymentEndDateValue).getBottom() <= pay.getTop());
        // With the 470dp-high window this method sets, the button's bottom lies past the page's
        // visible height.
        assertTrue("Confirm lies below the window", pay.getBottom() > page.getHeight());
        // Scrolling by the button's bottom is at least the distance needed; NestedScrollView stops
        // at its maximum scroll.
        page.scrollBy(0, pay.getBottom());
        PaymentTaps.settle();
        // Subtracting the scroll gives the button's bottom within the window: a bottom of 900 with
        // a scroll of 500 is 400, which fits a height of 470.
        assertTrue("Confirm is scrolled into the window", pay.getBottom() - page.getScrollY() <= page.getHeight());
        PaymentTaps.png(review, "standing-order-review");
        String t = PaymentTaps.texts(review);
        for (int caption : new int[]{R.string.payment_amount, R.string.payment_detail_creditor_name, R.string.payment_detail_debtor_account_label,
                R.string.payment_detail_opening_date, R.string.payment_order_cancel}) {
            // Each caption comes from the app's resources, so the check follows the current
            // locale's strings.
            assertTrue(t, t.contains(review.getString(caption)));
        }
        assertTrue(t, t.contains("40,00"));
        review.findViewById(R.id.buttonPay).performClick();
        PaymentTaps.settle();
        enterPin(PaymentTaps.next(), PIN, review);
        // the token's challenge in the screen's own bottom sheet, confirmed
        review.findViewById(R.id.confirmButton).performClick();
        PaymentTaps.settle();
        Activity list = PaymentTaps.next();
        assertTrue(String.valueOf(list), list instanceof com.galdalor.model.view.widget.payments.standingorder.StandingOrderActivity);
        assertTrue(PaymentTaps.texts(list), PaymentTaps.texts(list).contains("40,00"));
        JsonObject created = null;
        // Keeps the last standing order whose id is not SO-0001; if none differs, created stays
        // null and the next line throws a NullPointerException.
        for (JsonElement e : state().getAsJsonArray("standingOrders")) {
            created = !"SO-0001".equals(e.getAsJsonObject().get("id").getAsString()) ? e.getAsJsonObject() : created;
        }
        assertEquals("ACTIVE", created.get("bankStatus").getAsString());
    }

    @Test
    public void pastPaymentsAreNarrowedByTheChosenFilter() throws Exception {
        Activity past = PaymentTaps.ofPersonalAccount(main, R.string.past_payments);
        assertTrue(PaymentTaps.texts(past), PaymentTaps.texts(past).contains("Elektro Energija d.o.o."));
        // the filter screen opens from the list's filter icon; Amount, from 100, Apply; then the filter screen's Apply
        PaymentTaps.menu(past, R.string.transactions_icon_filter);
        Activity filter = PaymentTaps.next();
        PaymentTaps.click(filter, filter.getString(R.string.past_payment_filter_main_amount_subtitle));
        Activity amount = PaymentTaps.next();
        // both fields start at 0,00: From 100, To cleared (no upper bound), which enables Apply
        ((com.galdalor.model.view.custom.inputfield.InputField) amount.findViewById(R.id.amountFrom)).setText("100");
        ((com.galdalor.model.view.custom.inputfield.InputField) amount.findViewById(R.id.amountTo)).setText("");
        // isStateEnabled is checked before the tap, so a disabled Apply fails here rather than
        // being tapped in vain.
        assertTrue(((com.galdalor.model.view.custom.CustomButton) amount.findViewById(R.id.btnApplyFilter)).isStateEnabled());
        // This Apply returns to the filter screen, and that screen's own Apply then filters the
        // list.
        amount.findViewById(R.id.btnApplyFilter).performClick();
        PaymentTaps.settle();
        filter.findViewById(R.id.btnApplyFilter).performClick();
        PaymentTaps.settle();
        // The list is read again after filtering: one payee must remain and the other must be
        // gone.
        String t = PaymentTaps.texts(past);
        assertTrue(t, t.contains("Stanovanjsko podjetje d.o.o."));
        assertFalse(t, t.contains("Elektro Energija d.o.o."));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theConverterOffersTheRatesCurrenciesAndConvertsAtTheBanksRates() throws Exception {
        Activity exchange = PaymentTaps.accountMenu(main, "Personal account", R.string.open_exchange_rate);
        // From: the account's currency; To: the currencies of the bank's rates
        exchange.findViewById(R.id.currencyFromSelector).performClick();
        PaymentTaps.chooseInDialog(0);
        PaymentTaps.confirmDialog();
        exchange.findViewById(R.id.currencyToSelector).performClick();
        // The To selector's dialog adapter lists the rate currencies; the first four items are
        // joined by spaces.
        android.widget.ListAdapter to = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        assertEquals("USD CHF GBP JPY", to.getItem(0) + " " + to.getItem(1) + " " + to.getItem(2) + " " + to.getItem(3));
        // Given the order asserted above, index 1 picks CHF.
        PaymentTaps.chooseInDialog(1);
        PaymentTaps.confirmDialog();
        com.galdalor.model.view.custom.inputfield.InputField from = exchange.findViewById(R.id.inputValueFrom);
        from.requestFocus();
        from.setText("100");
        PaymentTaps.settle();
        // writePng stores the converter screen under target/screens for inspection.
        com.galdalor.model.StartApp.writePng(exchange.getWindow().getDecorView(), new java.io.File("target/screens/converter.png"));
        // the bank sells CHF at 0.939 per EUR
        String t = PaymentTaps.texts(exchange);
        // 100 at 0.939 is 93.9, shown with a decimal comma and two places as 93,90.
        assertEquals(t, "93,90", ((com.galdalor.model.view.custom.inputfield.InputField) exchange.findViewById(R.id.inputValueTo)).getText().toString());
        assertTrue(t, t.contains("EUR") && t.contains("CHF"));
    }

    @Test
    public void anAmountTypedIsConvertedAlsoWhenTheUserMovesOnToTheOtherFieldAtOnce() {
        Activity exchange = PaymentTaps.accountMenu(main, "Personal account", R.string.open_exchange_rate);
        exchange.findViewById(R.id.currencyFromSelector).performClick();
        PaymentTaps.chooseInDialog(0);
        PaymentTaps.confirmDialog();
        exchange.findViewById(R.id.currencyToSelector).performClick();
        PaymentTaps.chooseInDialog(1);
        PaymentTaps.confirmDialog();
        com.galdalor.model.view.custom.inputfield.InputField from = exchange.findViewById(R.id.inputValueFrom);
        com.galdalor.model.view.custom.inputfield.InputField to = exchange.findViewById(R.id.inputValueTo);
        from.requestFocus();
        from.setText("100");
        to.requestFocus(); // before the half second after the last key has passed
        PaymentTaps.settle();
        // The value must be converted even though focus moved before the typing pause ended.
        assertEquals(PaymentTaps.texts(exchange), "93,90", to.getText().toString());
    }

    @Test
    public void aNewStandingOrderEndsOnTheListOfItsAccount() {
        Activity list = PaymentTaps.ofPersonalAccount(main, R.string.standing_order);
        PaymentTaps.menu(list, R.string.standing_order_new_standing_order);
        Activity form = PaymentTaps.orderForm(PaymentTaps.next(), PaymentTaps.HOUSEHOLD_IBAN, "40");
        form.findViewById(R.id.paymentOrderNext).performClick();
        PaymentTaps.settle();
        PaymentTaps.next().findViewById(R.id.buttonPay).performClick();
        PaymentTaps.settle();
        String t = PaymentTaps.texts(PaymentTaps.next());
        // The screen reached after Pay must show the new order's amount, 40,00, among its text.
        assertTrue(t, t.contains("40,00") && t.contains("100,00"));
    }

    @Test
    public void theBankHoldsTheReferencesTypeModelAndNumberAndTheReviewShowsItWhole() throws Exception {
        // a payee the bank knows (a contact): the form offers the reference's types
        Activity form = PaymentTaps.newPaymentForm(main, "SI56051008000001253", "5");
        android.widget.Spinner types = form.findViewById(R.id.paymentOrderReferenceModel);
        // Item 1 of the reference-type spinner must be the RF label, and the spinner must be
        // enabled for this known payee.
        assertEquals(form.getString(R.string.payment_reference_rf), types.getAdapter().getItem(1));
        assertTrue(types.isEnabled());
        types.setSelection(1);
        PaymentTaps.type(form, R.id.paymentOrderReference, "97 1234567");
        PaymentTaps.settle();
        PaymentTaps.png(form, "payment-order-form");
        assertTrue(PaymentTaps.texts(form), PaymentTaps.texts(form).contains(form.getString(R.string.shared_button_next)));
        form.findViewById(R.id.paymentOrderNext).performClick();
        PaymentTaps.settle();
        Activity review = PaymentTaps.next();
        // lastOrderReference joins type, model and number with spaces, so RF with the typed "97
        // 1234567" is stored as type RF, model 97 and number 1234567.
        assertEquals("RF 97 1234567", lastOrderReference());
        String t = PaymentTaps.texts(review);
        assertTrue(t, t.contains("RF 97 1234567"));
        for (int caption : new int[]{R.string.payment_amount, R.string.payment_detail_fees_label, R.string.payment_detail_creditor_name,
                R.string.payment_detail_creditor_account, R.string.payment_detail_debtor_account_label, R.string.payment_order_cancel}) {
            assertTrue(t, t.contains(review.getString(caption)));
        }
    }

    @Test
    public void aOneCharacterReferenceWithoutAModelGoesOnToTheReview() throws Exception {
        Activity form = PaymentTaps.newPaymentForm(main, "SI56051008000001253", "5");
        ((android.widget.Spinner) form.findViewById(R.id.paymentOrderReferenceModel)).setSelection(2);
        PaymentTaps.type(form, R.id.paymentOrderReference, "7");
        PaymentTaps.settle();
        form.findViewById(R.id.paymentOrderNext).performClick();
        PaymentTaps.settle();
        PaymentTaps.next();
        // Only the NRC prefix is checked, so the model and number the app fills in may vary.
        assertTrue(lastOrderReference(), lastOrderReference().startsWith("NRC"));
    }

    @Test
    public void payingAnEInvoiceSendsItsWholeReferenceAndMarksItPaidAtTheBankAndInItsDetails() throws Exception {
        Activity details = eInvoiceDetails("Elektro Energija d.o.o.");
        PaymentTaps.menu(details, R.string.open_e_invoices_details_pay);
        Activity form = PaymentTaps.next();
        // the amount typed over the invoice's, key by key, with a decimal comma
        TextView amount = form.findViewById(R.id.paymentOrderAmount);
        amount.setText("");
        // Appending one character at a time feeds the field's text watchers each key, as typing
        // does.
        for (char key : "12,50".toCharArray()) {
            amount.append(String.valueOf(key));
        }
        PaymentTaps.png(form, "einvoice-order-form");
        BigDecimal before = balance("acc-1001");
        form.findViewById(R.id.paymentOrderNext).performClick();
        PaymentTaps.settle();
        Activity review = PaymentTaps.next();
        // the amount, 12,50, and its fee (0,39 EUR)
        assertTrue(PaymentTaps.texts(review), PaymentTaps.texts(review).contains("SI 12 2024-0815") && PaymentTaps.texts(review).contains("12,89 EUR"));
        assertEquals("SI 12 2024-0815", lastOrderReference());
        review.findViewById(R.id.buttonPay).performClick();
        PaymentTaps.settle();
        assertEquals("EXECUTED", bankItem("eInvoices", "EI-0001").get("status").getAsString());
        // The balance falls by 12.89, the amount and the fee together.
        assertEquals(before.subtract(new BigDecimal("12.89")), balance("acc-1001"));
        // the review closes, then the form: the details come back
        assertTrue("the review closes", review.isFinishing());
        // The form is brought back as after the review closed; it then finishes as well.
        comeBack(form);
        assertTrue("the form closes", form.isFinishing());
        comeBack(details);
        PaymentTaps.png(details, "einvoice-paid-details");
        String t = PaymentTaps.texts(details);
        // the payment's message, as after any payment, and the details reloaded: paid
        assertTrue(t, t.contains(details.getString(R.string.nlb_payment_submit_alert_success_subtitle).split("%s")[0]));
        assertTrue(t, t.contains(details.getString(R.string.e_invoice_long_status_payment_sent)));
    }

    @Test
    public void aForeignPaymentSendsTheBankTypedOnTheForm() throws Exception {
        // A BA IBAN makes the form ask for the payee's bank, whose fields are typed below.
        Activity form = PaymentTaps.newPaymentForm(main, "BA391290079401028494", "5");
        PaymentTaps.type(form, R.id.paymentOrderBankName, "UniCredit Bank");
        PaymentTaps.type(form, R.id.paymentOrderBankBic, "UNCRBA22");
        PaymentTaps.type(form, R.id.paymentOrderBankAddress, "Kardinala Stepinca");
        PaymentTaps.type(form, R.id.paymentOrderBankCity, "Mostar");
        PaymentTaps.type(form, R.id.paymentOrderBankCountry, "BA");
        next(form, "Emir Hadzic");
        JsonArray orders = state().getAsJsonArray("paymentOrders");
        // String.valueOf gives the compact JSON, and Gson keeps members in insertion order, so the
        // server must store the fields in exactly this order.
        assertEquals("{\"name\":\"UniCredit Bank\",\"bic\":\"UNCRBA22\",\"postalAddress\":{\"addressLine1\":\"Kardinala Stepinca\",\"addressLine2\":\"Mostar\",\"country\":\"BA\"}}",
                String.valueOf(orders.get(orders.size() - 1).getAsJsonObject().getAsJsonObject("transferTransactionInformation").get("counterpartyBank")));
    }

    @Test
    public void anExecutedPaymentsDetailsShowItExecuted() {
        // The IBAN is not among the contacts, so the creditor name must be typed.
        Activity form = PaymentTaps.newPaymentForm(main, "SI56029002222223349", "5");
        PaymentTaps.type(form, R.id.paymentOrderCreditorName, "Janez Kranjc");
        form.findViewById(R.id.paymentOrderNext).performClick();
        PaymentTaps.settle();
        PaymentTaps.next().findViewById(R.id.buttonPay).performClick();
        PaymentTaps.settle();
        Activity home = PaymentTaps.next();
        // From the screen after Pay, past payments are opened for the personal account and the new
        // payment's details are read.
        PaymentTaps.click(home, home.getString(R.string.past_payments));
        PaymentTaps.click(PaymentTaps.next(), "Personal account");
        Activity past = PaymentTaps.next();
        PaymentTaps.click(past, "Janez Kranjc");
        String t = PaymentTaps.texts(PaymentTaps.next());
        assertTrue(t, t.contains(main.getString(R.string.payment_status_executed)));
    }

    @Test
    public void theRejectFormAsksForTheReasonAndOffersToReject() {
        PaymentTaps.click(PaymentTaps.ofPersonalAccount(main, R.string.e_invoices), "Elektro Energija d.o.o.");
        Activity details = PaymentTaps.next();
        PaymentTaps.menu(details, R.string.open_e_invoices_details_reject);
        Activity reject = PaymentTaps.next();
        // The reason field's hint must be the rejection reason label.
        assertEquals(reject.getString(R.string.payment_detail_rejection_reason_label),
                String.valueOf(((TextView) reject.findViewById(R.id.rejectionReasonCell)).getHint()));
        assertTrue(PaymentTaps.texts(reject), PaymentTaps.texts(reject).contains(reject.getString(R.string.open_e_invoices_details_reject)));
    }

    // ------------------------------------------------------------------ helpers

    /** A new payment to the household account filled as the user does, Next: the review screen. */
    private Activity review(String amount) {
        // next with the default payee name types it, taps Next and returns the review.
        return next(PaymentTaps.newPaymentForm(main, PaymentTaps.HOUSEHOLD_IBAN, amount));
    }

    /** The order form's payee name typed, Next: the review screen. */
    private static Activity next(Activity form) {
        // The default payee used when a test does not care about the name.
        return next(form, "Ana Novak");
    }

    private static Activity next(Activity form, String payee) {
        PaymentTaps.type(form, R.id.paymentOrderCreditorName, payee);
        form.findViewById(R.id.paymentOrderNext).performClick();
        // settle lets the click's work finish, so next() returns the review rather than nothing.
        PaymentTaps.settle();
        return PaymentTaps.next();
    }

    /** The e-invoice's details, opened from the account's e-invoice list. */
    private Activity eInvoiceDetails(String creditor) throws Exception {
        // ofPersonalAccount opens the e-invoice list; the row is tapped by its creditor's text.
        PaymentTaps.click(PaymentTaps.ofPersonalAccount(main, R.string.e_invoices), creditor);
        return PaymentTaps.next();
    }

    /** The PIN screen the app opened, written as a PNG: "Forgot PIN?" is on it once. */
    private static Activity pinPage(String png) {
        Activity pin = PaymentTaps.next();
        PaymentTaps.png(pin, png);
        String t = PaymentTaps.texts(pin);
        // Splitting the joined text on newlines and counting exact matches means a caption inside
        // a longer line does not count.
        assertEquals(t, 1, java.util.Collections.frequency(java.util.Arrays.asList(t.split("\n")), pin.getString(R.string.passcode_forgot)));
        return pin;
    }

    /**
     * Types the PIN on the PIN screen, which closes; as Android does, the screen under it comes back
     * (restarted, resumed) before the bank's answer arrives.
     */
    private static void enterPin(Activity pinScreen, String pin, Activity under) {
        ((TextView) pinScreen.findViewById(R.id.textInputEditText)).setText(pin);
        // Restart and resume run before settle, so the screen's resume code has already run when
        // the queued reply is delivered.
        ReflectionHelpers.callInstanceMethod(Activity.class, under, "performRestart", from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(Activity.class, under, "performResume", from(boolean.class, false), from(String.class, "back"));
        PaymentTaps.settle();
        // The PIN screen must finish by itself once the PIN is set.
        assertTrue("the PIN screen closes", pinScreen.isFinishing());
        // The screen under is sent back to the background after the reply, leaving it stopped
        // while the next screen is on top.
        AppTestSupport.toBackground(under);
    }

    /** As Android does when the screen over it closes: the activity comes back (restarted, resumed). */
    private static void comeBack(Activity under) {
        // The order is the reverse of enterPin's end: the activity is stopped first, then
        // restarted and resumed.
        AppTestSupport.toBackground(under);
        ReflectionHelpers.callInstanceMethod(Activity.class, under, "performRestart", from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(Activity.class, under, "performResume", from(boolean.class, false), from(String.class, "back"));
        PaymentTaps.settle();
    }

    private static String dialogTexts() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Fails when no dialog was shown or the latest one is already dismissed.
        assertTrue("a dialog is shown", d != null && d.isShowing());
        StringBuilder b = new StringBuilder();
        collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(android.view.View v, StringBuilder b) {
        // Buttons and edit fields extend TextView, so their text is collected too; a TextView's
        // own subviews are not visited, and groups are walked depth first in child order.
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The reference of the bank's last payment order: its type, model and number. */
    private static String lastOrderReference() throws Exception {
        JsonArray orders = state().getAsJsonArray("paymentOrders");
        // The additions object of the newest payment order holds the three reference parts.
        JsonObject a = orders.get(orders.size() - 1).getAsJsonObject().getAsJsonObject("additions");
        return a.get("creditorReferenceType").getAsString() + " " + a.get("creditorReferenceModel").getAsString() + " " + a.get("creditorReference").getAsString();
    }

    /** The bank server's state (the stand-in's collections), e.g. to let payments need SCA. */
    private static JsonObject state() throws Exception {
        // The same reflective read of the st field as elsewhere; it fails if the field is renamed
        // or its type changes.
        Object server = AppTestSupport.start();
        java.lang.reflect.Field st = server.getClass().getDeclaredField("st");
        st.setAccessible(true);
        return (JsonObject) st.get(server);
    }

    private static JsonObject bank() throws Exception {
        return state().getAsJsonObject("bank");
    }

    private static JsonObject bankItem(String collection, String id) throws Exception {
        for (JsonElement e : state().getAsJsonArray(collection)) {
            // A member of the collection without an id makes get return null, and getAsString then
            // throws a NullPointerException.
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // A missing id fails the test with the collection and id named, instead of returning null.
        throw new AssertionError("the bank has no " + collection + " " + id);
    }

    /** The account's booked balance as the app's product summary client reads it. */
    private static BigDecimal balance(String id) {
        // The reference holds either the product list or the error message, so the instanceof
        // check tells success from failure and prints the error.
        AtomicReference<Object> out = new AtomicReference<>();
        Backbase.getInstance().getClient(ProductSummaryClientExtended.class).getProducts(0, 0, new ProductsListener() {
            @Override
            public void onSuccess(List<Product> products) {
                out.set(products);
            }

            @Override
            public void onError(Response response) {
                out.set(response.getErrorMessage());
            }
        });
        // settle runs the queued request so one of the listener's callbacks has fired before out
        // is read.
        PaymentTaps.settle();
        assertTrue(String.valueOf(out.get()), out.get() instanceof List);
        for (Object p : (List<?>) out.get()) {
            // Gson turns each product into JSON, so id and bookedBalance are read by their
            // serialized names.
            JsonObject j = new Gson().toJsonTree(p).getAsJsonObject();
            if (id.equals(j.get("id").getAsString())) {
                return j.get("bookedBalance").getAsBigDecimal();
            }
        }
        throw new AssertionError("no product " + id);
    }
}
