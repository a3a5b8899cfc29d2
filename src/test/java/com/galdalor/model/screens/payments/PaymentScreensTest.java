/*
 * Drives the payment screens through PaymentTaps, starting from a signed-in main screen, and
 * checks that they show data the bank server holds. setUp gets a fresh main screen from
 * PaymentTaps.start, and tearDown stops the app. Taps go through click, menu or confirmDialog, and
 * each of these settles, so server replies land before PaymentTaps.next runs the activity the app
 * started. texts gathers every visible text, which each assertion searches and also prints as its
 * failure message.
 */
package com.galdalor.model.screens.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.galdalor.model.client.generic.ItemListener;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.standingorder.StandingOrderClient;
import com.galdalor.android.utils.net.response.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Payment screens, each reached by taps from the signed-in main screen and
 * showing what the bank server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {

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
    public void paymentsTabOffersTheLists() {
        // The Payments tab renders inside the main screen (no activity is started).
        PaymentTaps.paymentsTab(main);
        String t = PaymentTaps.texts(main);
        // Passing the collected texts as the message shows what the screen held when the assertion
        // fails.
        assertTrue(t, t.contains(main.getString(R.string.standing_order)));
        assertTrue(t, t.contains(main.getString(R.string.past_payments)));
    }

    @Test
    public void newPaymentOffersTheServersCurrencies() {
        Activity payment = PaymentTaps.landing(main, R.string.new_payment);
        String t = PaymentTaps.texts(payment);
        assertTrue(t, t.contains("EUR"));
    }

    @Test
    public void filledOrderFormGoesToTheReviewWithTheAmount() throws Exception {
        // newPaymentForm types the IBAN and amount, taps Review, confirms an AlertDialog if one is
        // showing, and returns the order form the app then started.
        Activity form = PaymentTaps.newPaymentForm(main, PaymentTaps.HOUSEHOLD_IBAN, "25");
        PaymentTaps.type(form, R.id.paymentOrderCreditorName, "Ana Novak");
        form.findViewById(R.id.paymentOrderNext).performClick();
        // settle lets the work of the Next tap finish, so next finds the review activity the app
        // started.
        PaymentTaps.settle();
        String t = PaymentTaps.texts(PaymentTaps.next());
        assertTrue(t, t.contains("25"));
        assertTrue(t, t.contains("Ana Novak"));
    }

    @Test
    public void standingOrdersOfTheAccountAreListedAndOneCanBeCancelled() throws Exception {
        Activity list = PaymentTaps.ofPersonalAccount(main, R.string.standing_order);
        assertTrue(PaymentTaps.texts(list), PaymentTaps.texts(list).contains("Ana Novak"));

        PaymentTaps.click(list, "Ana Novak");
        // Clicking the row started the order's detail activity; next runs it, its toolbar item
        // with the delete title is tapped, and confirmDialog presses the positive button of the
        // dialog shown last.
        PaymentTaps.menu(PaymentTaps.next(), R.string.payment_overview_delete_icon);
        PaymentTaps.confirmDialog();

        // The anonymous listener can capture only effectively final locals, so it writes into a
        // one-element array. The status is read from the client rather than the screen, so the
        // cancellation is checked at the server.
        final String[] status = new String[1];
        Backbase.getInstance().getClient(StandingOrderClient.class).getPaymentById("SO-0001", null, new ItemListener<PaymentItem>() {
            @Override
            public void onSuccess(PaymentItem item) {
                status[0] = item.getStatus();
            }

            @Override
            public void onError(Response response) {
                // On error the message fills the slot, so a failing assertEquals prints it rather
                // than null.
                status[0] = response.getErrorMessage();
            }
        });
        // The reply is delivered as main-looper work, and settle runs that work before the slot is
        // read.
        PaymentTaps.settle();
        assertEquals("CANCELLED", status[0]);
    }

    @Test
    public void pastPaymentsOfTheAccountShowTheirRecipients() throws Exception {
        Activity past = PaymentTaps.ofPersonalAccount(main, R.string.past_payments);
        assertTrue(PaymentTaps.texts(past), PaymentTaps.texts(past).contains("Elektro Energija d.o.o."));
    }

    @Test
    public void upcomingPaymentsOfTheAccountShowTheirRecipients() throws Exception {
        Activity upcoming = PaymentTaps.ofPersonalAccount(main, R.string.upcoming_payments);
        assertTrue(PaymentTaps.texts(upcoming), PaymentTaps.texts(upcoming).contains("Marko Horvat"));
    }

    @Test
    public void eInvoicesOfTheAccountAreListed() throws Exception {
        Activity invoices = PaymentTaps.ofPersonalAccount(main, R.string.e_invoices);
        assertTrue(PaymentTaps.texts(invoices), PaymentTaps.texts(invoices).contains("Komunala Ljubljana"));
    }

    @Test
    public void subscribingStartsWithTheBanksIssuers() throws Exception {
        PaymentTaps.menu(PaymentTaps.ofPersonalAccount(main, R.string.e_invoices), R.string.open_e_invoices_subscribe);
        Activity issuers = PaymentTaps.next();
        assertTrue(PaymentTaps.texts(issuers), PaymentTaps.texts(issuers).contains("Elektro Energija d.o.o."));
    }

    @Test
    public void exchangeShowsTheRatesOfTheBank() {
        // Exchange rates are reached from the Products tab: accountMenu opens the overflow of the
        // row showing the account name and picks the item from its pop-up menu.
        Activity exchange = PaymentTaps.accountMenu(main, "Personal account", R.string.open_exchange_rate);
        String t = PaymentTaps.texts(exchange);
        assertTrue(t, t.contains("USD"));
        assertTrue(t, t.contains("CHF"));
    }
}
