/*
 * Renders a swipeable pager of products with a tab indicator, and below it a short list of the
 * selected product's latest transactions. init inflates the layout, wires the list and fetches the
 * transactions client and persistent storage; loadProducts must come after it, since showProducts
 * and getTransactions read those fields. Selecting a page records its index in productListPosition
 * and requests transactions for that product's id. Only the newest request's result reaches
 * TransactionsListenerImpl, which fills the list or shows an error view. Taps on a transaction or
 * on the show-all label hand the selected product to the contract.
 */
package com.galdalor.model.view.widget.lastesttransactions.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.transactions.TransactionsClient;
import com.galdalor.android.client.transactions.TransactionsListener;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.products.data.ProductKindsExtended;
import com.galdalor.model.util.PreferenceUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.CustomSwitch;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.cardsettings.views.adapter.CardTransformer;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.lastesttransactions.core.contract.LatestTransactionsContract;
import com.galdalor.model.view.widget.lastesttransactions.core.contract.LatestTransactionsView;
import com.galdalor.model.view.widget.lastesttransactions.views.adapter.LatestTransactionsListAdapter;
import com.galdalor.model.view.widget.lastesttransactions.views.adapter.ProductsAdapter;
import com.galdalor.model.view.widget.products.list.util.ProductKindExtractor;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LatestTransactionsWidgetView extends View
        implements LatestTransactionsView<LatestTransactionsContract>, CustomSwitch.OnSwitchStateChangedListener,
        View.OnClickListener {

    private static final String TAG = "LatestTransactionsWidgetView";
    private ViewPager2 cardsPager;
    private ProductsAdapter adapter;
    private TabLayout cardPageIndicator;
    private WidgetListView widgetListViewLatestTrn;
    private TransactionsClient transactionsClient;
    private TextView transactionShowAll;
    private BBStorage bbStorage;
    private ProductKindsExtended productKindsExtended;
    /**
     * Replaced wholesale by loadProducts; productListPosition indexes into it, so every reader
     * checks the index against size() first.
     */
    List<Product> productItemList = new ArrayList<>();
    private LatestTransactionsListAdapter latestTransactionsListAdapter;
    private final TransactionsListenerImpl transactionsListener = new TransactionsListenerImpl();
    /**
     * Index of the page last selected in cardsPager; it starts at 0, so the first product is the
     * target before any page change.
     */
    int productListPosition = 0;
    /**
     * Compared against the id each request's callback captures in getTransactions; the first
     * request gets 1.
     */
    private int transactionsRequestId = 0;

    LatestTransactionsContract contract;


    /**
     * A tap on any non-null transaction opens the full list for the currently selected product,
     * not the transaction itself; the size check covers an index kept from an earlier, longer
     * list, because loadProducts does not reset productListPosition.
     */
    private final LatestTransactionsListAdapter.ItemClickListener itemClickListener = new LatestTransactionsListAdapter.ItemClickListener<TransactionItem>() {
        @Override
        public void onItemClicked(final TransactionItem trn) {

            if (trn != null && productItemList.size() > productListPosition) {
                contract.openAllTransactions(productItemList.get(productListPosition));
            }
        }
    };


    public LatestTransactionsWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(@NonNull LatestTransactionsContract contract, @NonNull ViewGroup rootView) {
        this.contract = contract;
        // Initialization of native components goes here
        View view = inflate(getContext(), R.layout.latest_transactions, rootView);
        initializeViews(view);

        // initList uses widgetListViewLatestTrn, so it must follow initializeViews.
        initList();


        PreferenceUtil.setTabPosition(3);
        // Both services are set here and read later by getTransactions and
        // checkCreditCardIntegrationIssue, so a loadProducts call before init would find them
        // null.
        this.transactionsClient = Backbase.getInstance().getClient(TransactionsClient.class);
        this.bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);


    }

    /**
     * Links the indicator to the pager so it has one tab per adapter page; the empty configuration
     * lambda leaves tabs unlabeled, and true enables auto-refresh when the adapter's data changes.
     */
    private void addTabs() {
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(cardPageIndicator, cardsPager, true
                , (tab, position) -> {
        });
        tabLayoutMediator.attach();
    }

    /**
     * Shows one error notification if any product's additions hold balanceRefreshed equal to the
     * string "false", stopping at the first match. For example, values "true", "false", "false"
     * give one notification; a missing key or any other value counts as refreshed.
     */
    private void checkBalanceRefreshed() {
        for (Product items : productItemList) {
            Map<String, String> data = items.getAdditions();
            if (data.containsKey("balanceRefreshed")) {
                if (Objects.equals(data.get("balanceRefreshed"), "false")) {
                    NudgeControllerUtil.showErrorNotification(getContext().getString(R.string.information),
                            getContext().getString(R.string.balance_error_message));
                    break;
                }
            }

        }
    }

    /**
     * Warns only when both throttling flags are the string "true" and the stored showCardPopup is
     * "true" (any case). It then stores "false", so later calls stay silent while that value
     * remains. Null or empty additions skip the check entirely.
     */
    private void checkCreditCardIntegrationIssue() {

        String showCardPopup = bbStorage.getStorageComponent().getItem("showCardPopup");

        Map<String, String> data = productKindsExtended.getAdditions();

        if (data != null && !data.isEmpty()) {
            boolean creditCardThrottle = false;
            boolean gpsActiveSet = false;
            if (data.containsKey("external.products.throttling.active.creditCard")) {
                if (Objects.equals(data.get("external.products.throttling.active.creditCard"), "true")) {
                    creditCardThrottle = true;
                }
            }
            if (data.containsKey("external.products.throttling.active")) {
                if (Objects.equals(data.get("external.products.throttling.active"), "true")) {
                    gpsActiveSet = true;
                }
            }
            if (creditCardThrottle && gpsActiveSet && (showCardPopup != null && showCardPopup.equalsIgnoreCase("true"))) {
                NudgeControllerUtil.showErrorNotification(getContext().getString(R.string.warning),
                        getContext().getString(R.string.warning_message_missing_credit_cards));
                bbStorage.getStorageComponent().setItem("showCardPopup", "false");
            }

        }
    }

    /**
     * Called from onPageSelected so the indicator follows swipes; it selects the tab at the same
     * index as the new page.
     */
    final void handleIndicatorPages(int last) {

        TabLayout.Tab tab = cardPageIndicator.getTabAt(last);
        cardPageIndicator.selectTab(tab);


    }

    private void setListeners() {
    }


    /**
     * The adapter starts empty and is filled by TransactionsListenerImpl after each request; its
     * own scroll listener is attached to the list's RecyclerView.
     */
    private void initList() {
        latestTransactionsListAdapter = new LatestTransactionsListAdapter(new ArrayList<>(), itemClickListener, getContext(), null);


        widgetListViewLatestTrn.initialize(new LinearLayoutManager(getContext()), latestTransactionsListAdapter, null, null);
        widgetListViewLatestTrn.getRecyclerView().addOnScrollListener(latestTransactionsListAdapter.getOnScrollListener());
    }

    private void initializeViews(View view) {

        cardsPager = view.findViewById(R.id.cards_pager);
        cardPageIndicator = view.findViewById(R.id.card_page_indicator);
        widgetListViewLatestTrn = view.findViewById(R.id.widgetListViewLatestTrn);
        transactionShowAll = view.findViewById(R.id.transactionShowAll);
        transactionShowAll.setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onSwitchStateChanged(CustomSwitch switchView, boolean isChecked) {

    }

    /**
     * Runs both notification checks, then builds a new ProductsAdapter on the current
     * productItemList and binds the pager; reached only when loadProducts extracted at least one
     * product.
     */
    private void showProducts() {

        checkBalanceRefreshed();
        checkCreditCardIntegrationIssue();
        // With exactly one product, the pager gets equal 16dp start and end padding; otherwise its
        // padding is left as it is.
        if (productItemList.size() == 1) {
            cardsPager.setPaddingRelative((int) getResources().getDimension(R.dimen.padding_16dp), 0, (int) getResources().getDimension(R.dimen.padding_16dp), 0);
        }
        adapter = new ProductsAdapter(new ArrayList<>());
        adapter.setData(productItemList);
        cardsPager.setAdapter(adapter);
        // Keeps up to 3 pages laid out on each side of the current one, so neighbouring cards
        // exist for the transformers to offset.
        cardsPager.setOffscreenPageLimit(3);


        // The transformers run in the order added: a 30-pixel margin between pages, then
        // CardTransformer(3).
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(30));

        compositePageTransformer.addTransformer(new CardTransformer(3));

        cardsPager.setPageTransformer(compositePageTransformer);
        // Must follow setAdapter, because TabLayoutMediator.attach fails if the pager has no
        // adapter yet.
        addTabs();
        cardsPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                handleIndicatorPages(position);

                // Example: swiping from card 0 to card 2 moves the indicator to tab 2, sets
                // productListPosition to 2 and requests transactions for the third product's id.
                if (position < productItemList.size()) {
                    productListPosition = position;
                    getTransactions(productItemList.get(position).getId());
                }
            }
        });


    }

    @Override

    public void loadProducts(ProductKindsExtended productKindsExtended) {
        // Kept so checkCreditCardIntegrationIssue can read the response's additions.
        this.productKindsExtended = productKindsExtended;
        productItemList = ProductKindExtractor.getProductKindListFromProductKinds(productKindsExtended);
        // An empty extraction returns without touching the pager, indicator or transaction list.
        if (!productItemList.isEmpty()) {
            showProducts();
        }
    }


    @Override
    public void onClick(View v) {

        // Only the show-all label is given this listener, but the id is still checked, and the
        // selected product is passed on only when productListPosition lies inside the list.
        if (v.getId() == R.id.transactionShowAll && productItemList.size() > productListPosition) {
            contract.openAllTransactions(productItemList.get(productListPosition));
        }

    }


    /**
     * Clears the list and shows the centre progress before sending, so the previous card's
     * transactions never stay visible under a newly selected card. Query parameters come from 0,
     * 3, two empty strings and a default FilterQueryItem, with arrangementId added afterwards.
     */
    final void getTransactions(String arrangementId) {
        latestTransactionsListAdapter.clear();
        widgetListViewLatestTrn.resetParams();
        FilterQueryItem filterQueryItem = new FilterQueryItem();
        widgetListViewLatestTrn.showCenterProgress();

        Map<String, String> queryParamsForTransactionRequest = TransactionUtils.getQueryParamsForTransactionRequest(0, 3, "", "", filterQueryItem);
        queryParamsForTransactionRequest.put("arrangementId", arrangementId);
        // Every request reports to the same listener instance, but only while it is the latest
        // request.
        final int requestId = ++transactionsRequestId;
        transactionsClient.getTransactions(queryParamsForTransactionRequest, true, new TransactionsListener() {
            @Override
            public void onError(@NonNull Response error) {
                if (requestId == transactionsRequestId) {
                    transactionsListener.onError(error);
                }
            }

            @Override
            public void onSuccess(List<TransactionItem> list) {
                if (requestId == transactionsRequestId) {
                    transactionsListener.onSuccess(list);
                }
            }
        });

    }

    /**
     * Applies a response to the list widget; it is reached only through the forwarding callbacks
     * in getTransactions, so it sees the latest request alone.
     */
    public final class TransactionsListenerImpl implements TransactionsListener {

        @Override
        public void onError(@NonNull Response error) {
            widgetListViewLatestTrn.showErrorView(error, ErrorViewType.TRANSACTIONS);
        }

        @Override
        public void onSuccess(List<TransactionItem> list) {

            // CollectionUtils.isEmpty is true for null as well as an empty list, and both show the
            // EMPTY error view.
            if (CollectionUtils.isEmpty(list)) {
                widgetListViewLatestTrn.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.TRANSACTIONS);
            } else {
                // Clears again before adding the new items, then refreshList and showList display
                // them.
                latestTransactionsListAdapter.clear();
                latestTransactionsListAdapter.updateWith(list);
                widgetListViewLatestTrn.refreshList();
                widgetListViewLatestTrn.showList();

            }
        }
    }



}
