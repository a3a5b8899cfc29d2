/*
 * Lists offers in a WidgetListView. initializeViews wires an OfferListAdapter that reports taps
 * back to this view, showOfferList shows the list and refills the adapter, and the error and empty
 * callbacks switch to the offers error view of the matching type. showEmptyPage does nothing here.
 */
package com.galdalor.model.view.widget.offers.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdalor.model.R;
import com.galdalor.model.client.offers.Offer;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.offers.views.adapter.OfferListAdapter;

import java.util.List;

/**
 * Offer listing screen is shown
 */
public class OffersWidgetView extends BaseOfferWidgetView implements OfferListAdapter.OnItemClickListener {

    /**
     * Both fields are set only in initializeViews, so the show methods need init to have run
     * first.
     */
    private OfferListAdapter adapter;
    private WidgetListView offerListView;

    public OffersWidgetView(final Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.offers_list;
    }

    @Override
    public void initializeViews(final View view) {
        adapter = new OfferListAdapter(this);
        offerListView = view.findViewById(R.id.offerListView);
        offerListView.initialize(new LinearLayoutManager(getContext()), adapter, null, null);
    }

    @Override
    public void onItemClicked(final Offer offer) {
        // An offer with detail content opens the cards screen; any other offer opens the loan
        // screen.
        if (offer.getDetailContent() != null) {
            getContract().openOfferCardsScreen(offer);
        } else {
            getContract().openOfferLoanScreen(offer);
        }
    }

    @Override
    public void showOfferList(List<Offer> offers) {
        offerListView.showList();
        adapter.updateWith(offers);
    }

    @Override
    public void showOfferLoadingError() {
        offerListView.showErrorView(ErrorView.ErrorType.ERROR, ErrorViewType.OFFERS);
    }

    @Override
    public void showEmptyOfferList() {
        offerListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.OFFERS);
    }

    @Override
    public void showEmptyPage() {
    }
}
