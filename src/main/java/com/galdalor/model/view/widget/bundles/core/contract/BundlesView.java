package com.galdalor.model.view.widget.bundles.core.contract;

import android.content.Context;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.view.widget.bundles.views.data.BundleItem;
import com.galdalor.model.view.widget.bundles.views.data.ProductCatalogApdapterItem;

import java.util.List;

/**
 * A bundles screen: the list of bundles or one bundle's details.
 */
public interface BundlesView<T extends BundlesContract> extends NativeView<T> {

    void showLoader();

    void hideLoader();

    /** The bundles of the account, its current one marked. */
    void loadBundles(List<ProductCatalogApdapterItem> bundles);

    /** What a bundle includes (the info page of the list). */
    void showInfoBundle(Context context);

    /** The chosen bundle (details page). */
    void loadBundleDetails(BundleItem bundleItem);
}
