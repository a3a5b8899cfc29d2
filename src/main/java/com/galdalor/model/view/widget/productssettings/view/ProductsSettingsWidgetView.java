/*
 * List screen of products whose visibility and name can be changed. onCreate inflates the layout,
 * binds views, then wires an adapter over the product list into a swipe-refresh list whose page
 * requests call the contract's load. The presenter answers with setBaseProducts, which drops
 * products flagged as external before handing the rest to the adapter. Row taps come back through
 * the adapter-listener methods and are forwarded to onVisible or onEditProduct.
 */
package com.galdalor.model.view.widget.productssettings.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.productssettings.core.contract.ProductsSettingsAdapterListener;
import com.galdalor.model.view.widget.productssettings.core.contract.ProductsSettingsContract;
import com.galdalor.model.view.widget.productssettings.core.contract.ProductsSettingsView;
import com.galdalor.model.view.widget.productssettings.view.adapter.ProductsSettingsListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProductsSettingsWidgetView extends BaseNativeView<ProductsSettingsContract> implements ProductsSettingsView<ProductsSettingsContract>, ProductsSettingsAdapterListener {

    /**
     * Passed to the list view, which calls it to request the next page; each request goes to the
     * contract's load.
     */
    private final OnRefreshRequestedListenerImpl shouldLoadNextPageListener = new OnRefreshRequestedListenerImpl();
    /**
     * Initial backing list for the adapter. setBaseProducts later gives the adapter a new list, so
     * nothing in this screen adds to this one.
     */
    private final List<Product> productList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProductsSettingsListAdapter productsSettingsListAdapter;
    private WidgetListView widgetListView;
    private TextView textHeaderData;

    public ProductsSettingsWidgetView(Context context) {
        super(context);
    }

    /**
     * Runs after initializeViews, since it reads the list view, refresh layout and header that
     * initializeViews found.
     */
    private void initValues() {
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.products_settings_header_title));

        productsSettingsListAdapter = new ProductsSettingsListAdapter(productList);
        productsSettingsListAdapter.setListener(this);

        widgetListView.initialize(
                new LinearLayoutManager(getContext()),
                productsSettingsListAdapter,
                swipeRefreshLayout,
                shouldLoadNextPageListener);

        // The header text is upper-cased using the device's default locale.
        textHeaderData.setText(getContext().getString(R.string.products_settings_header).toUpperCase());

    }


    private void initializeViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        widgetListView = view.findViewById(R.id.widgetListView);

        textHeaderData = view.findViewById(R.id.textHeaderData);

    }

    @Override
    public void hideLoader() {
        widgetListView.hideProgress();
    }

    @Override
    public void onCreate(ViewGroup viewGroup) {
        super.onCreate(viewGroup);
        View root = View.inflate(getContext(), R.layout.product_settings_list_view, viewGroup);

        initializeViews(root);
        initValues();
    }

    @Override
    public void onEditItemClick(Product item) {
        getContract().onEditProduct(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.products_settings_header_title));
    }

    @Override
    public void onShowItemClick(Product item, boolean isMarked) {
        // isMarked is the new switch state, passed on as the visibility flag.
        getContract().onVisible(item, isMarked);
    }

    @Override
    public void setBaseProduct(Product productList) {

    }

    @Override
    public void setBaseProducts(List<Product> productList) {
        // A null list means a failed load: the error view is shown and the adapter keeps its
        // current rows.
        if (productList == null) {
            showErrorState();
        } else {
            //clean error state
            if (productList.isEmpty()) {
                // The empty-state check uses the unfiltered list, before external products are
                // removed.
                widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.PRODUCTS_SETTINGS);
            }
            List<Product> filteredProductList = new ArrayList<>();
            for (Product product : productList) {
                // Keeps a product when it has no additions map, or when its "isExternalProduct"
                // entry is missing, empty or anything but exactly "true". For example, "true" is
                // dropped, while "TRUE" or "false" is kept, since the comparison is
                // case-sensitive.
                if (product.getAdditions() == null){
                    filteredProductList.add(product);
                }
                else {
                    product.getAdditions().containsKey("isExternalProduct");
                    String booleanValue = product.getAdditions().get("isExternalProduct");
                    if (TextUtils.isEmpty(booleanValue) || !Objects.equals(booleanValue, "true")) {
                        //filter external products
                        filteredProductList.add(product);
                    }
                }
            }
            //save values
            productsSettingsListAdapter.setItems(filteredProductList);
            // Resets the list view's paging state after the rows are replaced; the list is
            // revealed only when the unfiltered list had entries.
            widgetListView.resetParams();
            if (!productList.isEmpty()) {
                widgetListView.showList();
            }

        }
    }

    @Override
    public void showLoader() {
        // Shows a centered progress indicator; hideLoader removes it through hideProgress.
        widgetListView.showCenterProgress();

    }

    @Override
    public void showEmptyState() {
        widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.PRODUCTS_SETTINGS);

    }

    @Override
    public void showErrorState() {
        widgetListView.showErrorView(ErrorView.ErrorType.ERROR, ErrorViewType.PRODUCTS_SETTINGS);

    }

    /**
     * Bridges the list view's next-page callback to the contract's load.
     */
    public final class OnRefreshRequestedListenerImpl implements WidgetListView.ShouldLoadNextPageListener {

        @Override
        public void shouldLoadNextPage() {
            getContract().load();
        }
    }

}
