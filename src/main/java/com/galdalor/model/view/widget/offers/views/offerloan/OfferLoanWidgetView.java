/*
 * Shows one offer in a web view with an apply button and a not-interested button, and turns taps
 * on them into marketing trace events and navigation through the contract returned by
 * getContract(). setSelectedOffer runs first: a plain offer fills the page directly, while an
 * offer with an offer identifier asks the contract for a special offer. When that special offer
 * arrives in setSpecialOffer, it replaces the buttons and the HTML. Whether specialOffer is set
 * decides which fields each trace carries. Loan, savings and deposit flows go to the two process
 * helpers, which show and hide the shared progress card.
 */
package com.galdalor.model.view.widget.offers.views.offerloan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.cardview.widget.CardView;

import com.galdalor.model.R;
import com.galdalor.model.client.marketingService.model.MarketingTraceRequest;
import com.galdalor.model.client.offers.Offer;
import com.galdalor.model.client.offers.SpecialOffer;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.ResourcesUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.activeprocess.core.ActiveProcessHelper;
import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper;
import com.galdalor.model.view.widget.offers.views.BaseOfferWidgetView;
import com.galdalor.model.view.widget.offers.views.utils.OfferUtils;
import com.galdalor.model.view.widget.passiveprocess.PassiveProcessHelper;

