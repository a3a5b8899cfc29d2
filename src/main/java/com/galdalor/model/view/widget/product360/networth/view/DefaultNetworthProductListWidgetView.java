/*
 * Shows the products of one networth item as a list, or an empty state chosen by kind when there
 * are none. setProductData fills the adapter and toolbar title, and keeps the item so onResume can
 * restore both. onResume also reads the kind stored under "networthItem" to add an add-asset or
 * add-liability menu entry. Tapping a custom asset or liability product opens an
 * edit/delete/cancel dialog, whose first two choices go to the contract, and header amounts reach
 * the toolbar through a published event.
 */
package com.galdalor.model.view.widget.product360.networth.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.Backbase;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.model.R;
import com.galdalor.model.client.products.data.NetworthAmount;
import com.galdalor.model.client.products.data.NetworthAssets;
import com.galdalor.model.client.products.data.NetworthItem;
import com.galdalor.model.client.products.data.NetworthProduct;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.product360.networth.core.contract.NetworthContract;
import com.galdalor.model.view.widget.product360.networth.core.contract.NetworthView;
import com.galdalor.model.view.widget.product360.networth.util.NetworthItemUtil;
import com.galdalor.model.view.widget.product360.networth.util.NetworthToolbarData;
import com.galdalor.model.view.widget.product360.networth.view.adapter.NetworthProductListAdapter;

import java.util.ArrayList;

/**
 * View of the networth product list MVP
 */
