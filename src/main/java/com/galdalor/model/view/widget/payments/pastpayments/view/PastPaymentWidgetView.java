/*
 * Hosts a two-tab pager: a PaymentListTabFragment first and a PastPaymentSepaTabFragment second,
 * and both send row clicks to the contract's onPaymentSelected. Filters set through
 * PastPaymentView go to both tabs, while search reloads only the first tab: bus events set
 * currentSearchQuery, and getPastPayments waits 500 ms before either searching or reloading
 * everything. onCreate builds the tabs and registers three observers, and onDestroy unregisters
 * them. The selected tab and the filter state decide which options-menu icons showIcons adds.
 */
package com.galdalor.model.view.widget.payments.pastpayments.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.PubSubUtils;
import com.galdalor.android.widget.contacts.core.dto.SearchValue;
import com.galdalor.model.R;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.util.OnPageSelectedChangeListener;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.common.adapter.TabPagerAdapter;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.payments.pastpayments.core.contract.PastPaymentContract;
import com.galdalor.model.view.widget.payments.pastpayments.core.contract.PastPaymentView;
import com.google.android.material.tabs.TabLayout;

import org.apache.commons.lang3.StringUtils;

public class PastPaymentWidgetView extends
        BaseNativeView<PastPaymentContract> implements PastPaymentView<PastPaymentContract> {

    /**
     * A query that is null or shorter than 3 characters reloads all payments instead: "ab" shows
     * everything, while "abc" searches.
     */
    private static final int SEARCH_THRESHOLD = 3;
    /**
     * Delay in milliseconds. Search and show-all share one searchRunnable, so a newer call cancels
     * whichever kind is still pending.
     */
    private static final long DEFAULT_SEARCH_DELAY = 500;
    private final SearchChangedViewReceiver searchChangedViewReceiver = new SearchChangedViewReceiver();
    private final SearchClosedViewReceiver searchClosedViewReceiver = new SearchClosedViewReceiver();
    private final OpenSearchViewReceiver openSearchViewReceiver = new OpenSearchViewReceiver();
    private final Handler handler = new Handler();
    private TabPagerAdapter adapter;
    /**
     * Shared with both tabs once set through the PastPaymentView setters; the search paths change
     * it in place or replace it, and it is null until one of them runs.
     */
    private FilterQueryItem filter;
    private String currentSearchQuery;
    private Runnable searchRunnable;
    /**
     * Index of the visible tab, updated by the page listener and read by showIcons; 0 is the first
     * tab.
     */
    int selectedPage = 0;
    public PastPaymentWidgetView(Context context) {
        super(context);
    }

    /**
     * Accepts either an AppCompatActivity or a MutableContextWrapper whose base context is cast to
     * one, which throws ClassCastException if it is not; any other context gives null.
     */
    @Nullable
    private FragmentManager getSupportFragmentManager() {
        if (getContext() instanceof MutableContextWrapper) {
            return ((AppCompatActivity) (((MutableContextWrapper) getContext()).getBaseContext()))
                    .getSupportFragmentManager();
        } else if (getContext() instanceof AppCompatActivity) {
            return ((AppCompatActivity) getContext()).getSupportFragmentManager();
        }
        return null;
    }

    private void initViewLayout(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        ViewPager viewPager = view.findViewById(R.id.viewPager);

        // Tab order matters, because other methods cast adapter.getItem(0) and getItem(1) to these
        // two types.
        PaymentListTabFragment fragmentOne = PaymentListTabFragment.newInstance();
        PastPaymentSepaTabFragment fragmentTwo = PastPaymentSepaTabFragment.newInstance();

        adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragmentOne, getContext().getString(R.string.past_payment_payments)
                .toUpperCase());
        adapter.addFragment(fragmentTwo, getContext().getString(R.string.past_payment_sepa_dd)
                .toUpperCase());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        fragmentOne.setPaymentClickListener(item -> getContract().onPaymentSelected((PaymentItem) item));
        // The second fragment passes the PaymentItem it unwraps from its adapter row, which is
        // what this cast expects.
        fragmentTwo.setPaymentClickListener(item -> getContract().onPaymentSelected((PaymentItem) item));
        // A tab change rebuilds the menu, so the search item appears only on the first tab.
        viewPager.addOnPageChangeListener(new OnPageSelectedChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
                showIcons();
            }
        });
    }
    /**
     * True only when a filter exists and has any non-empty amount or booking-date bound, or a
     * status list that differs from a fresh FilterQueryItem's; for example, only amountGreaterThan
     * "10" gives true, and a fresh filter gives false.
     */
    private boolean isFilterSelected() {
        FilterQueryItem filterQueryItemObject = new FilterQueryItem();
        if (filter != null) {
            boolean isAmountNotInitial = !filter.getAmountGreaterThan().isEmpty() || !filter.getAmountLessThan().isEmpty();
            boolean isDateNotInitial = !filter.getBookingDateLessThan().isEmpty() || !filter.getBookingDateGreaterThan().isEmpty();
            boolean isPaymentStatusNotInitial = !filter.getPaymentStatusesList()
                    .equals(filterQueryItemObject.getPaymentStatusesList());

            if (isAmountNotInitial || isDateNotInitial || isPaymentStatusNotInitial) {
                return true;
            }
            return false;
        } else {
            return false;
        }

    }

    private void registerObserver() {
        // The open and changed topics are specific to past payments, while close listens on the
        // contacts search topic; all three are removed in unregisterObserver.
        Backbase.getInstance().registerObserver("bb.action.pastpayments.search.open", openSearchViewReceiver);
        Backbase.getInstance().registerObserver("bb.action.pastpayments.search.changed", searchChangedViewReceiver);
        Backbase.getInstance().registerObserver("bb.action.contacts.search.close", searchClosedViewReceiver);
    }
    /**
     * A missing filter is created with the search flag set; an existing one is changed in place,
     * not copied.
     */
    private void searchPastPayments() {
        if (filter == null) {
            filter = new FilterQueryItem();
            filter.setFilterForSearch(true);
        }

        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        // The runnable reads currentSearchQuery when it fires, so a burst of keystrokes searches
        // only the last text. Its from value is the first tab's current page, which
        // SearchChangedViewReceiver has just reset.
        searchRunnable = () -> {
            filter.setFilterForSearch(true);
            filter.setQuery(currentSearchQuery);
            filter.setFrom(Integer.toString(((PaymentListTabFragment) adapter.getItem(0))
                    .getWidgetListView().getCurrentPage()));
            ((PaymentListTabFragment) adapter.getItem(0)).setFilterQueryItem(filter);
        };
        handler.postDelayed(searchRunnable, DEFAULT_SEARCH_DELAY);
    }

    private void showAllPayments() {
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }

        // Replaces the filter entirely: a new FilterQueryItem with an empty query and the
        // product's arrangement id, so any amount, date or status criteria are dropped.
        searchRunnable = () -> {
            filter = new FilterQueryItem();
            filter.setQuery("");
            filter.setArrangementId(getContract().getProduct().getId());
            ((PaymentListTabFragment) adapter.getItem(0)).setFilterQueryItem(filter);
        };
        handler.postDelayed(searchRunnable, DEFAULT_SEARCH_DELAY);
    }

    final void showIcons() {
        // Page 0 gets the search and filter icons, and any other page gets the filter icon alone.
        if (selectedPage == 0 ) {
            showPastPaymentIcons();
        } else {
            showSepaDDIcons();
        }
    }
    private void showPastPaymentIcons() {
        // The menu is cleared first, so repeated calls on resume or tab change do not stack items.
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();

        // The search item is added only when the renderable has a non-empty "search" preference,
        // and that value is passed on to the item.
        if (!StringUtils.isEmpty(getContract().getRenderable().getPreference("search"))) {
            ActivityOptionsMenuControllerUtil.addSearchViewItemInOptionsMenu(
                    R.drawable.ic_search_nlb, R.string.search_title,
                    getContract().getRenderable().getPreference("search"));
        }

        // The icon is the filled variant when isFilterSelected reports active criteria.
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(isFilterSelected() ? R.drawable.ic_filter_full : R.drawable.ic_filter,
                R.string.transactions_icon_filter,
                "bb.event.past.payment.info.menu");
    }

    private void showSepaDDIcons() {
        // The second tab gets no search item, in line with search reloading only the first tab.
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(isFilterSelected() ? R.drawable.ic_filter_full : R.drawable.ic_filter,
                R.string.transactions_icon_filter,
                "bb.event.past.payment.info.menu");
    }
    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(openSearchViewReceiver);
        Backbase.getInstance().unregisterObserver(searchChangedViewReceiver);
        Backbase.getInstance().unregisterObserver(searchClosedViewReceiver);
    }

    @Override
    public FilterQueryItem getPastPaymentFilter() { return filter; }

    @Override
    public void getPastPayments() {
        // Chooses between an unfiltered reload and a search by the length of the query.
        if (currentSearchQuery == null || currentSearchQuery.length() < SEARCH_THRESHOLD) {
            showAllPayments();
        } else {
            searchPastPayments();
        }
    }

    public void hideToolbar() {
        // Collapses the toolbar; both the search-open and the search-close receivers call this.
        CollapsingToolbarControllerUtil.setExpandToolbar(false);

    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        // initViewLayout runs before registerObserver, so the adapter exists by the time any
        // search event arrives.
        View view = View.inflate(getContext(), R.layout.past_payment, container);
        initViewLayout(view);
        registerObserver();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending search or reload so it cannot touch the fragments after destruction.
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        unregisterObserver();
    }
    public final class OpenSearchViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            hideToolbar();
        }
    }
    public final class SearchChangedViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            SearchValue searchValue = PubSubUtils.getEventPayload(intent, SearchValue.class);
            // Events without a SearchValue payload are ignored.
            if (searchValue != null) {
                // The first tab's paging is reset before getPastPayments, so the delayed load
                // reads the reset page.
                currentSearchQuery = searchValue.value;
                ((PaymentListTabFragment) adapter.getItem(0)).getWidgetListView().resetParams();
                getPastPayments();
            }
        }
    }
    public final class SearchClosedViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            hideToolbar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showIcons();
    }
    @Override
    public void setPastPaymentFilter(FilterQueryItem filterQueryItem ) {
        filter = filterQueryItem;
        // With no product, the filter keeps whatever arrangement id it already has; both tabs then
        // receive the same instance.
        if (getContract().getProduct() != null) {
            filter.setArrangementId(getContract().getProduct().getId());
        }
        ((PaymentListTabFragment) adapter.getItem(0)).setFilterQueryItem(filterQueryItem);
        ((PastPaymentSepaTabFragment) adapter.getItem(1)).setFilterQueryItem(filterQueryItem);
    }

    @Override
    public void setPastPaymentSepaFilter(FilterQueryItem filterQueryItem) {
        filter = filterQueryItem;
        // Unlike setPastPaymentFilter, this calls getProduct().getId() without checking, so a
        // product must be set.
        filterQueryItem.setArrangementId(getContract().getProduct().getId());
        ((PaymentListTabFragment) adapter.getItem(0)).setFilterQueryItem(filterQueryItem);
        ((PastPaymentSepaTabFragment) adapter.getItem(1)).setFilterQueryItem(filterQueryItem);
    }
}
