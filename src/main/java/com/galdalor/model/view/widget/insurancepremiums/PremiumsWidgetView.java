/*
 * Builds the premiums list screen and loads a product's premiums through its contract. init stores
 * the contract, inflates the list layout into the container, looks up the list, refresh and
 * currency views there, then sets up the adapter and paging on the list widget; the lookup has to
 * come first because initList uses the list widget. getPremiums shows a centered progress and
 * passes the product id with one shared listener, which then shows an empty or error state or
 * fills the adapter. The next-page listener calls getPremiums again with the stored product.
 */
package com.galdalor.model.view.widget.insurancepremiums;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.insurances.model.InsurancePremiumsListListener;
import com.galdalor.model.client.insurances.model.Premium;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.insurancepremiums.core.PremiumsContract;
import com.galdalor.model.view.widget.insurancepremiums.core.PremiumsView;
import com.galdalor.model.view.widget.insurancepremiums.list.adapter.PremiumListAdapter;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a product's premiums from one response; a refresh requests them again for the product
 * stored in getPremiums.
 */
public class PremiumsWidgetView extends View implements PremiumsView<PremiumsContract>, PremiumListAdapter.ItemClickListener {
    private static final String TAG = PremiumsWidgetView.class.getSimpleName();
    private WidgetListView widgetListView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PremiumListAdapter premiumListAdapter;
    /**
     * Shared by every request, so all responses land in the same list and error handling.
     */
    private final PremiumsListenerImpl premiumsListener = new PremiumsListenerImpl();
    private List<Premium> premiumList;
    private PremiumsContract contract;
    private RecyclerView recyclerViewCurrency;
    /**
     * Last product passed to getPremiums, reused when the next page is requested; may be null.
     */
    Product product;

    public PremiumsWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(PremiumsContract contract, ViewGroup container) {
        this.contract = contract;
        inflate(getContext(), R.layout.transaction_list, container);
        // Views are looked up in container, which the layout was just inflated into.
        this.initializeViews(container);
        initList();
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.DEFAULT));
    }

    private void initList() {
        // The adapter starts empty; items arrive only through the success callback.
        premiumListAdapter = new PremiumListAdapter(new ArrayList(), this, getContext());

        widgetListView.initialize(
                new LinearLayoutManager(getContext()),
                premiumListAdapter,
                swipeRefreshLayout,
                getLoadNextPageListener());

        // The adapter gets scroll events from the list's own RecyclerView.
        widgetListView.getRecyclerView().addOnScrollListener(premiumListAdapter.getOnScrollListener());
    }

    public ErrorViewType getErrorTypeView() {
        return ErrorViewType.PREMIUMS;
    }

    public WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        return new ShouldLoadNextPageListenerImpl();
    }

    @Override
    public void getPremiums(Product product) {
        this.product = product;
        // With a null product no progress is shown and nothing is requested, though the stored
        // product is still cleared.
        if (product != null) {
            widgetListView.showCenterProgress();
            contract.getPremiums(product.getId(), premiumsListener);
        }

    }

    public WidgetListView getWidgetListView() {
        return widgetListView;
    }

    @Override
    public void onItemClicked(Premium premium) {

    }

    public final class PremiumsListenerImpl implements InsurancePremiumsListListener {

        @Override
        public void onSuccess(List<Premium> premiums) {
            // The request names no page, so one response holds every premium and ends paging.
            widgetListView.setEndOfListReached(true);
            // Only an empty first page shows the empty state; an empty later page just appends
            // nothing.
            if (CollectionUtils.isEmpty(premiums) && widgetListView.getCurrentPage() == 0) {
                widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, getErrorTypeView());
                return;
            }
            if (widgetListView.getCurrentPage() == 0) {
                // On the first page old rows are cleared, so a repeated load replaces the list
                // instead of adding to it.
                premiumListAdapter.clear();
            }
            // The header is read before appending and passed along with the new premiums.
            String header = premiumListAdapter.getLatestHeader();
            widgetListView.showList();
            premiumListAdapter.appendWith(premiums, header);
        }

        @Override
        public void onError(@NonNull Response errorResponse) {
            // Errors replace the list with an error view typed for premiums.
            widgetListView.showErrorView(errorResponse, getErrorTypeView());
        }
    }

    public final class ShouldLoadNextPageListenerImpl implements WidgetListView.ShouldLoadNextPageListener {

        private ShouldLoadNextPageListenerImpl() {
        }

        @Override
        public void shouldLoadNextPage() {
            // Asks again for the same stored product; with a null product this does nothing.
            getPremiums(product);
        }
    }

    public void initializeViews(@NonNull ViewGroup container) {
        swipeRefreshLayout = (SwipeRefreshLayout) container.findViewById(R.id.swipeRefreshLayout);
        widgetListView = (WidgetListView) container.findViewById(R.id.widgetListView);
        recyclerViewCurrency = (RecyclerView) container.findViewById(R.id.rvMultyCurrency);
        // The multi-currency list in this layout is hidden on this screen.
        recyclerViewCurrency.setVisibility(GONE);
    }
}
