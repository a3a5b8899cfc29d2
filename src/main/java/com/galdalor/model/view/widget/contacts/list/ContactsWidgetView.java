/*
 * Shows the contacts list. It inflates the layout, wires a paged WidgetListView to a
 * ContactListAdapter, and forwards each item action to the contract. All loading goes through
 * getContacts(). A query shorter than two characters fetches the current page directly; a longer
 * one schedules a delayed search on a Handler, so a burst of typing sends one request.
 * ContactsListenerImpl handles both paths: it marks the end of the list on a short page, shows an
 * empty or no-results view on an empty first page, replaces the items on page 0 and appends them
 * on later pages. The receivers are registered in onResume and unregistered in onDestroy.
 */
package com.galdalor.model.view.widget.contacts.list;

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
import com.galdalor.android.client.contacts.ContactsListener;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.contacts.list.adapter.ContactListAdapter;
import com.galdalor.model.view.widget.contacts.list.core.ContactsContractExtend;
import com.galdalor.model.view.widget.contacts.list.core.ContactsViewExtend;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsWidgetView extends BaseNativeView<ContactsContractExtend> implements ContactsViewExtend {

    public static final ErrorViewType ERROR_VIEW_TYPE = ErrorViewType.CONTACTS;
    private static final int SEARCH_THRESHOLD = 2;
    /**
     * A class constant used to log the class name.
     */
    static final String TAG = ContactsWidgetView.class.getSimpleName();
    private final ContactsListenerImpl contactsListener = new ContactsListenerImpl();
    private final ShouldLoadNextPageListenerImpl shouldLoadNextPageListener = new ShouldLoadNextPageListenerImpl();
    private final RefreshContactListReceiver refreshContactListReceiver = new RefreshContactListReceiver();
    private final OpenSearchViewReceiver openSearchViewReceiver = new OpenSearchViewReceiver();
    /**
     * Created with the constructing thread's Looper, so delayed searches run on that thread.
     */
    private final Handler handler = new Handler();
    ContactListAdapter contactListAdapter;
    WidgetListView widgetListView;
    /**
     * Null or shorter than two characters means plain listing instead of search.
     */
    String currentSearchQuery;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Only the most recently scheduled search is kept, so earlier pending ones can be cancelled.
     */
    private Runnable searchRunnable;

    public ContactsWidgetView(Context context) {
        super(context);
    }

    private void getContacts() {
        // For example, "a" lists the current page at once and "ab" schedules a search. The listing
        // path also cancels any pending search, so an old query cannot overwrite the plain list
        // after it arrives.
        if (currentSearchQuery == null || currentSearchQuery.length() < 2) {
            handler.removeCallbacks(searchRunnable);
            getContract().getContacts(widgetListView.getCurrentPage(), getContract().getSize(), contactsListener);
        } else {
            searchContacts();
        }
    }

    private void inflateViews(ViewGroup container) {
        View view = View.inflate(getContext(), R.layout.contacts, container);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        widgetListView = view.findViewById(R.id.widgetListView);
    }

    private void initList() {
        // The adapter starts empty and gets its items only from ContactsListenerImpl; each item
        // callback forwards to the contract.
        contactListAdapter = new ContactListAdapter(new ArrayList<>(), new ContactListAdapter.OnItemSelectListener() {
            @Override
            public void onContactSelected(Contact contact) {
                getContract().onContactSelected(contact);
            }

            @Override
            public void onDelete(Contact contact) {
                getContract().onDelete(contact);
            }

            @Override
            public void onEdit(Contact contact) {
                getContract().onEdit(contact);
            }

            @Override
            public void onPay(Contact contact) {
                getContract().onPay(contact);
            }

        });

        widgetListView.initialize(new LinearLayoutManager(getContext()), contactListAdapter, swipeRefreshLayout,
                shouldLoadNextPageListener);
        widgetListView.getRecyclerView().setHasFixedSize(true);
        widgetListView.getRecyclerView().addOnScrollListener(contactListAdapter.getOnScrollListener());

        // First load, using the list's current page.
        getContacts();
    }

    /**
     * Runs later from the handler, so it reads the query and page as they are when it runs, not
     * when it was scheduled.
     */
    private void loadSearchResults() {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", Integer.toString(widgetListView.getCurrentPage()));
        params.put("size", Integer.toString(getContract().getSize()));
        params.put("query", currentSearchQuery);
        getContract().getContacts(params, contactsListener);
    }

    private void searchContacts() {
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        searchRunnable = this::loadSearchResults;
        // Debounce: with a three-character query typed quickly, the first qualifying keystroke
        // schedules a search and the next cancels it, so only one request for the full query goes
        // out after the contract's delay.
        handler.postDelayed(searchRunnable, getContract().getSearchDelay());
    }

    @Override
    public void hideSearchView() {
        // Clearing the query sends getContacts down the listing path, which also cancels a pending
        // search. resetParams runs before the fetch so the request reads the list's page after the
        // reset.
        currentSearchQuery = null;
        widgetListView.resetParams();
        getContacts();
    }

    public void hideToolbar() {
        CollapsingToolbarControllerUtil.setExpandToolbar(false);
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);

        inflateViews(container);
        initList();

        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.DEFAULT));

        // One more layout once the list is attached; a request on every layout pass never settles.
        container.post(container::requestLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending search from calling the contract after the view is destroyed.
        handler.removeCallbacks(searchRunnable);
        Backbase.getInstance().unregisterObserver(refreshContactListReceiver);
        Backbase.getInstance().unregisterObserver(openSearchViewReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.contacts_title));

        Backbase.getInstance().registerObserver("bb.event.contacts.list.refresh", refreshContactListReceiver);
        Backbase.getInstance().registerObserver("bb.action.contacts.search.open", openSearchViewReceiver);

        showSearchIcon();
    }

    @Override
    public void refreshList() {
        hideSearchView();
    }

    @Override
    public void searchQueryChanged(@NonNull String query) {
        // The list params are reset before the new query is stored and loaded, in the same order
        // as hideSearchView.
        widgetListView.resetParams();
        currentSearchQuery = query;
        getContacts();
    }

    @Override
    public void setCountryList(List<Country> countryListData) {

    }

    public void showSearchIcon() {
        ActivityOptionsMenuControllerUtil.addSearchViewItemInOptionsMenu(R.drawable.ic_search, R.string.search_title,
                getContract().getRenderable().getPreference("search"));
    }

    @Override
    public void showSearchView() {

    }

    @Override
    public void updateViewWithContactItem(@NonNull Contact contact) {

    }

    public final class ContactsListenerImpl implements ContactsListener {
        private void finishLoading() {
            widgetListView.hideProgress();
        }

        @Override
        public void onError(Response response) {
            finishLoading();

            BBLogger.error(TAG, response.getErrorMessage());
            widgetListView.showErrorView(response, ERROR_VIEW_TYPE);
        }

        @Override
        public void onSuccess(List<Contact> contacts) {
            finishLoading();

            // With a page size of 20, a result of 12 contacts marks the end of the list and no
            // further page loads are requested; a full 20 leaves paging open.
            if (CollectionUtils.isEmpty(contacts) || contacts.size() < getContract().getSize()) {
                widgetListView.setEndOfListReached(true);
            }

            // Any non-empty query gives the no-results view, including a one-character query that
            // was served by plain listing.
            if (widgetListView.getCurrentPage() == 0 && CollectionUtils.isEmpty(contacts)) {
                ErrorView.ErrorType errorType;
                if (currentSearchQuery != null && !currentSearchQuery.isEmpty()) {
                    errorType = ErrorView.ErrorType.NO_SEARCH_RESULTS;
                } else {
                    errorType = ErrorView.ErrorType.EMPTY;
                }
                widgetListView.showErrorView(errorType, ERROR_VIEW_TYPE);
            } else if (widgetListView.getCurrentPage() == 0) {
                widgetListView.showList();
                contactListAdapter.updateWith(contacts);
            } else {
                widgetListView.showList();
                contactListAdapter.appendWith(contacts);
            }
        }
    }

    /**
     * Paging reuses getContacts, so the next page continues either the search or the plain
     * listing, depending on the current query.
     */
    public final class ShouldLoadNextPageListenerImpl implements WidgetListView.ShouldLoadNextPageListener {
        @Override
        public void shouldLoadNextPage() {
            getContacts();
        }
    }

    /**
     * A refresh event clears the search and reloads, the same as refreshList.
     */
    public final class RefreshContactListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    }

    /**
     * Opening search collapses the toolbar instead of expanding it.
     */
    public final class OpenSearchViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideToolbar();
        }
    }
}
