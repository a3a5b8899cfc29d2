/*
 * Checks the sign-in rules of a soft token against a local BankServer that each test starts on a
 * free port and stops afterwards. A token identity generated from a serial number and an
 * activation code must produce the same seed and OTP that the server derives. Activation at the
 * server's token host must succeed with the right code and be refused with a wrong one. Repeated
 * wrong OTPs must lock the token, and a transaction link must yield the confirmation code the
 * server expects. Each test reaches the server only through the login and get helpers, over plain
 * HTTP.
 */
package com.galdalor.model.signin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.galdalor.model.util.crypto.biometric.BiometricManager;
import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.IdentityProvider;
import com.solrator.identityGuard.mobile.sdk.OfflineTransactionUrlParams;
import com.solrator.identityGuard.mobile.sdk.PlatformDelegate;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.solrator.identityGuard.mobile.sdk.TransactionProvider;
import com.solrator.identityGuard.mobile.sdk.TransactionResponse;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import bankserver.Auth;
import bankserver.BankServer;
import bankserver.TokenSeed;
import bankserver.TokenTransaction;

/** The rules sign-in rests on: the token's seed and OTP agree with the bank, and the bank locks a token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoftTokenRulesTest {

    /**
     * The token and the server both derive the seed from SERIAL and CODE, so any test that uses
     * other values expects the two sides to disagree.
     */
    private static final String SERIAL = "1234567890";
    private static final String CODE = "1234567890123456";
    private BankServer server;
    private String url;

    @Before
    public void setUp() {
        // Port 0 lets the server take any free port, and url is built from the port it reports.
        server = BankServer.start(0);
        url = "http://127.0.0.1:" + server.port();
        // The SDK's platform delegate and token manager factory get the application context before
        // any Identity or TransactionProvider is created; the scheme, id and version are set on
        // the same delegate.
        PlatformDelegate.initialize(ApplicationProvider.getApplicationContext());
        ThirdPartyTokenManagerFactory.setContext(ApplicationProvider.getApplicationContext());
        PlatformDelegate.setApplicationScheme("etrust");
        PlatformDelegate.setApplicationId("com.example.mobilebank");
        PlatformDelegate.setApplicationVersion("8.1.9");
    }

    @After
    public void tearDown() {
        // Each test gets a new server instance, so lockout counts and enrolments from one test do
        // not carry into the next.
        server.stop();
    }

    @Test
    public void activationSeedMatchesTheBanksAndItsOtpIsAccepted() throws Exception {
        // The serial and code are passed here in dashed groups, and the next assertion requires
        // the resulting seed to equal the one derived from the plain SERIAL and CODE constants.
        Identity id = IdentityProvider.generate("dev-1", "12345-67890", "1234-5678-9012-3456",
                new com.solrator.identityGuard.mobile.sdk.MobileSecurityPolicy());
        assertArrayEquals(TokenSeed.derive(SERIAL, CODE), id.getSeed());
        // Both OTPs are computed for the same instant, so a time-step boundary between the two
        // calls cannot make them differ.
        long now = System.currentTimeMillis();
        assertEquals(Auth.otp(TokenSeed.derive(SERIAL, CODE), now), id.getOTP(now));
        // the token enrols at the bank's token host
        id.setSerialNumber(SERIAL);
        // The provider targets the server's /igst path; register must return true, and only then
        // does a login with the token's current OTP get 200.
        TransactionProvider tp = new TransactionProvider(url + "/igst");
        tp.setContext(ApplicationProvider.getApplicationContext());
        assertTrue(tp.register(null, "dev-1", false, true, true, true, id));
        assertEquals(200, login(id.getOTP()));
    }

    @Test
    public void aWrongActivationCodeIsRefusedByTheBank() throws Exception {
        // The activation code differs from CODE, so the seed the token holds is not the one the
        // bank derives.
        Identity id = IdentityProvider.generate("dev-1", SERIAL, "6543210987654321",
                new com.solrator.identityGuard.mobile.sdk.MobileSecurityPolicy());
        TransactionProvider tp = new TransactionProvider(url + "/igst");
        tp.setContext(ApplicationProvider.getApplicationContext());
        try {
            tp.register(null, "dev-1", false, true, true, true, id);
            // This AssertionError is not caught below, because the catch takes only the SDK's
            // exception, so a register call that returns normally fails the test.
            throw new AssertionError("activation with a wrong code succeeded");
        } catch (com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException expected) {
            // After the refused activation, the bank must still reject the token's OTP with 401.
            assertEquals(401, login(id.getOTP()));
        }
    }

    @Test
    public void theTokenIsLockedAfterTheAllowedWrongOtps() throws Exception {
        Identity id = IdentityProvider.generate("dev-1", SERIAL, CODE, new com.solrator.identityGuard.mobile.sdk.MobileSecurityPolicy());
        // The wrong OTP is the current one plus one, modulo a million, zero-padded to six digits:
        // 123456 becomes 123457 and 999999 becomes 000000, so it never equals the current code.
        String wrong = String.format("%06d", (Integer.parseInt(id.getOTP()) + 1) % 1_000_000);
        // Three wrong logins are made, and after each one the server must report 2, then 1, then 0
        // remaining attempts in its JSON.
        for (int left = 2; left >= 0; left--) {
            assertEquals(401, login(wrong));
            assertTrue(get("/api/auth/" + SERIAL + "/remaining-login-attempts").contains("\"remainingLoginAttempts\":" + left));
        }
        // Once the attempts run out, the endpoint reports LOCKED, and even the correct OTP then
        // gets 401.
        assertTrue(get("/api/auth/" + SERIAL + "/remaining-login-attempts").contains("LOCKED"));
        assertEquals(401, login(id.getOTP()));
    }

    @Test
    public void aPaymentTheBankSendsIsShownAndSignedWithTheCodeTheBankExpects() throws Exception {
        Identity id = IdentityProvider.generate("dev-1", SERIAL, CODE, new com.solrator.identityGuard.mobile.sdk.MobileSecurityPolicy());
        List<String[]> details = Arrays.asList(new String[]{"Amount", "75.00 EUR"}, new String[]{"To", "SI56 0200 0123 4567 859"});
        // The link carries the serial, the code, the transaction id, a title and the label-value
        // pairs, in the form the app receives as a launch URL.
        String link = TokenTransaction.challengeUrl(SERIAL, CODE, "PO-0003", "Payment", details);
        // The link is set as an Intent's data and parsed by the platform delegate; the cast
        // requires it to parse as offline-transaction parameters.
        Transaction txn = id.getOfflineTransactionFromUrlParams(
                (OfflineTransactionUrlParams) PlatformDelegate.parseLaunchUrl(new Intent().setData(Uri.parse(link))));
        assertEquals("PO-0003", txn.getTransactionId());
        assertEquals("75.00 EUR", txn.getDetails()[0].getValue());
        txn.setTransactionResponse(TransactionResponse.CONFIRM);
        String code = TransactionProvider.getConfirmationCode(id, txn);
        // The code must equal the server's OCRA value over the same inputs, and the next assertion
        // changes only the amount to 750.00 EUR and requires a different code.
        assertEquals(TokenTransaction.ocra(SERIAL, CODE, "PO-0003", details), code);
        assertNotEquals(TokenTransaction.ocra(SERIAL, CODE, "PO-0003", Arrays.asList(new String[]{"Amount", "750.00 EUR"},
                details.get(1))), code);
    }

    @Test
    public void aBiometricPromptWithNoButtonTextGetsCancel() {
        Application app = ApplicationProvider.getApplicationContext();
        // The manager is built with short strings and nulls; its prompt's negative button text
        // must be the platform cancel string as the application resolves it.
        assertEquals(app.getString(android.R.string.cancel),
                new BiometricManager(app, "t", "s", "v", "d", null, false, null).getPromptInfo().getNegativeButtonText());
    }

    /**
     * Posts a form-encoded username and password to the login endpoint and returns only the HTTP
     * status, so the tests compare it against 200 or 401.
     */
    private int login(String otp) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/api/auth/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + SERIAL + "&password=" + otp).getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode returns 401 as a number instead of throwing, which getInputStream would
        // do for an error status.
        return c.getResponseCode();
    }

    /**
     * getInputStream throws on an error status, so get is used only on paths expected to answer
     * successfully.
     */
    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The delimiter \A matches only at the start of the input, so next() returns the whole
            // body as one string.
            return s.useDelimiter("\\A").next();
        }
    }
}
