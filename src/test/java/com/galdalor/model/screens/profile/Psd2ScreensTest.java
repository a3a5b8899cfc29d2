/*
 * Tests the PSD2 screens end to end under Robolectric, checking results both on screen and by
 * reading the bank's own records. setUp widens one permissions list in the bank seed and then
 * starts signed in on the main screen, which is kept in the shared main field. The tests walk the
 * screens by taps through ProfileTaps and read outcomes back through the app's signed-in session.
 * The link tests go through fromLink, which opens the deep link, signs in again with the PIN,
 * picks the profile and returns the request's page.
 */
package com.galdalor.model.screens.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.client.consentclient.ConsentClient;
import com.galdalor.model.client.consentclient.ConsentItemListener;
import com.galdalor.model.client.consentclient.model.ConsentItem;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.psd2.Psd2ErrorActivity;
import com.galdalor.model.view.psd2.Psd2SuccessActivity;
import com.galdalor.android.utils.net.response.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** PSD2: access to accounts, consent details and revoke, the TPP redirect link through sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Psd2ScreensTest {

    /**
     * Root of the bank's consent API; the tests append a v2 resource path to it, as in CONSENT +
     * "/v2/consents".
     */
    private static final String CONSENT = "/api/consent-presentation-service/client-api";

    private Activity main;

    @Before
    public void setUp() {
        // This must run before start(), which reads the seed property; seed throws if the searched
        // text is gone from seed.json, so a seed edit fails here rather than leaving the list
        // unchanged.
        ProfileTaps.seed("\"ReadBalances\"], \"additions\": {}", "\"ReadBalances\", \"ReadTransactionsDetail\"], \"additions\": {}");
        main = ProfileTaps.start();
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so a failed test still leaves the next one a bank
        // server started from the seed.
        ProfileTaps.stop();
    }

    /** Profile menu, privacy and security, access to accounts. */
    private Activity accessToAccounts() {
        // profileMenu returns the activity the toolbar user icon starts, and each tap returns the
        // next activity the app starts.
        Activity privacy = ProfileTaps.tap(ProfileTaps.profileMenu(main), main.getString(R.string.private_banker_privacy_and_security));
        return ProfileTaps.tap(privacy, main.getString(R.string.privacy_access_to_accounts));
    }

    @Test
    public void accessToAccountsListsTheThirdParties() {
        Activity list = accessToAccounts();
        // texts joins every shown text with newlines, so contains can match a name wherever it
        // appears on the page.
        assertTrue(ProfileTaps.texts(list).contains("BudgetBuddy"));
    }

    @Test
    public void revokedConsentIsRevokedAtTheBank() {
        Activity details = ProfileTaps.tap(accessToAccounts(), "BudgetBuddy");
        ProfileTaps.png(details, "consent-details");
        assertTrue(ProfileTaps.texts(details).contains(main.getString(R.string.consent_confirmation_date)));
        // toolbarItem waits until the page has added the item with this title before performing
        // it, and the item opens the confirmation dialog pressed next.
        ProfileTaps.toolbarItem(details, main.getString(R.string.payment_overview_delete_icon));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProfileTaps.settle();
        final String[] status = {null};
        // The status is read back by id through the consent client rather than from the screen, so
        // the assertion checks what the bank stored.
        Backbase.getInstance().getClient(ConsentClient.class).loadConsentById("cons-0001", new ConsentItemListener() {
            @Override
            public void onSuccess(ConsentItem consentItem) {
                status[0] = consentItem.getStatus();
            }

            @Override
            public void onError(Response error) {
                status[0] = "error " + error.getResponseCode();
            }
        });
        // settle waits a fixed time rather than for the callback; if no reply comes within it,
        // status stays null and the assertEquals fails.
        ProfileTaps.settle();
        assertEquals("REVOKED", status[0]);
    }

    /**
     * The third party's link, "Log in", the sign-in's PIN and the profile the user acts for: the request's page.
     * The app goes on to the PIN 30 s after the last sign-in, by its own timer: the test moves the main looper's clock on.
     */
    private Activity fromLink(String link) {
        // setPackage limits link resolution to this app, and resolveActivity finds its activity
        // for the link; target is null if none matches, and the next line then throws.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // setClassName makes the intent explicit so run launches that activity directly.
        Activity redirect = ProfileTaps.run(view.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name));
        ProfileTaps.png(redirect, "psd2-redirect");
        redirect.findViewById(R.id.btnPsd2RedirectToLogin).performClick();
        Activity signIn = ProfileTaps.next();
        // Moving the looper clock 30 s fires the app's own timer, which brings up the PIN field
        // this wait looks for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppTestSupport.waitFor("the PIN field", () -> signIn.findViewById(R.id.textInputEditText) != null
                && signIn.findViewById(R.id.textInputEditText).isShown());
        ((EditText) signIn.findViewById(R.id.textInputEditText)).setText("1357");
        Activity profiles = ProfileTaps.next();
        ProfileTaps.png(profiles, "psd2-context");
        return ProfileTaps.tap(profiles, "Ana Novak");
    }

    @Test
    public void consentRequestFromTheLinkIsApprovedAtTheBankForThePickedAccount() {
        Activity consent = fromLink("psd2://consent?consentId=creq-0001");
        ProfileTaps.waitForText(consent, "SpendWise");
        ProfileTaps.png(consent, "psd2-consent");
        assertTrue(ProfileTaps.texts(consent).contains(main.getString(R.string.consent_permission)));
        // Another account picked in "Select accounts": the consent is given for it alone.
        Activity select = ProfileTaps.tap(consent, main.getString(R.string.nlb_psd2_select_account_title));
        ProfileTaps.waitForText(select, "Household account");
        ProfileTaps.png(select, "psd2-select-account");
        consent = ProfileTaps.tap(select, "Household account");
        ProfileTaps.waitForText(consent, "SpendWise");
        ProfileTaps.png(consent, "psd2-consent-picked");
        consent.findViewById(R.id.btnSignApproval).performClick();
        ProfileTaps.settle();
        assertEquals(Psd2SuccessActivity.class, ProfileTaps.next().getClass());
        assertTrue(ProfileTaps.bank(CONSENT + "/v2/consent-requests/creq-0001").contains("APPROVED"));
        // Spaces are removed so the JSON fragments below match regardless of the reply's spacing.
        String given = ProfileTaps.bank(CONSENT + "/v2/consents").replace(" ", "");
        // Cutting at the third party's name makes the checks look only at that consent's entry and
        // what follows; indexOf returning -1 would make substring throw.
        given = given.substring(given.indexOf("SpendWise"));
        // Passing given as the message prints the consent JSON when the check fails.
        assertTrue(given, given.contains("\"accounts\":[{\"id\":\"acc-1002\"") && given.contains("\"numberOfAccounts\":1"));
    }

    /** A reject the bank refuses (the request expired meanwhile) leaves the approve button usable. */
    @Test
    public void aRefusedRejectLeavesApproveUsable() {
        Activity consent = fromLink("psd2://consent?consentId=creq-0001");
        ProfileTaps.waitForText(consent, "SpendWise");
        // This edits the bank server's in-memory data directly after the page has loaded, so the
        // bank refuses the reject that follows.
        AppTestSupport.bank().getAsJsonArray("consentRequests").get(0).getAsJsonObject().addProperty("status", "EXPIRED");
        consent.findViewById(R.id.buttonReject).performClick();
        ProfileTaps.settle();
        // isLoading false means the approve button left its loading state after the refusal.
        assertFalse(((CustomButton) consent.findViewById(R.id.btnSignApproval)).isLoading());
    }

    @Test
    public void paymentRequestFromTheLinkIsApprovedAtTheBank() {
        Activity payment = fromLink("psd2://payment?paymentRequestId=preq-0001");
        ProfileTaps.waitForText(payment, "ShopPay");
        ProfileTaps.png(payment, "psd2-payment");
        // Next opens the review page as a separate activity, where the signing button lives.
        payment.findViewById(R.id.btnNext).performClick();
        Activity review = ProfileTaps.next();
        ProfileTaps.waitForText(review, "E-Shop d.o.o.");
        ProfileTaps.png(review, "psd2-payment-review");
        review.findViewById(R.id.btnSignApproval).performClick();
        ProfileTaps.settle();
        assertEquals(Psd2SuccessActivity.class, ProfileTaps.next().getClass());
        // The quotes around the status make this check stricter than a plain word match.
        assertTrue(ProfileTaps.bank(CONSENT + "/v2/payment-requests/preq-0001").contains("\"status\":\"ACCEPTED\""));
    }

    @Test
    public void paymentRequestFromTheLinkIsRejectedAtTheBank() {
        Activity payment = fromLink("psd2://payment?paymentRequestId=preq-0001");
        ProfileTaps.waitForText(payment, "ShopPay");
        payment.findViewById(R.id.buttonReject).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProfileTaps.settle();
        assertEquals(Psd2ErrorActivity.class, ProfileTaps.next().getClass());
        assertTrue(ProfileTaps.bank(CONSENT + "/v2/payment-requests/preq-0001").contains("REJECTED"));
    }
}
