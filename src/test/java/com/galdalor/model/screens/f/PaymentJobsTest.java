package com.galdalor.model.screens.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.galdalor.model.util.EventHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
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
 * Payment jobs (views.md 34-43) carried from the signed-in main screen to their end against the
 * bank server: paying with the PIN and the token's challenge, a payment's details (cancel, e-invoice
 * paid and download), a new standing order, a direct debit refused, past payments filtered,
 * e-invoices rejected and subscribed to, and the currency converter. Toolbar menu items are pressed
 * by publishing their events, as the app's menu does. A tall screen shows whole lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PaymentJobsTest {

    private static final String PIN = "1357";

    private Activity main;

    @Before
    public void setUp() {
        main = FScreens.start();
    }

    @After
    public void tearDown() {
        FScreens.stop();
    }

    @Test
    public void payingWithPinAndTokenChallengeEndsDoneAndDebitsTheAccount() throws Exception {
        bank().addProperty("scaThreshold", 10);
        BigDecimal before = balance("acc-1001");
        Activity review = review("25");
        review.findViewById(R.id.buttonPay).performClick();
        FScreens.settle();
        enterPin(FScreens.next(), PIN, review);
        // the token's challenge (amount and payee) in the sheet, confirmed
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        FScreens.settle();
        // the review's end: back on the main screen, its Pay tab chosen, the success with the total paid shown
        Activity home = FScreens.next();
        assertTrue(String.valueOf(home), home instanceof com.galdalor.model.view.activity.MainActivity);
        assertEquals(2, ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottomNavigation)).getSelectedItemId());
        assertTrue(FScreens.texts(home), FScreens.texts(home).contains("25,00"));
        assertEquals(before.subtract(new BigDecimal("25")), balance("acc-1001"));
    }

    @Test
    public void aWrongPinLeavesThePaymentUnpaidAndSaysHowManyTriesAreLeft() throws Exception {
        bank().addProperty("scaThreshold", 10);
        BigDecimal before = balance("acc-1001");
        Activity review = review("25");
        review.findViewById(R.id.buttonPay).performClick();
        FScreens.settle();
        enterPin(FScreens.next(), "2468", review);
        String t = dialogTexts();
        assertTrue(t, t.contains(String.format(review.getString(R.string.passcode_alert_error_attempts_remaining), "2")));
        assertEquals(before, balance("acc-1001"));
    }

    @Test
    public void anUpcomingPaymentCanBeCancelledFromItsDetails() throws Exception {
        Activity upcoming = FScreens.open(main, "bb.action.payment-landing.selected-upcoming-payments", new JSONObject(FScreens.PERSONAL));
        FScreens.click(upcoming, "Marko Horvat");
        Activity details = FScreens.next();
        assertTrue(FScreens.texts(details), FScreens.texts(details).contains("75"));
        EventHelper.publish("bb.event.contacts.payment.details.delete.menu");
        FScreens.settle();
        FScreens.confirmDialog();
        assertEquals("CANCELLED", bankItem("paymentOrders", "PO-0003").get("status").getAsString());
    }

    @Test
    public void anAnnouncedDirectDebitCanBeRefused() throws Exception {
        Activity upcoming = FScreens.open(main, "bb.action.payment-landing.selected-upcoming-payments", new JSONObject(FScreens.PERSONAL));
        FScreens.click(upcoming, "Zavarovalnica Triglav d.d.");
        FScreens.next();
        EventHelper.publish("bb.event.payment.details.open.refusal.menu.click");
        FScreens.settle();
        FScreens.next();
        EventHelper.publish("bb.event.payment.details.sent.refusal.menu");
        FScreens.settle();
        FScreens.confirmDialog();
        assertEquals("REFUSED", bankItem("directDebits", "DD-0002").get("status").getAsString());
    }

    @Test
    public void anEInvoiceCanBeDownloadedAndMarkedPaid() throws Exception {
        Activity details = eInvoiceDetails("Komunala Ljubljana");
        EventHelper.publish("bb.action.einvoices.download.pdf");
        FScreens.settle();
        java.io.File pdf = new java.io.File(details.getCacheDir(), com.galdalor.model.util.PdfUtil.getValidPdfName("EI-0002") + ".pdf");
        assertTrue(pdf + " downloaded", pdf.length() > 0);
        EventHelper.publish("bb.action.einvoices.mark.as.paid");
        FScreens.settle();
        assertEquals("EXECUTED", bankItem("eInvoices", "EI-0002").get("status").getAsString());
    }

    @Test
    public void anEInvoiceCanBeRejectedWithAReason() throws Exception {
        eInvoiceDetails("Elektro Energija d.o.o.");
        EventHelper.publish("bb.action.einvoices.initiate.reject");
        FScreens.settle();
        Activity reject = FScreens.next();
        FScreens.type(reject, R.id.rejectionReasonCell, "Not my contract");
        reject.findViewById(R.id.buttonReject).performClick();
        FScreens.settle();
        JsonObject invoice = bankItem("eInvoices", "EI-0001");
        assertEquals("REJECTED", invoice.get("status").getAsString());
        assertEquals("Not my contract", invoice.get("statusDesc").getAsString());
    }

    @Test
    public void subscribingToAnIssuerTakesTheReferenceAndIsConfirmedWithPinAndToken() throws Exception {
        bank().addProperty("scaProfileEdits", true);
        Activity issuers = FScreens.open(main, "bb.action.select.edocument.main.subscribe.select.issuer",
                new JSONObject().put("product", FScreens.PERSONAL).put("isSubscribe", true).toString());
        FScreens.click(issuers, "Elektro Energija d.o.o.");
        Activity reference = FScreens.next();
        FScreens.type(reference, R.id.etReference, "C-77123");
        reference.findViewById(R.id.buttonNext).performClick();
        FScreens.settle();
        Activity review = FScreens.next();
        ((android.widget.CompoundButton) review.findViewById(R.id.cbTerms)).setChecked(true);
        review.findViewById(R.id.buttonConfirm).performClick();
        FScreens.settle();
        assertFalse("subscribed before the PIN", String.valueOf(state().get("eInvoiceSubscriptions")).contains("C-77123"));
        enterPin(FScreens.next(), PIN, review);
        review.findViewById(R.id.confirmButton).performClick();
        FScreens.settle();
        JsonObject sub = state().getAsJsonArray("eInvoiceSubscriptions").get(0).getAsJsonObject();
        assertEquals("EB-001", sub.get("eInvoiceBankID").getAsString());
        assertEquals("C-77123", sub.get("userReference").getAsString());
    }

    @Test
    public void aStandingOrderIsCreatedAfterTheReviewAndTheTokenChallenge() throws Exception {
        bank().addProperty("scaThreshold", 10);
        JSONObject minDate = new JSONObject().put("paymentType", "INTERNAL_PAYMENT").put("minPaymentDate", java.time.LocalDate.now().plusDays(1));
        Activity review = form("40", 3, minDate);
        assertTrue(FScreens.texts(review), FScreens.texts(review).contains("40,00"));
        review.findViewById(R.id.buttonPay).performClick();
        FScreens.settle();
        enterPin(FScreens.next(), PIN, review);
        // the token's challenge in the screen's own bottom sheet, confirmed
        review.findViewById(R.id.confirmButton).performClick();
        FScreens.settle();
        assertTrue(FScreens.next() instanceof com.galdalor.model.view.widget.payments.standingorder.StandingOrderActivity);
        Activity list = FScreens.open(main, "bb.action.payment-landing.selected-standing-order",
                new JSONObject().put("product_object", FScreens.PERSONAL));
        assertTrue(FScreens.texts(list), FScreens.texts(list).contains("40,00"));
        JsonObject created = null;
        for (JsonElement e : state().getAsJsonArray("standingOrders")) {
            created = !"SO-0001".equals(e.getAsJsonObject().get("id").getAsString()) ? e.getAsJsonObject() : created;
        }
        assertEquals("ACTIVE", created.get("bankStatus").getAsString());
    }

    @Test
    public void pastPaymentsAreNarrowedByTheChosenFilter() throws Exception {
        Activity past = FScreens.open(main, "bb.action.payment-landing.selected-past-payments", new JSONObject(FScreens.PERSONAL));
        assertTrue(FScreens.texts(past), FScreens.texts(past).contains("Elektro Energija d.o.o."));
        // the filter screen opens from the list's filter icon; Amount, from 100, Apply; then the filter screen's Apply
        EventHelper.publish("bb.event.past.payment.info.menu");
        FScreens.settle();
        Activity filter = FScreens.next();
        FScreens.click(filter, filter.getString(R.string.past_payment_filter_main_amount_subtitle));
        Activity amount = FScreens.next();
        // both fields start at 0,00: From 100, To cleared (no upper bound), which enables Apply
        ((com.galdalor.model.view.custom.inputfield.InputField) amount.findViewById(R.id.amountFrom)).setText("100");
        ((com.galdalor.model.view.custom.inputfield.InputField) amount.findViewById(R.id.amountTo)).setText("");
        assertTrue(((com.galdalor.model.view.custom.CustomButton) amount.findViewById(R.id.btnApplyFilter)).isStateEnabled());
        amount.findViewById(R.id.btnApplyFilter).performClick();
        FScreens.settle();
        filter.findViewById(R.id.btnApplyFilter).performClick();
        FScreens.settle();
        String t = FScreens.texts(past);
        assertTrue(t, t.contains("Stanovanjsko podjetje d.o.o."));
        assertFalse(t, t.contains("Elektro Energija d.o.o."));
    }

    @Test
    public void theConverterComputesTheAmountAtTheBanksRate() {
        Activity exchange = FScreens.open(main, "bb.action.exchange.rate.open", null);
        com.galdalor.model.view.custom.inputfield.InputField from = exchange.findViewById(R.id.inputValueFrom);
        from.requestFocus();
        from.setText("100");
        FScreens.settle();
        com.galdalor.model.view.custom.inputfield.InputField to = exchange.findViewById(R.id.inputValueTo);
        assertEquals(FScreens.texts(exchange), "106,70", to.getText().toString());
    }

    @Test
    public void aNewStandingOrderEndsOnTheListOfItsAccount() {
        FScreens.paymentsTab(main);
        FScreens.click(main, main.getString(R.string.standing_order));
        FScreens.click(FScreens.next(), "Personal account");
        Activity list = FScreens.next();
        FScreens.menu(list, R.string.standing_order_new_standing_order);
        Activity form = form(FScreens.next(), FScreens.HOUSEHOLD_IBAN, "40");
        form.findViewById(R.id.paymentOrderNext).performClick();
        FScreens.settle();
        FScreens.next().findViewById(R.id.buttonPay).performClick();
        FScreens.settle();
        String t = FScreens.texts(FScreens.next());
        assertTrue(t, t.contains("40,00") && t.contains("100,00"));
    }

    @Test
    public void theBankReceivesThePickedReferenceModelAndTheReviewShowsItsCaptions() throws Exception {
        Activity form = newPaymentForm("SI56029002222223349", "5");
        android.widget.Spinner models = form.findViewById(R.id.paymentOrderReferenceModel);
        assertEquals(form.getString(R.string.payment_reference_rf), models.getAdapter().getItem(1));
        models.setSelection(1);
        FScreens.type(form, R.id.paymentOrderCreditorName, "Elektro Energija d.o.o.");
        FScreens.type(form, R.id.paymentOrderReference, "25123");
        form.findViewById(R.id.paymentOrderNext).performClick();
        FScreens.settle();
        Activity review = FScreens.next();
        JsonArray orders = state().getAsJsonArray("paymentOrders");
        assertEquals("RF", orders.get(orders.size() - 1).getAsJsonObject().getAsJsonObject("additions").get("creditorReferenceModel").getAsString());
        String t = FScreens.texts(review);
        for (int caption : new int[]{R.string.payment_amount, R.string.payment_detail_fees_label, R.string.payment_detail_creditor_name,
                R.string.payment_detail_creditor_account, R.string.payment_detail_debtor_account_label, R.string.payment_order_cancel}) {
            assertTrue(t, t.contains(review.getString(caption)));
        }
    }

    @Test
    public void anExecutedPaymentsDetailsShowItExecuted() {
        Activity form = newPaymentForm("SI56029002222223349", "5");
        FScreens.type(form, R.id.paymentOrderCreditorName, "Janez Kranjc");
        form.findViewById(R.id.paymentOrderNext).performClick();
        FScreens.settle();
        FScreens.next().findViewById(R.id.buttonPay).performClick();
        FScreens.settle();
        Activity home = FScreens.next();
        FScreens.click(home, home.getString(R.string.past_payments));
        FScreens.click(FScreens.next(), "Personal account");
        Activity past = FScreens.next();
        FScreens.click(past, "Janez Kranjc");
        String t = FScreens.texts(FScreens.next());
        assertTrue(t, t.contains(main.getString(R.string.payment_status_executed)));
    }

    @Test
    public void theRejectFormAsksForTheReasonAndOffersToReject() {
        FScreens.paymentsTab(main);
        FScreens.click(main, main.getString(R.string.e_invoices));
        FScreens.click(FScreens.next(), "Personal account");
        FScreens.click(FScreens.next(), "Elektro Energija d.o.o.");
        Activity details = FScreens.next();
        FScreens.menu(details, R.string.open_e_invoices_details_reject);
        Activity reject = FScreens.next();
        assertEquals(reject.getString(R.string.payment_detail_rejection_reason_label),
                String.valueOf(((TextView) reject.findViewById(R.id.rejectionReasonCell)).getHint()));
        assertTrue(FScreens.texts(reject), FScreens.texts(reject).contains(reject.getString(R.string.open_e_invoices_details_reject)));
    }

    // ------------------------------------------------------------------ helpers

    /** On the Payments tab: New payment, to the IBAN with the amount, Next (a SEPA recipient: the UPN order): the order form. */
    private Activity newPaymentForm(String iban, String amount) {
        FScreens.paymentsTab(main);
        FScreens.click(main, main.getString(R.string.new_payment));
        return form(FScreens.next(), iban, amount);
    }

    /** The new payment screen filled with the recipient's IBAN and the amount, Next (a SEPA payment: UPN): the order form. */
    private static Activity form(Activity payment, String iban, String amount) {
        FScreens.type(payment, R.id.inputPaymentTo, iban);
        ((com.galdalor.model.view.custom.inputfield.InputField) payment.findViewById(R.id.inputValue)).setText(amount);
        payment.findViewById(R.id.buttonReview).performClick();
        FScreens.settle();
        if (ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            FScreens.confirmDialog();
        }
        return FScreens.next();
    }

    /** The order form filled as the user does (to the household account), Next: the review screen. */
    private Activity review(String amount) throws Exception {
        return form(amount, 0, new JSONObject().put("paymentType", "INTERNAL_PAYMENT"));
    }

    /** The order form (0: a payment, 3: a standing order) with the server's payment type, filled; Next. */
    private Activity form(String amount, int type, JSONObject paymentType) throws Exception {
        JSONObject request = new JSONObject().put("creditorAccount", FScreens.HOUSEHOLD_IBAN).put("amount", amount)
                .put("currency", new JSONObject().put("code", "EUR"));
        JSONObject event = new JSONObject().put("paymentRequest", request.toString())
                .put("paymentResponse", paymentType.toString())
                .put("paymentType", type).put("productFrom", new JSONObject(FScreens.PERSONAL));
        Activity form = FScreens.open(main, "bb.action.payments.open-internal-payment", event);
        FScreens.type(form, R.id.paymentOrderCreditorName, "Ana Novak");
        FScreens.type(form, R.id.paymentOrderAmount, amount);
        form.findViewById(R.id.paymentOrderNext).performClick();
        FScreens.settle();
        return FScreens.next();
    }

    /** The e-invoice's details, opened from the account's e-invoice list. */
    private Activity eInvoiceDetails(String creditor) throws Exception {
        Activity invoices = FScreens.open(main, "bb.action.payment-landing.selected-e-invoices", new JSONObject().put("product", FScreens.PERSONAL));
        FScreens.click(invoices, creditor);
        return FScreens.next();
    }

    /**
     * Types the PIN on the PIN screen, which closes; as Android does, the screen under it comes back
     * (restarted, resumed) before the bank's answer arrives.
     */
    private static void enterPin(Activity pinScreen, String pin, Activity under) {
        ((TextView) pinScreen.findViewById(R.id.textInputEditText)).setText(pin);
        ReflectionHelpers.callInstanceMethod(Activity.class, under, "performRestart", from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(Activity.class, under, "performResume", from(boolean.class, false), from(String.class, "back"));
        FScreens.settle();
        assertTrue("the PIN screen closes", pinScreen.isFinishing());
        AppTestSupport.toBackground(under);
    }

    private static String dialogTexts() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", d != null && d.isShowing());
        StringBuilder b = new StringBuilder();
        collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(android.view.View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The bank server's state (the stand-in's collections), e.g. to let payments need SCA. */
    private static JsonObject state() throws Exception {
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
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("the bank has no " + collection + " " + id);
    }

    /** The account's booked balance as the app's product summary client reads it. */
    private static BigDecimal balance(String id) {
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
        FScreens.settle();
        assertTrue(String.valueOf(out.get()), out.get() instanceof List);
        for (Object p : (List<?>) out.get()) {
            JsonObject j = new Gson().toJsonTree(p).getAsJsonObject();
            if (id.equals(j.get("id").getAsString())) {
                return j.get("bookedBalance").getAsBigDecimal();
            }
        }
        throw new AssertionError("no product " + id);
    }
}