public class DefaultNetworthProductListWidgetView extends BaseNativeView<NetworthContract> implements
        NetworthView<NetworthContract>, WidgetListItemClickListener<NetworthProduct> {

    private NetworthProductListAdapter adapter;
    /**
     * Set in initializeViews during onCreate; every loader and data method dereferences it, so
     * none of them may run before onCreate.
     */
    WidgetListView widgetListView;
    /**
     * Holds the last non-null item passed to setProductData, which onResume replays; it stays null
     * until the first item arrives.
     */
    private NetworthItem networthItem;
    private StorageComponent storageComponent;
    private NetworthToolbarData networthToolbarData;

    public DefaultNetworthProductListWidgetView(Context context) {
        super(context);
    }

    /**
     * Provides no paging: it hides the progress indicator at once and returns a listener that only
     * hides it again when the list asks for another page. It reads widgetListView, so it must run
     * after that field is assigned, as it does below.
     */
    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {

        widgetListView.hideProgress();
        return () -> widgetListView.hideProgress();
    }

    private void initializeViews(View view) {
        adapter = new NetworthProductListAdapter(new ArrayList<>());
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        widgetListView = view.findViewById(R.id.widgetListView);
        // The center progress shown next stays until setProductData or hideLoader removes it.
        widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, swipeRefreshLayout,
                getLoadNextPageListener());
        widgetListView.showCenterProgress();
        // Rows report clicks back to this view through onItemClicked.
        adapter.setListItemClickListener(this);
    }

    @Override
    public void hideLoader() {
        widgetListView.hideProgress();
    }

    @Override
    public void onCreate(ViewGroup viewGroup) {
        super.onCreate(viewGroup);
        View rootView = View.inflate(getContext(), R.layout.list_custom_assets_view, viewGroup);

        initializeViews(rootView);
        // Created after the views; setNetwothProductHeader writes into it, so a header call before
        // onCreate throws NullPointerException.
        networthToolbarData = new NetworthToolbarData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The storage component is fetched again on each resume. A held item restores the title
        // and list, and the stored kind decides the add option.
        storageComponent = Backbase.getInstance().getRegisteredPlugin(InMemoryStorage.class).getStorageComponent();

        if (networthItem != null) {
            CollapsingToolbarControllerUtil.setTitle(NetworthItemUtil.getItemTitle(networthItem, getContext()));
            setProductData(networthItem);
        }
        // Only the two custom kind codes add an options-menu entry, each with its own open event;
        // any other stored kind, or no stored kind, adds nothing.
        if (storageComponent.getItem("networthItem") != null) {
            String kind = storageComponent.getItem("networthItem");
            if (kind.equals(NetworthItemUtil.CUSTOM_ASSETS)) {
                ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_nlb_ico_add,
                        R.string.networth_icon_title, "bb.event.networth.new.custom.asset.open");
            }
            if (kind.equals(NetworthItemUtil.CUSTOM_LIABILITIES)) {
                ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_nlb_ico_add,
                        R.string.networth_icon_title, "bb.event.networth.new.custom.liabilities.open");
            }
        }
    }

    @Override
    public void setAssetData(NetworthAssets assetData) {
        //empty
    }

    @Override
    public void setLiabilitiesData(NetworthAssets liabilitiesData) {
        //empty
    }

    @Override
    public void setNetwothHeader(NetworthAmount netWorth, String header) {
        //empty
    }

    @Override
    public void setNetwothProductHeader(NetworthAmount netWorth, String prefix, String header) {
        // One toolbar data object is mutated on each call, and that same instance is published
        // every time with the new amount, subtitle and prefix.
        networthToolbarData.setNetworthAmount(netWorth);
        networthToolbarData.setSubtitle(header);
        networthToolbarData.setPrefix(prefix);
        EventHelper.publish("bb.event.show.networth.title.data", networthToolbarData);
    }

    @Override
    public void setProductData(NetworthItem networthItem) {
        // A null item only clears the progress indicator; the previous item, list and title are
        // left as they are.
        if (networthItem == null) {
            widgetListView.hideProgress();
            return;
        }

        this.networthItem = networthItem;
        CollapsingToolbarControllerUtil.setTitle(NetworthItemUtil.getItemTitle(networthItem, getContext()));
        // A null or empty product list leads to the empty state. ACCOUNTS, INVESTMENT,
        // SAVINGS_AND_DEPOSITS and CUSTOM_ASSETS use the custom-assets empty view; every other
        // kind, including INSURANCE and SECURITIES_AND_FUNDS, uses the custom-liabilities one.
        if (networthItem.getProducts() != null && !networthItem.getProducts().isEmpty()) {
            adapter.setData(networthItem, networthItem.getProducts());
            widgetListView.showList();
            widgetListView.hideProgress();
        } else {
            widgetListView.hideProgress();
            switch ((networthItem.getKind())) {
                case NetworthItemUtil.ACCOUNTS:
                case NetworthItemUtil.INVESTMENT:
                case NetworthItemUtil.SAVINGS_AND_DEPOSITS:
                case NetworthItemUtil.CUSTOM_ASSETS:
                    widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.NETWORTH_CUSTOM_ASSETS_LIST);
                    break;
                default:
                    widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.NETWORTH_CUSTOM_LIABILITIES_LIST);
                    break;
            }
        }
    }

    @Override
    public void showErrorState() {
        //empty
    }

    @Override
    public void showLoader() {
        widgetListView.showCenterProgress();
    }

    @Override
    public void onItemClicked(NetworthProduct data) {
        // Matches the label spellings "Custom Assets" and "Custom Liabilities" on the product;
        // clicks on any other product are ignored.
        if (NetworthItemUtil.isCustomAsset(data) || NetworthItemUtil.isCustomLiability(data)) {
            showAlertDialog(data);
        }
    }

    /**
     * Method that shows a dialog with options for updating the given custom item.
     * Item can be asset or liability
     *
     * @param data target data that feature is used on
     */
    public void showAlertDialog(NetworthProduct data) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                getContext(),
                R.layout.contact_details_three_dots_menu);

        // The order of these three entries fixes the indices handleAlertOption switches on (0
        // edit, 1 delete, 2 cancel), so reordering them requires changing that switch.
        arrayAdapter.add(getContext().getString(R.string.products_settings_edit));
        arrayAdapter.add(getContext().getString(R.string.products_settings_delete));
        arrayAdapter.add(getContext().getString(R.string.products_settings_cancel));

        builder.setAdapter(arrayAdapter, (dialog, which) -> handleAlertOption(data, dialog, which));

        builder.show();
    }

    private void handleAlertOption(NetworthProduct data, DialogInterface dialog, int which) {
        // Edit and delete pass the product to the contract, and cancel only dismisses the dialog;
        // any other index does nothing.
        switch (which) {
            case 0:
                getContract().onUpdateNetworthItem(data);
                break;
            case 1:
                getContract().onDeleteQuestionNetworthItem(data);
                break;
            case 2:
                dialog.dismiss();
                break;
        }
    }

}
