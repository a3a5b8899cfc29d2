/*
 * Renders a marketing banner from a layout and reports user taps back through a contract. init
 * must be called first: it stores the contract, inflates the layout into the parent, looks up the
 * child views, wires the click listeners and starts the banner hidden. loadBanner keeps the
 * response so that a later tap on the card or the close icon can build a trace request from its
 * banner name, tracking id and link. That request is then sent as a clicked or dismissed event.
 */
package com.galdalor.model.view.widget.marketingbanner.views;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdalor.model.R;
import com.galdalor.model.client.marketingService.model.MarketingMessageResponse;
import com.galdalor.model.client.marketingService.model.MarketingTraceRequest;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.view.widget.marketingbanner.core.contract.MarketingBannerContract;
import com.galdalor.model.view.widget.marketingbanner.core.contract.MarketingBannerView;

import java.util.Calendar;
import java.util.Objects;

public class MarketingBannerWidgetView extends View implements MarketingBannerView<MarketingBannerContract>, View.OnClickListener {
    private static final String TAG = "MarketingBannerWidgetView";
    private View bannerCardItem;
    private ImageView bannerCloseIcon;
    private TextView bannerHeaderTitle;
    private TextView bannerText;
    private int cardListPosition = 0;
    private ImageView categoryIconView;
    private MarketingBannerContract contract;
    private View headerBannerView;
    /**
     * Set by loadBanner and read by onClick, so a response must be loaded before either tappable
     * view is clicked.
     */
    private MarketingMessageResponse marketingMessageResponse;

    /**
     * View.inflate with a non-null parent attaches the layout to that parent and returns the
     * parent, so the lookups in initializeViews search the parent's hierarchy.
     */
    @Override // com.galdalor.android.rendering.android.NativeView
    public void init(MarketingBannerContract contract, ViewGroup parent) {
        this.contract = contract;
        initializeViews(View.inflate(getContext(), R.layout.marketing_banner, parent));
    }

    public MarketingBannerWidgetView(Context context) {
        super(context);
    }

    /**
     * This view is the single listener for both the card and the close icon; onClick tells them
     * apart by view id.
     */
    private void initListeners() {
        this.bannerCardItem.setOnClickListener(this);
        this.bannerCloseIcon.setOnClickListener(this);
    }

    /**
     * Finds each child by id, then wires the listeners and hides the banner, so nothing shows
     * until showBanner is called after a successful load.
     */
    private void initializeViews(View view) {
        this.bannerHeaderTitle = (TextView) view.findViewById(R.id.bannerHeaderTitle);
        this.bannerText = (TextView) view.findViewById(R.id.bannerText);
        this.bannerCloseIcon = (ImageView) view.findViewById(R.id.bannerCloseIcon);
        this.categoryIconView = (ImageView) view.findViewById(R.id.categoryIconView);
        this.headerBannerView = view.findViewById(R.id.headerBannerView);
        this.bannerCardItem = view.findViewById(R.id.bannerCardItem);
        initListeners();
        hideBanner();
    }

    @Override // com.galdalor.model.view.widget.marketingbanner.core.contract.MarketingBannerView
    public void hideBanner() {
        this.headerBannerView.setVisibility(View.GONE);
        this.bannerCardItem.setVisibility(View.GONE);
    }

    @Override // com.galdalor.model.view.widget.marketingbanner.core.contract.MarketingBannerView
    public void loadBanner(MarketingMessageResponse response) {
        this.marketingMessageResponse = response;
        this.bannerHeaderTitle.setText(response.getSubject());
        this.bannerText.setText(Html.fromHtml(response.getBody()));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.bannerCardItem) {
            MarketingTraceRequest marketingTraceRequest = new MarketingTraceRequest();
            marketingTraceRequest.setEventType("bb_dynamic_banner");
            marketingTraceRequest.setAction("clicked");
            marketingTraceRequest.setTrackingCode(this.marketingMessageResponse.getDynamicBannerName());
            marketingTraceRequest.setTrackingId(this.marketingMessageResponse.getTrackingId());
            marketingTraceRequest.setSourcePage("https://www.bank.example/dashboard");
            marketingTraceRequest.setDestinationPage(this.marketingMessageResponse.getLink());
            // The timestamp is the current time formatted by the date utility; requireNonNull
            // throws instead of sending an event with no timestamp.
            marketingTraceRequest.setTimestamp(Objects.requireNonNull(DateDisplayFormatUtil.toTimestampValue(Calendar.getInstance().getTime())));
            // Clicked and dismissed events go through separate contract methods, so each can be
            // handled with its own result listener.
            this.contract.sendTraceEventClicked(marketingTraceRequest);
        } else if (view.getId() == R.id.bannerCloseIcon) {
            MarketingTraceRequest marketingTraceRequest2 = new MarketingTraceRequest();
            marketingTraceRequest2.setEventType("bb_dynamic_banner");
            marketingTraceRequest2.setAction("dismissed");
            marketingTraceRequest2.setTrackingCode(this.marketingMessageResponse.getDynamicBannerName());
            marketingTraceRequest2.setTrackingId(this.marketingMessageResponse.getTrackingId());
            marketingTraceRequest2.setSourcePage("https://www.bank.example/dashboard");
            marketingTraceRequest2.setTimestamp(Objects.requireNonNull(DateDisplayFormatUtil.toTimestampValue(Calendar.getInstance().getTime())));
            this.contract.sendTraceEvent(marketingTraceRequest2);
        }
    }

    @Override // com.galdalor.model.view.widget.marketingbanner.core.contract.MarketingBannerView
    public void showBanner() {
        this.headerBannerView.setVisibility(View.VISIBLE);
        this.bannerCardItem.setVisibility(View.VISIBLE);
    }
}
