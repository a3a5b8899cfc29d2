/*
 * Shows a paged list of upcoming payments for the contract's product, with a horizontal currency
 * filter above it. onCreate inflates the layout, wires both adapters and subscribes to a refresh
 * event. getPaymentList loads payments for the product id. On a successful response it rebuilds
 * the currency filter and hands the items, together with the selected currency, to the list
 * adapter. The selected currency lives in currencyAdapterItem and is shared between the filter
 * click handler, fillCurrencyList and the list update. A refresh event resets paging, reloads the
 * list and then shows a success message.
 */
package com.galdalor.model.view.widget.payments.upcomingpayments.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.payment.PaymentListListener;
import com.galdalor.model.client.payment.UpcomingPaymentListClient;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.payments.upcomingpayments.core.contract.UpcomingPaymentContract;
import com.galdalor.model.view.widget.payments.upcomingpayments.core.contract.UpcomingPaymentView;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.CurrencyAdapter;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.CurrencyAdapterItem;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.PaymentAdapterItem;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.UpcomingPaymentListAdapter;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The view serves as its own currency-click, item-click and empty-state listener for the two
 * adapters.
 */
public class UpcomingPaymentWidgetView extends BaseNativeView<UpcomingPaymentContract> implements
        UpcomingPaymentView<UpcomingPaymentContract>,
        CurrencyAdapter.OnItemCurrencyClickItem,
        WidgetListItemClickListener<PaymentAdapterItem>,
        UpcomingPaymentListAdapter.ShowEmptyState {
    private WidgetListView widgetListView;
    private RecyclerView recyclerViewCurrency;
    private SwipeRefreshLayout swipeRefreshLayout;

    private UpcomingPaymentListAdapter upcomingPaymentListAdapter;

    /**
     * The currency the user last picked. It stays null until the first fill or click and is kept
     * across reloads so the filter choice survives a refresh.
     */
    private CurrencyAdapterItem currencyAdapterItem;

    private CurrencyAdapter currencyAdapter;

    private UpcomingPaymentListClient upcomingPaymentListClient;

    /**
     * Registered in onCreate and unregistered in onDestroy for the list-refresh pub-sub event.
     */
    private final RefreshUpcomingPaymentListReceiver refreshUpcomingPaymentListReceiver = new RefreshUpcomingPaymentListReceiver();

    public UpcomingPaymentWidgetView(Context context) {
        super(context);
    }

    /**
     * Passes the click to the contract, which decides what opening a payment means.
     */
    @Override
    public void onItemClicked(PaymentAdapterItem upcomingPaymentAdapterItem) {
        getContract().onPaymentSelected(upcomingPaymentAdapterItem);
    }

    /**
     * Fill currency list with unique items ( unique currency )
     */
    final void fillCurrencyList() {
        // Each currency appears once, and the first account seen in that currency represents it.
        // For accounts in USD, EUR and USD this gives two items: the first USD account and the EUR
        // account.
        Product parentProduct = getContract().getProduct();
        List<Product> accountList = UtilProduct.extractProductsFromAdditionData(parentProduct);
        List<CurrencyAdapterItem> currencyAccountItemList = new ArrayList<>();
        List<String> uniqueCurrencyList = new ArrayList<>();
        for (Product product : accountList) {
            //Get currency from product(ex-USD)
            String currency = UtilProduct.getCurrencyFromProduct(product);
            //add currencyAccountItemList only unique elements
            if (!uniqueCurrencyList.contains(currency)) {
                currencyAccountItemList.add(new CurrencyAdapterItem(product));
                uniqueCurrencyList.add(currency);
            }
        }
        currencyAdapter.setData(currencyAccountItemList);
        // A non-empty filter implies at least one account, so get(0) cannot go out of range here.
        if (!currencyAccountItemList.isEmpty()) {
            currencyAdapter.selectItem(new CurrencyAdapterItem(accountList.get(0)));
        }
        // On the first fill nothing has been picked yet, so the parent product itself becomes the
        // default selection; later fills keep the user's choice.
        if (currencyAdapterItem == null) {
            currencyAdapterItem = new CurrencyAdapterItem(getContract().getProduct());
        }
        currencyAdapter.selectItem(currencyAdapterItem);
        // Visibility is recomputed on every fill, because the number of currencies can change
        // between loads.
        showOrHideCurrencyAdapter(currencyAdapter);
    }

    /**
     * When the list asks for more, it triggers the same product-id request again.
     */
    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        return new WidgetListView.ShouldLoadNextPageListener() {
            @Override
            public void shouldLoadNextPage() {
                getPaymentList();
            }
        };
    }

    /**
     * Must run after initializeViews, because it uses the widgetListView and swipeRefreshLayout
     * found there.
     */
    private void initList() {
        upcomingPaymentListAdapter = new UpcomingPaymentListAdapter(false, this, this, false);
        widgetListView.initialize(new LinearLayoutManager(getContext()), upcomingPaymentListAdapter, swipeRefreshLayout, getLoadNextPageListener());
    }

    /**
     * A single currency gives nothing to choose, so the filter shows only when there are two or
     * more items.
     */
    private void showOrHideCurrencyAdapter(CurrencyAdapter currencyAdapter) {
        boolean showCurrencyFilter = currencyAdapter.getItemCount() > 1;
        recyclerViewCurrency.setVisibility(showCurrencyFilter ? View.VISIBLE : View.GONE);
    }

    /**
     * A size of 0 switches the list to the empty-state view for upcoming payments.
     */
    @Override
    public void changeItemsSize(int size) {
        if (size > 0) {
            widgetListView.showList();
        } else {
            widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.UPCOMING_PAYMENT);
        }
    }

    @Override
    public void getPaymentList() {
        // The request always uses the parent product's id, whatever currency is selected;
        // filtering by currency happens in the list adapter.
        upcomingPaymentListClient.getUpcomingPayments(getContract().getProduct().getId(), new PaymentListListener() {
            @Override
            public void onError(Response errorResponse) {
                // The currency filter is still built on error, so the user sees the product's
                // currencies beside the error view.
                fillCurrencyList();
                widgetListView.showErrorView(errorResponse, ErrorViewType.UPCOMING_PAYMENT);
            }

            @Override
            public void onSuccess(List<PaymentItem> upcomingPaymentList) {
                // A response of fewer than 1000 items marks the end of the list. For example, 40
                // items set the end flag, while 1000 or more leave paging open.
                if (1000 > upcomingPaymentList.size()) {
                    widgetListView.setEndOfListReached(true);
                }
                // An empty result shows the empty state and leaves the currency filter as it was.
                if (CollectionUtils.isEmpty(upcomingPaymentList)) {
                    widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.UPCOMING_PAYMENT);
                } else {
                    fillCurrencyList();
                    widgetListView.showList();
                    // The list gets the currency selection that fillCurrencyList has just settled,
                    // so the filter and the shown items agree.
                    upcomingPaymentListAdapter.updateWith(upcomingPaymentList, currencyAdapterItem);
                }
            }
        });
    }

    public void initializeViews(@NonNull ViewGroup rootView) {
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        widgetListView = rootView.findViewById(R.id.widgetListView);


        {
            // The currency adapter starts with no data; fillCurrencyList supplies items after the
            // first response.
            currencyAdapter = new CurrencyAdapter(new ArrayList<>());
            currencyAdapter.setOnItemCurrencyClickItemListener(this);
            recyclerViewCurrency = rootView.findViewById(R.id.rvMultyCurrency);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerViewCurrency.setLayoutManager(linearLayoutManager);
            recyclerViewCurrency.setAdapter(currencyAdapter);
            showOrHideCurrencyAdapter(currencyAdapter);
        }
    }

    @Override
    public void onCreate(ViewGroup container) {
        // Order matters: the client must exist before any load, and the views must be found before
        // initList wires the list to them.
        super.onCreate(container);
        upcomingPaymentListClient = Backbase.getInstance().getClient(UpcomingPaymentListClient.class);
        View view = View.inflate(getContext(), R.layout.upcoming_payment_list, container);
        initializeViews((ViewGroup) view);
        initList();
        // Resets the toolbar to its default page when this widget opens.
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.DEFAULT));
        Backbase.getInstance().registerObserver("bb.event.upcoming.payment.list.refresh", refreshUpcomingPaymentListReceiver);
    }

    @Override
    public void onDestroy() {
        Backbase.getInstance().unregisterObserver(refreshUpcomingPaymentListReceiver);
        super.onDestroy();
    }

    /**
     * Stores the choice so that later fills and list updates reuse it, then highlights it and
     * filters the rows already loaded without a new request.
     */
    @Override
    public void onItemCurrencyClickItem(CurrencyAdapterItem item) {
        currencyAdapterItem = item;
        currencyAdapter.selectItem(item);
        upcomingPaymentListAdapter.setFilterItem(item);
    }

    /**
     * Paging state is reset first, so the reload starts the list over instead of appending to it.
     */
    public void refreshList() {
        widgetListView.resetParams();
        getPaymentList();
    }

    @Override
    public void showPaymentDetails(PaymentItem item) {
        //Is a stub due to inheritance
    }

    /**
     * Handles the refresh pub-sub event by reloading the list and then showing the event's message
     * as a success notice.
     */
    public final class RefreshUpcomingPaymentListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = NavigationUtil.getPubSubData(intent);
            refreshList();
            // A new Handler binds to the looper of the thread running onReceive. The notice is
            // shown 100 ms later, after the refresh has been started.
            Handler handler = new Handler();
            handler.postDelayed(() -> showSuccessNotification(message), 100);
        }

        private void showSuccessNotification(String alert) {
            // A null message makes requireNonNull throw NullPointerException when the delayed task
            // runs, not during onReceive.
            NudgeControllerUtil.showSuccessNotification(getContext().getString(R.string.success), Objects.requireNonNull(alert));
        }
    }
}
