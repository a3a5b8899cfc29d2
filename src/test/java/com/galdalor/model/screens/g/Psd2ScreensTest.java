package com.galdalor.model.screens.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.client.consentclient.ConsentClient;
import com.galdalor.model.client.consentclient.ConsentItemListener;
import com.galdalor.model.client.consentclient.model.ConsentItem;
import com.galdalor.model.view.activity.EnrollmentActivity;
import com.galdalor.android.utils.net.response.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** PSD2: access to accounts (job 71), consent details and revoke (72), the TPP redirect link (73). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Profile menu, privacy and security, access to accounts. */
    private Activity accessToAccounts() {
        Activity privacy = GScreens.tap(GScreens.profileMenu(main), main.getString(R.string.private_banker_privacy_and_security));
        return GScreens.tap(privacy, main.getString(R.string.privacy_access_to_accounts));
    }

    @Test
    public void accessToAccountsListsTheThirdParties() {
        Activity list = accessToAccounts();
        assertTrue(GScreens.texts(list).contains("BudgetBuddy"));
    }

    @Test
    public void revokedConsentIsRevokedAtTheBank() {
        Activity details = GScreens.tap(accessToAccounts(), "BudgetBuddy");
        GScreens.toolbarItem(details, main.getString(R.string.payment_overview_delete_icon));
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
    public void linkOpensTheRedirectScreenWhoseLoginKeepsTheRequest() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("psd2://consent?consentId=creq-0001"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        Activity redirect = GScreens.run(view.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name));
        GScreens.png(redirect, "psd2-redirect");
        assertEquals(main.getString(R.string.login), GScreens.texts(redirect));
        redirect.findViewById(R.id.btnPsd2RedirectToLogin).performClick();
        PersistentStorage storage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
        assertEquals("consent", storage.getStorageComponent().getItem("psd2Type"));
        assertEquals("creq-0001", storage.getStorageComponent().getItem("psd2Id"));
        assertEquals(EnrollmentActivity.class, AppTestSupport.followNextActivity(redirect).getClass());
    }
}
