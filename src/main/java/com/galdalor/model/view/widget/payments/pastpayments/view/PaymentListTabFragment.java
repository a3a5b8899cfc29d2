/*
 * Shows past payments as a list loaded 30 at a time. setFilterQueryItem stores the filter, clears
 * the list and schedules loadPayments, and scrolling to the end calls loadPayments again through
 * the next-page listener. Each load drops accepted payments, then replaces the rows on page 0 or
 * appends them on later pages. Taps reach the listener given to setPaymentClickListener as the
 * underlying PaymentItem.
 */
package com.galdalor.model.view.widget.payments.pastpayments.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdalor.android.Backbase;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.model.client.payment.PastPaymentListClient;
import com.galdalor.model.client.payment.PaymentListListener;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.PaymentAdapterItem;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.UpcomingPaymentListAdapter;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentListTabFragment extends Fragment implements UpcomingPaymentListAdapter.ShowEmptyState, WidgetListItemClickListener {

    UpcomingPaymentListAdapter adapter;

    WidgetListView widgetListView;

    /**
     * Replaced by the caller's own object in setFilterQueryItem; loadPayments writes size and from
     * into that object on every request.
     */
    FilterQueryItem filterQueryItem = new FilterQueryItem();

    private final Handler handler = new Handler();
    private Runnable runnable;

    /**
     * Requested page size. A page that comes back shorter than this ends paging. The check uses
     * the count returned by the server, before accepted items are removed.
     */
    private static final int PAGE_NUMBER_SIZE = 30;
    /**
     * Stays null until setPaymentClickListener is called, and taps are dropped until then.
     */
    private WidgetListItemClickListener listItemClickListener;

    @Override
    public void onItemClicked(Object entity) {
        // The cast is unchecked, so only PaymentAdapterItem instances may arrive here.
        this.onItemClicked((PaymentAdapterItem) entity);
    }

    public void onItemClicked(PaymentAdapterItem entity) {
        if (listItemClickListener != null) {
            listItemClickListener.onItemClicked(entity.getPaymentItem());
        }
    }

    /**
     * Returns a new list of the items whose status differs from status, ignoring case, and leaves
     * the input as it is. With status "X", items with statuses "x", "Y" and null leave "Y" and
     * null, since equalsIgnoreCase is false for null.
     */
    final List<PaymentItem> excludedFromListByStatus(List<PaymentItem> paymentItems, String status) {
        List<PaymentItem> items = new ArrayList<>();
        for (PaymentItem item : paymentItems) {
            if (!status.equalsIgnoreCase(item.getStatus())) {
                items.add(item);
            }
        }

        return items;
    }


    /**
     * Hides progress when the listener is built and again on each request, then calls
     * loadPayments, which reads the list's current page for from.
     */
    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        //Method that will be called when scrolling should fetch the next page of items
        widgetListView.hideProgress();
        return new WidgetListView.ShouldLoadNextPageListener() {
            @Override
            public void shouldLoadNextPage() {
                widgetListView.hideProgress();
                loadPayments();
            }
        };
    }

    private void initLayouts(View view) {
        widgetListView = view.findViewById(R.id.widgetListView);

        adapter = new UpcomingPaymentListAdapter(false, this, this, false);
        widgetListView.initialize(
                new LinearLayoutManager(getContext()),
                adapter,
                null,
                getLoadNextPageListener()
        );
    }


    /**
     * from is the list view's current page number as it stands, e.g. 0 on the first load after a
     * reset.
     */
    final void loadPayments() {
        showLoader();
        filterQueryItem.setSize(String.valueOf(PAGE_NUMBER_SIZE));
        filterQueryItem.setFrom(String.valueOf(widgetListView.getCurrentPage()));

        Backbase.getInstance().getClient(PastPaymentListClient.class).getPastPaymentList(filterQueryItem, new PaymentListListener() {


            @Override
            public void onSuccess(List<PaymentItem> productItems) {
                // Accepted payments are removed on the client, so a page can show fewer than 30
                // rows while more pages still follow.
                List<PaymentItem> paymentItems = excludedFromListByStatus(productItems,
                    PaymentsStatus.ACCEPTED.getId());
                // The empty state needs nothing left after filtering and nothing loaded before, so
                // an empty later page keeps the rows already shown. A search filter picks the
                // no-results message.
                if (CollectionUtils.isEmpty(paymentItems) && adapter.isEmpty()) {
                    if (filterQueryItem.isFilterForSearch()) {
                        widgetListView.showErrorView(ErrorView.ErrorType.NO_SEARCH_RESULTS, ErrorViewType.PAST_PAYMENT);
                    } else {
                        widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.PAST_PAYMENT);
                    }
                } else {
                    widgetListView.showList();
                    if (widgetListView.getCurrentPage() == 0) {
                        adapter.updateWith(paymentItems);
                    } else {
                        adapter.appendWith(paymentItems);
                    }

                    // With 30 raw items of which 5 are accepted, paging continues; 29 raw items
                    // end it.
                    if (productItems == null || productItems.size() < PAGE_NUMBER_SIZE) {
                        widgetListView.setEndOfListReached(true);
                    }
                }
            }

            @Override
            public void onError(Response response) {
                widgetListView.showErrorView(response, ErrorViewType.PAST_PAYMENT);
            }
        });
    }

    public static PaymentListTabFragment newInstance() {
        PaymentListTabFragment fragment = new PaymentListTabFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showLoader() {
        // Does nothing before onCreateView has assigned the list view.
        final WidgetListView listView = widgetListView;
        if (listView != null) {
            listView.showCenterProgress();
        }
    }


    @Override
    public void changeItemsSize(int size) {
        // Adapter callback with the item count; zero shows the empty state typed PAYMENT_LIST,
        // unlike the PAST_PAYMENT type used in loadPayments.
        if (size > 0) {
            widgetListView.showList();
        } else {
            widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.PAYMENT_LIST);
        }
    }

    public WidgetListView getWidgetListView() {
        return widgetListView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container receives the returned view.
        View view = inflater.inflate(R.layout.past_payment_list_payments_tab, container, false);

        //Initialize list view and adapter
        initLayouts(view);

        return view;
    }


    /**
     * Debounces filter changes: rows and paging clear at once, and only the last call within 200
     * ms loads. Two calls 100 ms apart cancel the first runnable and load once, 200 ms after the
     * second.
     */
    public void setFilterQueryItem(FilterQueryItem filterQueryItem) {
        this.filterQueryItem = filterQueryItem;
        if (widgetListView != null) {
            widgetListView.resetParams();
        }
        if (adapter != null) {
            adapter.clear();
        }
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = this::loadPayments;
        handler.postDelayed(runnable, 200);
    }

    public void setPaymentClickListener(WidgetListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

}
