/*
 * Shows the standing orders of one product as a single unpaged list inside a widget container.
 * onCreate inflates the layout, gets StandingOrderClient, binds the list with its
 * SwipeRefreshLayout and subscribes a receiver to the refresh event, which onDestroy removes.
 * getPaymentList either replaces the adapter rows or shows the empty or error view. The refresh
 * event resets the list, reloads it and shows a success notice.
 */
package com.galdalor.model.view.widget.payments.standingorder.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.Backbase;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.standingorder.StandingOrderClient;
import com.galdalor.model.client.standingorder.StandingOrderListener;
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
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.payments.standingorder.core.contract.StandingOrderContract;
import com.galdalor.model.view.widget.payments.standingorder.core.contract.StandingOrderView;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.PaymentAdapterItem;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.UpcomingPaymentListAdapter;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

public class StandingOrderWidgetView
        extends BaseNativeView<StandingOrderContract>
        implements StandingOrderView<StandingOrderContract>, WidgetListItemClickListener<PaymentAdapterItem>, UpcomingPaymentListAdapter.ShowEmptyState {

    UpcomingPaymentListAdapter upcomingPaymentListAdapter;
    private StandingOrderClient standingOrderClient;
    WidgetListView widgetListView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created with the view, so the same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    private final RefreshStandingOrderListReceiver refreshStandingOrderListReceiver = new RefreshStandingOrderListReceiver();

    public StandingOrderWidgetView(Context context) {
        super(context);
    }

    @Override
    public void onItemClicked(PaymentAdapterItem entity) {
        // Passes the whole adapter item, not only its PaymentItem, to the contract.
        getContract().onPaymentSelected(entity);
    }

    /**
     * initialize needs a listener, but requests are ignored because getPaymentList sends no page
     * parameters and loads everything at once.
     */
    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        return new WidgetListView.ShouldLoadNextPageListener() {
            @Override
            public void shouldLoadNextPage() {
                //Do nothing don't need to get next page
            }
        };
    }

    private void initList() {
        upcomingPaymentListAdapter = new UpcomingPaymentListAdapter(false, this, this, false);
        widgetListView.initialize(
                new LinearLayoutManager(getContext()),
                upcomingPaymentListAdapter,
                swipeRefreshLayout,
                getLoadNextPageListener()
        );
    }

    @Override
    public void changeItemsSize(int size) {
        if (size > 0) {
            widgetListView.showList();
        } else {
            widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.STANDING_ORDER);
        }
    }

    @Override
    public void getPaymentList() {
        FilterQueryItem filterQueryItem = new FilterQueryItem();
        filterQueryItem.setArrangementId(getContract().getProduct().getId());
        standingOrderClient.getStandingOrderList(filterQueryItem, new StandingOrderListener() {
            @Override
            public void onError(Response response) {
                widgetListView.showErrorView(response, ErrorViewType.STANDING_ORDER);
            }

            @Override
            public void onSuccess(List<PaymentItem> items) {
                // Null or empty results show the empty view; otherwise the rows always replace the
                // current ones, since this list has no further pages.
                if (!CollectionUtils.isEmpty(items)) {
                    upcomingPaymentListAdapter.updateWith(items);
                    widgetListView.showList();
                } else {
                    widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.STANDING_ORDER);
                }
            }
        });
    }

    public void initializeViews(@NonNull ViewGroup container) {
        swipeRefreshLayout = container.findViewById(R.id.swipeRefreshLayout);
        widgetListView = container.findViewById(R.id.widgetListView);
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        // With a non-null root, View.inflate attaches the layout to container and returns
        // container itself, so the lookups below search the whole container.
        ViewGroup standingOrderListView = (ViewGroup) View.inflate(getContext(), R.layout.standing_order_payment_list, container);
        standingOrderClient = Backbase.getInstance().getClient(StandingOrderClient.class);

        // Must run before initList, which hands both found views to the list.
        initializeViews(standingOrderListView);
        initList();

        // Switches the toolbar to the default page whenever this view is created.
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.DEFAULT));
        // The refresh event reaches refreshStandingOrderListReceiver until onDestroy unregisters
        // it.
        Backbase.getInstance().registerObserver("bb.event.standding.order.list.refresh", refreshStandingOrderListReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Backbase.getInstance().unregisterObserver(refreshStandingOrderListReceiver);
    }

    /**
     * Calls resetParams before reloading; getPaymentList then replaces the rows on success.
     */
    public void refreshList() {
        widgetListView.resetParams();
        getPaymentList();
    }

    public final class RefreshStandingOrderListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The pub-sub payload becomes the notification text.
            final String message = NavigationUtil.getPubSubData(intent);
            refreshList();
            // The notice is posted 100 ms later on the looper of the thread running onReceive,
            // after the reload has started, which may still be pending.
            new Handler().postDelayed(() -> NudgeControllerUtil.showSuccessNotification(getContext().getString(R.string.success), message
            ), 100);
        }
    }
}
