package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.galdalor.android.Backbase;
import com.galdalor.androidsavingsaccount.presentation.model.Document;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.client.passiveprocess.DemoDataProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldenex.androidtermdeposit.R;
import com.seldenex.androidtermdeposit.common.BaseFragment;
import com.seldenex.androidtermdeposit.data.network.model.TermDepositWithoutIdResponse;
import com.seldenex.androidtermdeposit.data.network.model.TermDepositWithoutIdResponseKtKt;
import com.seldenex.androidtermdeposit.domain.model.Account;
import com.seldenex.androidtermdeposit.presentation.model.InterestRates;
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel;
import com.seldenex.androidtermdeposit.presentation.screens.customer.CustomerDataOtdOtdViewModel;
import com.seldenex.androidtermdeposit.presentation.screens.customer.CustomerSubmitData;
import com.seldenex.androidtermdeposit.presentation.screens.payment.PaymentDataOtdOtdViewModel;
import com.seldenex.androidtermdeposit.presentation.screens.payment.PaymentSubmitData;
import com.seldenex.androidtermdeposit.presentation.screens.pdf.DocumentPdfOtdViewModel;
import com.seldenex.androidtermdeposit.presentation.screens.reviewsign.ReviewAndSignSubmitData;
import com.seldenex.androidtermdeposit.presentation.screens.reviewsign.ReviewSignFragmentDirections;
import com.seldenex.androidtermdeposit.presentation.screens.reviewsign.ReviewSignOtdOtdViewModel;
import com.seldenex.androidtermdeposit.presentation.screens.setup.SetupDepositOtdOtdViewModel;
import com.seldenex.androidtermdeposit.presentation.screens.setup.SetupSavingsSubmitData;
import com.seldenex.androidtermdeposit.presentation.screens.signing.SigningInfoOtdOtdViewModel;
import com.seldenex.androidtermdeposit.presentation.start.IRouterListener;
import com.seldenex.androidtermdeposit.presentation.start.TermDepositFlow;

import bankserver.Auth;
import bankserver.TokenSeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;

/**
 * Open a term deposit: employment status, amount and term (with the bank's rate for it), the account it is paid
 * from, signing info, reading and confirming the documents, signing, to the finalize screen; the bank opens the
 * deposit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TermDepositJourneyTest {

    @Test
    public void aTermDepositRunsToTheFinalizeScreenAndIsOpened() {
        AppTestSupport.start();
        Application app = AppTestSupport.app();
        Backbase.initialize(app, Backbase.CONFIG_FILE_ASSETS_PATH, false);
        String otp = Auth.otp(TokenSeed.derive("1234567890", "1234567890123456"), System.currentTimeMillis());
        String cookie = Origination.call("POST", Origination.SERVER + "/api/auth/login", "application/x-www-form-urlencoded",
                "username=1234567890&password=" + URLEncoder.encode(otp, StandardCharsets.UTF_8), null)[1];
        CookieManager.getInstance().setCookie(Origination.SERVER, cookie); // the session the app keeps after sign-in
        // as PassiveProcessHelper.getTermDeposit: no interaction yet, the body lists the employment statuses
        String started = Origination.call("GET", Origination.PASSIVE_BASE + "/client-api/v1/passive-process/term-deposit", null, null, cookie)[0];
        TermDepositModel model = TermDepositWithoutIdResponseKtKt.toPresentationModel(new Gson().fromJson(started, TermDepositWithoutIdResponse.class));
        assertEquals("customer-data-otd", model.getCurrentStepName());
        boolean[] closed = {false};
        IRouterListener listener = new IRouterListener() {
            public void onFlowFinished() { }
            public void onFlowClosed() { closed[0] = true; }
            public void onFlowError(Throwable e) { throw new AssertionError(e); }
        };
        TermDepositFlow.INSTANCE.initialize(app, new DemoDataProvider(app), listener, model, "term-deposit");
        Intent next = shadowOf(app).getNextStartedActivity();
        FragmentActivity activity = (FragmentActivity) AppTestSupport.launch(next);

        Origination.waitForDestination(activity, R.id.customerDataOtdFragment);
        vm(activity, CustomerDataOtdOtdViewModel.class).submitData("customer-data-otd", new CustomerSubmitData("EMPLOYED", true));
        Origination.waitForDestination(activity, R.id.setupDepositOtdFragment);
        String id = args(activity).getInteractionId();
        SetupDepositOtdOtdViewModel setup = vm(activity, SetupDepositOtdOtdViewModel.class);
        setup.getInterestRates(2000.0, 24, "EUR", false);
        AppTestSupport.waitFor("the bank's rate", () -> setup.getInterestRatesLiveData().getValue() != null);
        InterestRates rates = setup.getInterestRatesLiveData().getValue();
        assertEquals("FIX", rates.getInterestRates().get(0).getTypeOfIr());
        assertEquals(2.8, rates.getInterestRates().get(0).getValueOfInterestRate(), 0.001);
        setup.submitData("savings-setup-otd", new SetupSavingsSubmitData(2000, 24, "EUR", false, false));

        Origination.waitForDestination(activity, R.id.paymentDataOtdFragment);
        Account from = args(activity).getData().getProcessData().getAvailableAccounts().get(0);
        vm(activity, PaymentDataOtdOtdViewModel.class).submitData("payment-data-otd", new PaymentSubmitData(from, from));
        Origination.waitForDestination(activity, R.id.signingInfoOtdFragment);
        vm(activity, SigningInfoOtdOtdViewModel.class).submitData("signing-info-otd", Unit.INSTANCE);

        Origination.waitForDestination(activity, R.id.reviewSignOtdFragment);
        for (Document document : args(activity).getData().getReviewSignData().getDocuments()) {
            NavHostFragment.findNavController(Origination.current(activity))
                    .navigate(ReviewSignFragmentDirections.actionReviewSignFragmentToDocumentPdfFragment(document));
            Origination.waitForDestination(activity, R.id.documentPdfOtdFragment);
            vm(activity, DocumentPdfOtdViewModel.class).confirmDocument();
            Origination.waitForDestination(activity, R.id.reviewSignOtdFragment);
        }
        vm(activity, ReviewSignOtdOtdViewModel.class).submitData("review-and-sign-otd", new ReviewAndSignSubmitData(true));
        Origination.waitForDestination(activity, R.id.finalizeOtdFragment);
        assertTrue("the finalize screen shows the term: " + AppTestSupport.texts(activity), AppTestSupport.texts(activity).contains("24 months"));

        JsonObject interaction = Origination.interaction(id);
        assertEquals("finalize-otd", interaction.getAsJsonObject("step").get("name").getAsString());
        assertNotNull("the bank opened the deposit", interaction.getAsJsonObject("body").get("approvedProductId"));
        Origination.current(activity).requireView().findViewById(R.id.otdFinishButton).performClick();
        AppTestSupport.idle();
        assertTrue("finishing hands back to the app", closed[0]);
        assertTrue(activity.isFinishing());
        assertNull("the journey's Koin is stopped", GlobalContext.INSTANCE.getOrNull());
    }

    private static <T extends ViewModel> T vm(FragmentActivity activity, Class<T> type) {
        Fragment screen = Origination.current(activity);
        return new ViewModelProvider(screen.getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(type);
    }

    private static TermDepositModel args(FragmentActivity activity) {
        return Origination.current(activity).requireArguments().getParcelable(BaseFragment.TERM_DEPOSIT_ARGS_DATA);
    }
}
