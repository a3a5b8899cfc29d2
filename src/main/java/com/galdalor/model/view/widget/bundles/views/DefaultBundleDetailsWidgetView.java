/*
 * Runs the details page of one bundle. init inflates the layout into the given group, wires the
 * select and call buttons and hides the loader. loadBundleDetails fills the name, fee and include
 * rows, and hides the select button for the account's current bundle. Select sends a change
 * request through the contract and shows the loader. The listener then hides the loader and either
 * publishes a success and a go-back event or shows an error dialog for the response. The list-page
 * methods of BundlesView do nothing here.
 */
package com.galdalor.model.view.widget.bundles.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.messageCenter.model.Additions;
import com.galdalor.model.client.productCatalog.data.ProductCatalogItem;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.bundles.core.contract.BundlesContract;
import com.galdalor.model.view.widget.bundles.core.contract.BundlesView;
import com.galdalor.model.view.widget.bundles.views.adapter.BundleDetailsListAdapter;
import com.galdalor.model.view.widget.bundles.views.data.BundleDetailApdapterItem;
import com.galdalor.model.view.widget.bundles.views.data.BundleItem;
import com.galdalor.model.view.widget.bundles.views.data.ProductCatalogApdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One bundle: its name, monthly fee and what it includes. For a bundle other than the current
 * one the user can ask the bank to change to it (a message on the BUNDLE_CHANGE topic) or call
 * the bank.
 */
public class DefaultBundleDetailsWidgetView extends BaseNativeView<BundlesContract> implements BundlesView<BundlesContract> {

    /**
     * Used both as the recipients argument and as the topic inside the Additions of the request.
     */
    static final String TOPIC_BUNDLE_CHANGE = "BUNDLE_CHANGE";

    private TextView bundleName;
    private TextView bundleFee;
    private Button selectButton;
    private Button callButton;
    private View containerProgress;
    private BundleDetailsListAdapter adapter;
    private BundleItem bundleItem;

    /**
     * A single listener kept in a field for every request; it uses containerProgress, so it relies
     * on init having run.
     */
    private final MessageCreationListener messageCreationListener = new MessageCreationListener() {
        @Override
        public void onSuccess(String s) {
            hideLoader();
            // Success is published before go-back.
            EventHelper.publish("bb.event.finish.success.select.bundle.first");
            EventHelper.publish("bb.action.go.back");
        }

        @Override
        public void onError(Response response) {
            hideLoader();
            AlertDialogError.showErrorDialog(getContext(), response);
        }
    };

    public DefaultBundleDetailsWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(BundlesContract contract, ViewGroup viewGroup) {
        super.init(contract, viewGroup);
        // With a parent given, the inflated layout is attached to viewGroup, and the lookups below
        // search the returned view.
        View root = View.inflate(getContext(), R.layout.bundle_details_view, viewGroup);
        bundleName = root.findViewById(R.id.bundleName);
        bundleFee = root.findViewById(R.id.bundleFee);
        selectButton = root.findViewById(R.id.bundleSelectButton);
        callButton = root.findViewById(R.id.bundleCallButton);
        containerProgress = root.findViewById(R.id.containerProgress);
        RecyclerView details = root.findViewById(R.id.rvBundleDetails);
        // Starts empty, with no click listener and a size callback that does nothing: the rows
        // only display text.
        adapter = new BundleDetailsListAdapter(new ArrayList<>(), null, size -> { });
        details.setLayoutManager(new LinearLayoutManager(getContext()));
        details.setAdapter(adapter);
        selectButton.setOnClickListener(v -> requestBundleChange());
        callButton.setOnClickListener(v -> getContract().makeVideoCall());
        // The loader starts hidden and is shown only while a change request runs.
        hideLoader();
    }

    private void requestBundleChange() {
        // Until loadBundleDetails has stored a bundle with a catalog item, a tap on select does
        // nothing.
        if (bundleItem == null || bundleItem.getProductCatalogItem() == null) {
            return;
        }
        ProductCatalogItem item = bundleItem.getProductCatalogItem();
        showLoader();
        String subject = getContext().getString(R.string.product_overview_details_button_change_bundle);
        // The localised subject, then ": ", then the bundle name.
        String message = subject + ": " + item.getBundleName();
        // Carries the topic, the bundle's external product id and the subject with the message.
        Additions additions = new Additions(TOPIC_BUNDLE_CHANGE, item.getExternalProductId(), subject);
        getContract().createCustomMessage(message, subject, TOPIC_BUNDLE_CHANGE, additions, messageCreationListener);
    }

    @Override
    public void showLoader() {
        containerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        containerProgress.setVisibility(View.GONE);
    }

    @Override
    public void loadBundles(List<ProductCatalogApdapterItem> bundles) {
        // the details page shows one bundle
    }

    @Override
    public void showInfoBundle(Context context) {
        // the info is on the list page
    }

    @Override
    public void loadBundleDetails(BundleItem bundleItem) {
        this.bundleItem = bundleItem;
        // A null bundle or catalog item is still stored, but the views keep what they showed
        // before.
        ProductCatalogItem item = bundleItem == null ? null : bundleItem.getProductCatalogItem();
        if (item == null) {
            return;
        }
        bundleName.setText(item.getBundleName());
        // The fee is always formatted with the currency code EUR; a null fee shows an empty text.
        bundleFee.setText(item.getBundleManagementFee() == null ? ""
                : CurrencyUtil.formatAmount(item.getBundleManagementFee(), "EUR"));
        List<BundleDetailApdapterItem> rows = new ArrayList<>();
        if (item.getBundleDetails() != null) {
            for (String detail : item.getBundleDetails()) {
                // Each detail string becomes one row, in order, with false as its second argument.
                rows.add(new BundleDetailApdapterItem(detail, false));
            }
        }
        adapter.setItems(rows);
        boolean current = item.isCurrentBundle();
        // Only the select button depends on this; the call button stays visible for every bundle.
        selectButton.setVisibility(current ? View.GONE : View.VISIBLE);
    }
}
