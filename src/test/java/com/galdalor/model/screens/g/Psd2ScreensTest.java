package com.galdalor.model.screens.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.R;
import com.galdalor.model.client.consentclient.ConsentClient;
import com.galdalor.model.client.consentclient.ConsentItemListener;
import com.galdalor.model.client.consentclient.model.ConsentItem;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.psd2.Psd2Activity;
import com.galdalor.model.view.psd2.Psd2ConsentDetailsActivity;
import com.galdalor.model.view.psd2.Psd2PaymentDetailsActivity;
import com.galdalor.model.view.psd2.Psd2SuccessActivity;
import com.galdalor.android.utils.net.response.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** PSD2: access to accounts (job 71), consent details and revoke (72), the TPP redirect (73): consent and payment. */
@RunWith(RobolectricTestRunner.class)
public class Psd2ScreensTest {

    private Activity main;

    @Before
    public void setUp() {
        main = GScreens.start();
    }

    @After
    public void tearDown() {
        GScreens.stop();
    }

    @Test
    public void accessToAccountsListsTheThirdParties() {
        Activity list = GScreens.open(main, "bb.action.accestoaccounts.open", null);
        assertTrue(GScreens.texts(list).contains("BudgetBuddy"));
    }

    @Test
    public void revokedConsentIsRevokedAtTheBank() {
        Activity list = GScreens.open(main, "bb.action.accestoaccounts.open", null);
        GScreens.click(list, "BudgetBuddy");
        GScreens.next();
        EventHelper.publish("bb.event.consent.details.prepare.revoke");
        GScreens.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GScreens.settle();
        final String[] status = {null};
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
        GScreens.settle();
        assertEquals("REVOKED", status[0]);
    }

    @Test
    public void redirectedConsentRequestIsApprovedAfterSignIn() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("psd2://consent?consentId=creq-0001"));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Psd2Activity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity redirect = GScreens.run(link.setClassName(RuntimeEnvironment.getApplication(), Psd2Activity.class.getName()));
        redirect.findViewById(R.id.btnPsd2RedirectToLogin).performClick();
        PersistentStorage storage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
        assertEquals("consent", storage.getStorageComponent().getItem("psd2Type"));
        assertEquals("creq-0001", storage.getStorageComponent().getItem("psd2Id"));
        // After the sign-in the enrolment screen opens the details of the stored request (EnrollmentActivity.openDetailsActivity).
        Activity details = GScreens.run(new Intent(main, Psd2ConsentDetailsActivity.class));
        assertTrue(GScreens.texts(details).contains("SpendWise"));
        details.findViewById(R.id.btnSignApproval).performClick();
        GScreens.settle();
        assertEquals(Psd2SuccessActivity.class, GScreens.next().getClass());
        final String[] status = {null};
        Backbase.getInstance().getClient(ConsentClient.class).loadConsentDetailsById("creq-0001", new ConsentItemListener() {
            @Override
            public void onSuccess(ConsentItem consentItem) {
                status[0] = consentItem.getStatus();
            }

            @Override
            public void onError(Response error) {
                status[0] = "error " + error.getResponseCode();
            }
        });
        GScreens.settle();
        assertEquals("APPROVED", status[0]);
    }

    @Test
    public void redirectedPaymentRequestIsPaidAfterSignIn() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("psd2://payment?paymentRequestId=preq-0001"));
        Activity redirect = GScreens.run(link.setClassName(RuntimeEnvironment.getApplication(), Psd2Activity.class.getName()));
        redirect.findViewById(R.id.btnPsd2RedirectToLogin).performClick();
        // After the sign-in the enrolment screen opens the details of the stored request (EnrollmentActivity.openDetailsActivity).
        Activity details = GScreens.run(new Intent(main, Psd2PaymentDetailsActivity.class));
        assertTrue(GScreens.texts(details), GScreens.texts(details).contains("E-Shop d.o.o."));
        details.findViewById(R.id.btnNext).performClick();
        GScreens.settle();
        Activity review = GScreens.next();
        review.findViewById(R.id.btnSignApproval).performClick();
        GScreens.settle();
        assertEquals(Psd2SuccessActivity.class, GScreens.next().getClass());
        String request = GScreens.bank("/api/consent-presentation-service/client-api/v2/payment-requests/preq-0001").replace(" ", "");
        assertTrue(request, request.contains("\"status\":\"ACCEPTED\""));
    }
}