import java.util.Calendar;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class OfferLoanWidgetView extends BaseOfferWidgetView implements View.OnClickListener {

    /**
     * Process ids compared with offer.getProcessId() in onOfferButtonClicked to choose which
     * helper flow the apply button starts.
     */
    private static final String LOAN_ID = "445";
    private static final String OSA_ID = "1337";
    private static final String OTD_ID = "1338";
    /**
     * Event type and action values written into the marketing trace requests.
     */
    private static final String BB_LANDING_PAGE = "bb_landing_page";
    private static final String NOT_INTERESTED = "not_interested";
    private static final String APPLY = "apply";

    private WebView offerContent;
    private CustomButton offerButton;

    private CustomButton offerNotInterestedButton;
    private Offer offer;
    final Context context;
    private final OfferLoanActivity activity;

    private SpecialOffer specialOffer;
    CardView containerProgress;
    private ActiveProcessHelper activeProcessHelper;
    private PassiveProcessHelper passiveProcessHelper;

    public OfferLoanWidgetView(Context context) {
        super(context);
        this.context = context;
        // The widget must be created with an OfferLoanActivity as its context; any other Context
        // makes this cast throw ClassCastException.
        this.activity = (OfferLoanActivity) context;
        // Both helpers drive the same progress card. containerProgress is assigned only in
        // initializeViews, so neither loader callback may run before the views are initialized.
        this.activeProcessHelper = new ActiveProcessHelper(context, new ILoaderHelper() {
            @Override
            public void hideLoader() {
                OfferLoanWidgetView.this.containerProgress.setVisibility(View.GONE);
            }

            @Override
            public void showLoader() {
                OfferLoanWidgetView.this.containerProgress.setVisibility(View.VISIBLE);
            }
        });
        this.passiveProcessHelper = new PassiveProcessHelper(context, new ILoaderHelper() {
            @Override
            public void hideLoader() {
                OfferLoanWidgetView.this.containerProgress.setVisibility(View.GONE);
            }

            @Override
            public void showLoader() {
                OfferLoanWidgetView.this.containerProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.offer_loan;
    }

    @Override
    public void initializeViews(View rootView) {
        offerContent = rootView.findViewById(R.id.offer_content);
        offerButton = rootView.findViewById(R.id.offer_button);
        offerNotInterestedButton = rootView.findViewById(R.id.offer_not_interested_button);
        offerButton.setOnClickListener(this);
        offerNotInterestedButton.setOnClickListener(this);
        containerProgress = rootView.findViewById(R.id.containerProgress);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // One listener is registered on both buttons, so it branches on the clicked view's id;
        // taps on any other view do nothing.
        final int viewId = v.getId();
        if (viewId == R.id.offer_button) {
                onOfferButtonClicked();
        } else if (viewId == R.id.offer_not_interested_button) {
                onNotInterestedButtonClicked();
        }
    }

    /**
     * Records a not-interested trace, then opens the page that the request holds as its
     * destination.
     */
    final void onNotInterestedButtonClicked() {
        MarketingTraceRequest marketingTraceRequest = new MarketingTraceRequest();

        // Plain offer with a process id and no special offer: the trace uses the process id as the
        // tracking id and the offer id as the destination page.
        if (this.offer != null && !StringUtils.isEmpty(this.offer.getProcessId()) && this.specialOffer == null) {
            marketingTraceRequest.setEventType(BB_LANDING_PAGE);
            marketingTraceRequest.setAction(NOT_INTERESTED);
            marketingTraceRequest.setTrackingId(offer.getProcessId());
            marketingTraceRequest.setDestinationPage(offer.getId());
            marketingTraceRequest.setTrackingCode(offer.getOfferIdentifier());
        } else if (offer != null && !StringUtils.isEmpty(offer.getOfferIdentifier()) && this.specialOffer != null) {
            marketingTraceRequest.setEventType(BB_LANDING_PAGE);
            marketingTraceRequest.setAction(NOT_INTERESTED);
            marketingTraceRequest.setTrackingId(this.specialOffer.getTrackingId());
            marketingTraceRequest.setDestinationPage(this.specialOffer.getButtonNotInterestedLink());
            marketingTraceRequest.setSourcePage(offer.getOfferIdentifier());
            marketingTraceRequest.setTrackingCode(offer.getOfferIdentifier());
        }
        // requireNonNull makes a null timestamp from the formatter throw NullPointerException
        // before anything is sent.
        marketingTraceRequest.setTimestamp(Objects.requireNonNull(DateDisplayFormatUtil.toTimestampValue(Calendar.getInstance().getTime())));
        getContract().sendTraceEvent(marketingTraceRequest);
        // The destination is read back from the request, so it is whichever page the matching
        // branch chose.
        getContract().openDestinationPage(marketingTraceRequest.getDestinationPage());
    }

    @Override
    public void setSelectedOffer(Offer offer) {
        this.offer = offer;
        CollapsingToolbarControllerUtil.setTitle(ResourcesUtil.getStringByIdName(
                offer.getTitle(), getContext()));
        // Only a null identifier takes the plain path. An empty identifier still requests a
        // special offer, and the button text and content then stay unset until setSpecialOffer
        // fills them.
        if (offer.getOfferIdentifier() != null) {
            getContract().getSpecialOffer(offer.getOfferIdentifier());
        } else {
            // Button text and page content are resource names resolved to strings; the content is
            // HTML for the web view.
            offerButton.setEnabledText(ResourcesUtil.getStringByIdName(offer.getButtonTitle(), getContext()));
            showOfferContent(ResourcesUtil.getStringByIdName(offer.getContent(), getContext()));
        }
    }

    @Override
    public void setSpecialOffer(SpecialOffer specialOffer) {
        // Storing the special offer moves both trace methods to their second branch and lets the
        // apply button open this offer.
        this.specialOffer = specialOffer;
        offerButton.setEnabledText(specialOffer.getButtonApplyText());
        offerNotInterestedButton.setEnabledText(specialOffer.getButtonNotInterestedText());
        offerNotInterestedButton.colorButton(CustomButton.COLOR_GREY_AND_WHITE);
        offerNotInterestedButton.setVisibility(View.VISIBLE);
        // Each button is shown or hidden by its own visibility flag from the special offer.
        if (!specialOffer.isNotInterestButtonVisible()) {
            offerNotInterestedButton.setVisibility(View.GONE);
        } else {
            offerNotInterestedButton.setVisibility(View.VISIBLE);
        }
        if (!specialOffer.isApplyButtonVisible()) {
            offerButton.setVisibility(View.GONE);
        } else {
            offerButton.setVisibility(View.VISIBLE);
        }

        showOfferContent(specialOffer.getHtml());
    }

    @Override
    public void showEmptyPage() {
        // Only the apply button is hidden, and the bundled asset error page replaces the content.
        offerButton.setVisibility(View.GONE);
        offerContent.loadUrl("file:///android_asset/system_error_screen.html");
    }

    /**
     * Sends the apply trace first, then runs up to three independent checks, so one tap can open a
     * special offer, start a process and open a loan inquiry. this.offer must already be set.
     */
    private void onOfferButtonClicked() {
        sendTraceEventInterested();
        if (!StringUtils.isEmpty(this.offer.getOfferIdentifier()) && this.specialOffer != null) {
            getContract().openSpecialOffer(this.specialOffer);
        }
        if (!StringUtils.isEmpty(this.offer.getProcessId())) {
            // For example, process id "445" starts the loan process with that id, "1337" and
            // "1338" go to the passive helper, and any other id starts nothing here.
            switch (this.offer.getProcessId()) {
                case LOAN_ID:
                    this.activeProcessHelper.openLoanProcess(this.offer.getProcessId());
                    break;
                case OSA_ID:
                    this.passiveProcessHelper.getSavingsAccount();
                    break;
                case OTD_ID:
                    this.passiveProcessHelper.getTermDeposit();
                    break;
            }
        }
        // Only the mortgage loan type opens a loan inquiry, and the type string is passed along.
        if (!StringUtils.isEmpty(this.offer.getType()) && OfferUtils.MORTGAGE_LOAN.equals(this.offer.getType())) {
            getContract().openLoanInquiry(this.offer.getType());
        }
    }


    private void registerBackPressed() {
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onNotInterestedButtonClicked();
            }
        };
        this.activity.getOnBackPressedDispatcher().addCallback(activity, onBackPressedCallback);
    }

    /**
     * Builds the same two-branch trace as onNotInterestedButtonClicked, but with the apply action
     * and the special offer's apply link. It sends the trace through sendTraceEventClicked and
     * opens no page.
     */
    private void sendTraceEventInterested() {
        MarketingTraceRequest marketingTraceRequest = new MarketingTraceRequest();
        if (this.offer != null && !StringUtils.isEmpty(this.offer.getProcessId()) && this.specialOffer == null) {
            marketingTraceRequest.setEventType(BB_LANDING_PAGE);
            marketingTraceRequest.setAction(APPLY);
            marketingTraceRequest.setTrackingId(offer.getProcessId());
            marketingTraceRequest.setDestinationPage(offer.getId());
            marketingTraceRequest.setTrackingCode(offer.getOfferIdentifier());
        } else if (offer != null && !StringUtils.isEmpty(offer.getOfferIdentifier()) && this.specialOffer != null) {
            marketingTraceRequest.setEventType(BB_LANDING_PAGE);
            marketingTraceRequest.setAction(APPLY);
            marketingTraceRequest.setTrackingId(this.specialOffer.getTrackingId());
            marketingTraceRequest.setDestinationPage(this.specialOffer.getButtonApplyLink());
            marketingTraceRequest.setSourcePage(offer.getOfferIdentifier());
            marketingTraceRequest.setTrackingCode(offer.getOfferIdentifier());
        }
        marketingTraceRequest.setTimestamp(Objects.requireNonNull(DateDisplayFormatUtil.toTimestampValue(Calendar.getInstance().getTime())));
        getContract().sendTraceEventClicked(marketingTraceRequest);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showOfferContent(String contentFile) {
        // The string passed in is markup, not a path. It is loaded as inline UTF-8 HTML with
        // JavaScript on and a null base URL, so the page's base is about:blank.
        offerContent.getSettings().setJavaScriptEnabled(true);
        offerContent.loadDataWithBaseURL(
                null,
                contentFile,
                "text/html",
                "utf-8", null);
    }
}
