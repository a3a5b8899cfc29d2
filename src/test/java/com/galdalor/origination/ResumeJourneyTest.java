/*
 * Starts a consumer loan from the More tab's offers, completes its first screen, leaves by the
 * back key, then reopens it from Applications in progress. The interaction id of the first launch
 * is compared with the resumed launch's, and the bank's record is read for the step it stands on.
 */
package com.galdalor.origination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.galdalor.androidretailoriginationloan.R;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanInitializationItem;
import com.galdalor.androidretailoriginationloan.presentation.main.LoanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A journey left midway is resumed from Applications in progress (More tab): the loan, started from its offer and
 * left by the back key after its household data, opens again on its offer step, in the same interaction at the bank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResumeJourneyTest {

    @Test
    public void aLoanLeftAfterItsFirstStepResumesThereFromApplicationsInProgress() {
        Origination.oneAccount("resume");
        Activity main = Origination.moreTab();
        Activity offers = Origination.tap(main, Origination.text(com.galdalor.model.R.string.more_widget_offers_title));
        Activity offer = Origination.tap(offers, Origination.text(com.galdalor.model.R.string.offers_consumer_loan_title));
        Origination.shown(offer, Origination.text(com.galdalor.model.R.string.offers_consumer_loan_button));
        offer.findViewById(com.galdalor.model.R.id.offer_button).performClick();
        LoanActivity loan = Origination.journey(LoanActivity.class);
        // The interaction id from the launch intent's loan_init_item, compared with the resumed
        // launch's below.
        String id = loan.getIntent().<LoanInitializationItem>getParcelableExtra("loan_init_item").getInteractionId();

        Origination.waitForDestination(loan, R.id.expressLoanFragment);
        Origination.pick(loan.findViewById(R.id.employment_status), 0);
        ViewGroup dependent = loan.findViewById(R.id.dependent_family_members_row);
        // The dependent family members row's option tagged "NO".
        Origination.press(dependent.findViewWithTag("NO"));
        Origination.press(loan.findViewById(R.id.agree_loan).findViewById(com.galdalor.androidretailoriginationcomponent.R.id.checkbox));
        Origination.tap(loan, R.id.primaryButton);
        Origination.waitForDestination(loan, R.id.detailsFragment);
        // left by the back key, then resumed from the More tab
        Activity processes = Origination.applicationsInProgress(main, "Consumer loan", loan, offer, offers);
        // applicationsInProgress pressed back on loan, offer and offers, in that order, before
        // typing the user id and tapping the Consumer loan row, so the first loan activity must be
        // finishing.
        assertTrue(loan.isFinishing());
        Origination.png(processes, "resume-applications-in-progress");
        // The processes screen and any others are passed over until a new LoanActivity is
        // followed.
        LoanActivity resumed = Origination.journey(LoanActivity.class);
        assertEquals("the same interaction", id, resumed.getIntent().<LoanInitializationItem>getParcelableExtra("loan_init_item").getInteractionId());
        Origination.waitForDestination(resumed, R.id.detailsFragment);
        Origination.png(resumed, "resume-loan-offer");
        // The bank's record stands on offer-loan, matching the details screen it reopened on.
        assertEquals("offer-loan", Origination.step(Origination.interaction(id)));
    }
}
