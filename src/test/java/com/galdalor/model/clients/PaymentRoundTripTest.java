/*
 * Runs one payment end to end through the clients registered with Backbase: sign in with the SDK's
 * login request, read the booked balance, validate and then create a payment order, and read the
 * balance and transactions again. Each client call is asynchronous; its listener stores the result
 * or the error in an AtomicReference and AppTestSupport.waitFor polls until one is set. The order
 * of steps is fixed: validation yields the order id that creation needs and the total the balance
 * check subtracts, and the sign-in comes first so the later calls run in a signed-in session.
 */
package com.galdalor.model.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.transactions.TransactionsListener;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.core.networking.login.ApiLoginRequest;
import com.galdalor.android.utils.net.SimpleServerRequestWorker;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.client.payment.CreatePaymentListener;
import com.galdalor.model.client.payment.PaymentClient;
import com.galdalor.model.client.payment.ValidatePaymentListener;
import com.galdalor.model.client.payment.domen.CreatePaymentResponse;
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;
import com.galdalor.model.client.payment.domen.InitiatePaymentResponse;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.client.products.listener.ProductsListener;
import com.galdalor.model.client.transaction.TransactionsClientExtended;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import bankserver.Auth;
import bankserver.TokenSeed;

/**
 * Clients round trip through the app's own registration (the Application's ClientsManager) and
 * NetworkConnector against the bank server stand-in: sign in with the OTP login the SDK posts,
 * pay 12.34 EUR from the current account with the registered PaymentClient, then the registered
 * product summary client shows the balance lowered by the validated total (amount and fee) and the transactions client lists the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRoundTripTest {

    /**
     * Login serial and code: together they derive the token seed for the one-time password, and
     * the serial is also the first credential of the login.
     */
    private static final String SERIAL = "1234567890";
    private static final String CODE = "1234567890123456";
    /**
     * Arrangement id of the current account the payment is taken from and whose balance and
     * transactions are read.
     */
    private static final String ACCOUNT = "acc-1001";

    private Backbase backbase;

    @Before
    public void setUp() {
        AppTestSupport.start();
        backbase = Backbase.getInstance();
        // Fails early if the Application did not set up the Backbase instance every client below
        // is fetched from.
        assertNotNull("the Application initialises Backbase", backbase);
    }

    @Test
    public void paymentLowersTheBalanceAndShowsAsTransaction() {
        signIn();
        // Read after sign-in; the final balance must equal this minus the validated total.
        BigDecimal before = balance();

        // Built from JSON so Gson fills the nested request objects in one step; the execution date
        // is today's LocalDate text, in yyyy-MM-dd form.
        InitiatePaymentRequest order = new Gson().fromJson("{\"originatorAccount\":{\"arrangementId\":\"" + ACCOUNT + "\"},"
                + "\"paymentType\":\"SEPA_CREDIT_TRANSFER\",\"paymentMode\":\"SINGLE\",\"requestedExecutionDate\":\"" + java.time.LocalDate.now() + "\","
                + "\"transferTransactionInformation\":{\"instructedAmount\":{\"amount\":\"12.34\",\"currencyCode\":\"EUR\"},"
                + "\"counterparty\":{\"name\":\"Marko Horvat\",\"role\":\"CREDITOR\"},"
                + "\"counterpartyAccount\":{\"identification\":{\"identification\":\"SI56020001234567859\",\"schemeName\":\"IBAN\"}},"
                + "\"remittanceInformation\":\"Round trip\"}}", InitiatePaymentRequest.class);
        PaymentClient payments = backbase.getClient(PaymentClient.class);
        AtomicReference<Object> validated = new AtomicReference<>();
        // Both listener paths set the same reference, so the wait ends on success or error; the
        // instanceof check below tells them apart and prints the error response in its message.
        payments.validatePaymentItem(order, new ValidatePaymentListener() {
            @Override
            public void onSuccess(InitiatePaymentResponse response) {
                validated.set(response);
            }

            @Override
            public void onError(Response response) {
                validated.set(response);
            }
        });
        AppTestSupport.waitFor("the validation", () -> validated.get() != null);
        assertTrue("validated: " + validated.get(), validated.get() instanceof InitiatePaymentResponse);
        // The payment order id from the validation names the order that createPaymentOrder
        // confirms below.
        String orderId = ((InitiatePaymentResponse) validated.get()).getAdditions().getPaymentOrderID();
        // The debit is the amount plus the bank's fee for the payment type, as the validation announces it.
        BigDecimal total = new BigDecimal(((InitiatePaymentResponse) validated.get()).getTotalAmount().getAmount());
        // The total must be at least the instructed 12.34; anything above it is the fee.
        assertTrue("total " + total, total.compareTo(new BigDecimal("12.34")) >= 0);

        AtomicReference<Object> created = new AtomicReference<>();
        payments.createPaymentOrder(orderId, new CreatePaymentListener() {
            @Override
            public void onSuccess(CreatePaymentResponse response) {
                created.set(response);
            }

            @Override
            public void onError(Response response) {
                created.set(response);
            }
        });
        AppTestSupport.waitFor("the payment order", () -> created.get() != null);
        assertTrue("created: " + created.get(), created.get() instanceof CreatePaymentResponse);

        // Both sides are scaled to two places before comparing, e.g. 1000.00 before and a total of
        // 12.84 must leave 987.16, however many places the read-back value had.
        assertEquals(before.subtract(total).setScale(2), balance().setScale(2));
        List<TransactionItem> transactions = transactions();
        // The payment counts as listed if a description is the remittance text or contains the
        // creditor's name; String.valueOf keeps a null description from throwing.
        assertTrue("the payment is listed", transactions.stream().anyMatch(t -> "Round trip".equals(t.getDescription())
                || String.valueOf(t.getDescription()).contains("Marko Horvat")));
    }

    /** Posts the OTP login as the SDK does (ApiLoginRequest through the NetworkConnector); the session cookie is stored. */
    private void signIn() {
        // The one-time password is computed from the seed derived from serial and code and the
        // current time in milliseconds.
        String otp = Auth.otp(TokenSeed.derive(SERIAL, CODE), System.currentTimeMillis());
        ApiLoginRequest login = new ApiLoginRequest();
        login.setConfiguration(backbase.getConfiguration());
        AtomicReference<Response> reply = new AtomicReference<>();
        // The reply is read right after execute with no wait, so the request must have completed
        // by the time execute returns.
        new SimpleServerRequestWorker(login.buildLoginConnection(SERIAL.toCharArray(), otp.toCharArray(), null, null, null, null),
                reply::set).execute();
        assertNotNull(reply.get());
        // The response body is the assertion message, shown when the code is not 200.
        assertEquals(reply.get().getStringResponse(), 200, reply.get().getResponseCode());
    }

    private BigDecimal balance() {
        AtomicReference<List<Product>> products = new AtomicReference<>();
        AtomicReference<Response> error = new AtomicReference<>();
        backbase.getClient(ProductSummaryClientExtended.class).getProducts(0, 0, new ProductsListener() {
            @Override
            public void onSuccess(List<Product> response) {
                products.set(response);
            }

            @Override
            public void onError(Response response) {
                error.set(response);
            }
        });
        // Waits for either outcome; the assertion then shows the error message when no product
        // list arrived.
        AppTestSupport.waitFor("the product summary", () -> products.get() != null || error.get() != null);
        assertNotNull("product summary: " + (error.get() == null ? "" : error.get().getErrorMessage()), products.get());
        // A Gson round trip turns the Product into a plain map so bookedBalance can be read by
        // name; when no product has the account's id the result is null.
        Map<String, Object> account = products.get().stream().filter(p -> ACCOUNT.equals(p.getId())).findFirst()
                .map(p -> new Gson().<Map<String, Object>>fromJson(new Gson().toJson(p), Map.class)).orElse(null);
        assertNotNull("the current account is listed", account);
        // String.valueOf accepts the value whether Gson read it into the map as a number (a Double
        // such as 987.16) or as a string.
        return new BigDecimal(String.valueOf(account.get("bookedBalance")));
    }

    private List<TransactionItem> transactions() {
        AtomicReference<List<TransactionItem>> items = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        // Asks for the first page, up to 20 transactions, of the current account; the new payment
        // must be among them.
        params.put("arrangementId", ACCOUNT);
        params.put("from", "0");
        params.put("size", "20");
        backbase.getClient(TransactionsClientExtended.class).getTransactions(params, true, new TransactionsListener() {
            @Override
            public void onSuccess(List<TransactionItem> transactions) {
                items.set(transactions);
            }

            @Override
            public void onError(Response response) {
                // An error throws from the listener instead of setting items.
                throw new AssertionError("transactions: " + response.getErrorMessage());
            }
        });
        AppTestSupport.waitFor("the transactions", () -> items.get() != null);
        return items.get();
    }
}
