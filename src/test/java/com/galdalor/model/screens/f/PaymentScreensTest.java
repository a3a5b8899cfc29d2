package com.galdalor.model.screens.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.galdalor.model.client.generic.ItemListener;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.standingorder.StandingOrderClient;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.android.utils.net.response.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Payment screens (views.md jobs 30-43), each opened from the signed-in main screen the way the
 * app opens it (its navigation event and payload) and showing what the bank server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {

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
    public void paymentsTabOffersTheLists() {
        // The Payments tab renders inside the main screen (no activity is started); the main screen
        // publishes its tabs' events with the experience as origin.
        com.galdalor.model.util.EventHelper.publishNavigationEvent("bb.action.payments.open",
                Backbase.getInstance().getCurrentModel().getExperience().getId(), null);
        FScreens.settle();
        String t = FScreens.texts(main);
        assertTrue(t, t.contains(main.getString(R.string.standing_order)));
        assertTrue(t, t.contains(main.getString(R.string.past_payments)));
    }

    @Test
    public void newPaymentOffersTheServersCurrencies() {
        Activity payment = FScreens.open(main, "bb.action.payment-landing.selected-new-payment", new JSONObject());
        String t = FScreens.texts(payment);
        assertTrue(t, t.contains("EUR"));
    }

    @Test
    public void filledOrderFormGoesToTheReviewWithTheAmount() throws Exception {
        JSONObject request = new JSONObject().put("creditorAccount", FScreens.HOUSEHOLD_IBAN).put("amount", 25)
                .put("currency", new JSONObject().put("code", "EUR"));
        JSONObject event = new JSONObject().put("paymentRequest", request.toString())
                .put("paymentResponse", new JSONObject().put("paymentType", "INTERNAL").toString())
                .put("paymentType", 0).put("productFrom", new JSONObject(FScreens.PERSONAL));
        Activity form = FScreens.open(main, "bb.action.payments.open-internal-payment", event);
        FScreens.type(form, R.id.paymentOrderCreditorName, "Ana Novak");
        FScreens.type(form, R.id.paymentOrderAmount, "25");
        form.findViewById(R.id.paymentOrderNext).performClick();
        FScreens.settle();
        String t = FScreens.texts(FScreens.next());
        assertTrue(t, t.contains("25"));
        assertTrue(t, t.contains("Ana Novak"));
    }

    @Test
    public void standingOrdersOfTheAccountAreListedAndOneCanBeCancelled() throws Exception {
        Activity list = FScreens.open(main, "bb.action.payment-landing.selected-standing-order",
                new JSONObject().put("product_object", FScreens.PERSONAL));
        assertTrue(FScreens.texts(list), FScreens.texts(list).contains("Ana Novak"));

        PaymentItem order = new PaymentItem();
        order.setId("SO-0001");
        order.setStatus("ACCEPTED");
        FScreens.open(list, "bb.event.contacts.payment.details.open",
                new FormatterJSON(new NavigationPaymentDetails(order, 3)).formatterJSONObject());
        com.galdalor.model.util.EventHelper.publish("bb.event.contacts.payment.details.delete.menu");
        FScreens.settle();
        FScreens.confirmDialog();

        final String[] status = new String[1];
        Backbase.getInstance().getClient(StandingOrderClient.class).getPaymentById("SO-0001", null, new ItemListener<PaymentItem>() {
            @Override
            public void onSuccess(PaymentItem item) {
                status[0] = item.getStatus();
            }

            @Override
            public void onError(Response response) {
                status[0] = response.getErrorMessage();
            }
        });
        FScreens.settle();
        assertEquals("CANCELLED", status[0]);
    }

    @Test
    public void pastPaymentsOfTheAccountShowTheirRecipients() throws Exception {
        Activity past = FScreens.open(main, "bb.action.payment-landing.selected-past-payments", new JSONObject(FScreens.PERSONAL));
        assertTrue(FScreens.texts(past), FScreens.texts(past).contains("Elektro Energija d.o.o."));
    }

    @Test
    public void upcomingPaymentsOfTheAccountShowTheirRecipients() throws Exception {
        Activity upcoming = FScreens.open(main, "bb.action.payment-landing.selected-upcoming-payments", new JSONObject(FScreens.PERSONAL));
        assertTrue(FScreens.texts(upcoming), FScreens.texts(upcoming).contains("Marko Horvat"));
    }

    @Test
    public void eInvoicesOfTheAccountAreListed() throws Exception {
        Activity invoices = FScreens.open(main, "bb.action.payment-landing.selected-e-invoices",
                new JSONObject().put("product", FScreens.PERSONAL));
        assertTrue(FScreens.texts(invoices), FScreens.texts(invoices).contains("Komunala Ljubljana"));
    }

    @Test
    public void subscribingStartsWithTheBanksIssuers() throws Exception {
        Activity issuers = FScreens.open(main, "bb.action.select.edocument.main.subscribe.select.issuer",
                new JSONObject().put("product", FScreens.PERSONAL).put("isSubscribe", true).toString());
        assertTrue(FScreens.texts(issuers), FScreens.texts(issuers).contains("Elektro Energija d.o.o."));
    }

    @Test
    public void exchangeShowsTheRatesOfTheBank() {
        Activity exchange = FScreens.open(main, "bb.action.exchange.rate.open", null);
        String t = FScreens.texts(exchange);
        assertTrue(t, t.contains("USD"));
        assertTrue(t, t.contains("CHF"));
    }
}
