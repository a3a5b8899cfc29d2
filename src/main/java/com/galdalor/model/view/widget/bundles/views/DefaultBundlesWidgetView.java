/*
 * Runs the bundles list page on a WidgetListView that has no pull-to-refresh and no paging. init
 * builds the adapter, routes row taps to the contract's onBundleItemClick and starts with the
 * centre progress shown. loadBundles marks the list complete and then shows either the empty state
 * or the rows. onResume replaces the options menu with a single info item. showInfoBundle joins
 * eight string resources into label and text pairs and shows them in a dialog.
 */
package com.galdalor.model.view.widget.bundles.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdalor.model.R;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.bundles.core.contract.BundlesContract;
import com.galdalor.model.view.widget.bundles.core.contract.BundlesView;
import com.galdalor.model.view.widget.bundles.views.adapter.BundleListAdapter;
import com.galdalor.model.view.widget.bundles.views.data.BundleItem;
import com.galdalor.model.view.widget.bundles.views.data.ProductCatalogApdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundles an account can have, its current one marked; a tap opens the bundle's details.
 */
public class DefaultBundlesWidgetView extends BaseNativeView<BundlesContract> implements BundlesView<BundlesContract> {

    private WidgetListView widgetListView;
    private BundleListAdapter adapter;

    public DefaultBundlesWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(BundlesContract contract, ViewGroup viewGroup) {
        super.init(contract, viewGroup);
        View root = View.inflate(getContext(), R.layout.bundles_list_view, viewGroup);
        widgetListView = root.findViewById(R.id.widgetListView);
        // The click listener gives the item untyped; the cast holds because the rows come only
        // from the list passed to loadBundles.
        adapter = new BundleListAdapter(new ArrayList<>(),
                item -> getContract().onBundleItemClick(((ProductCatalogApdapterItem) item).getProductCatalogItem()),
                size -> {
                    // The adapter reports its size; 0 shows the bundles empty state, the same one
                    // loadBundles shows for an empty list.
                    if (size == 0) {
                        widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.BUNDLES);
                    }
                });
        // Null refresh layout and null page listener: the whole list comes in one load.
        widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, null, null);
        // Lets the adapter stop its row fade-in after the first scroll.
        widgetListView.getRecyclerView().addOnScrollListener(adapter.getOnScrollListener());
        // Sets the list to loading until loadBundles shows the rows or the empty state, both of
        // which hide the progress.
        widgetListView.showCenterProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps the info item from being added twice when the page resumes again.
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_info_black, R.string.info,
                "bb.action.product.overview.bundle.info.open");
    }

    @Override
    public void showLoader() {
        widgetListView.showCenterProgress();
    }

    @Override
    public void hideLoader() {
        widgetListView.hideProgress();
    }

    @Override
    public void loadBundles(List<ProductCatalogApdapterItem> bundles) {
        // The whole list arrives in one call, so it is marked complete before either branch.
        widgetListView.setEndOfListReached(true);
        if (bundles == null || bundles.isEmpty()) {
            widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.BUNDLES);
            return;
        }
        // Hides progress and error before the rows are set.
        widgetListView.showList();
        adapter.setItems(bundles);
    }

    @Override
    public void showInfoBundle(Context context) {
        // Each pair is a label, a newline and its text, with a blank line between pairs.
        String info = context.getString(R.string.bundle_details_info_button_upn_label) + "\n"
                + context.getString(R.string.bundle_details_info_button_upn_text) + "\n\n"
                + context.getString(R.string.bundle_details_info_button_e_upn_label) + "\n"
                + context.getString(R.string.bundle_details_info_button_e_upn_text) + "\n\n"
                + context.getString(R.string.bundle_details_info_button_sepa_label) + "\n"
                + context.getString(R.string.bundle_details_info_button_sepa_text) + "\n\n"
                + context.getString(R.string.bundle_details_info_button_atm_label) + "\n"
                + context.getString(R.string.bundle_details_info_button_atm_text);
        // The OK button only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(info)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void loadBundleDetails(BundleItem bundleItem) {
        // the list page shows no single bundle
    }
}
