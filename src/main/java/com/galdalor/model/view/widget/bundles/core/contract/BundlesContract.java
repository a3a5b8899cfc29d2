package com.galdalor.model.view.widget.bundles.core.contract;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.messageCenter.model.Additions;
import com.galdalor.model.client.productCatalog.data.ProductCatalogItem;
import com.galdalor.model.client.productCatalog.listener.ProductCatalogListener;
import com.galdalor.model.view.widget.bundles.views.data.BundleItem;

/**
 * The bundles of an account (packages of services with a monthly fee): the list, one bundle's
 * details, and the request to change to another bundle (a message to the bank).
 */
public interface BundlesContract extends NativeContract {

    void getBundles(ProductCatalogListener listener);

    void onBundleItemClick(ProductCatalogItem item);

    BundleItem getBundleItem();

    String getSelectedProductKindName();

    int getSize();

    void createCustomMessage(@NonNull String message, @NonNull String messageSubject, @NonNull String messageRecipients,
                             Additions additions, @NonNull MessageCreationListener listener);

    void makeVideoCall();

    void openInfoPage(Context context, String infoUrl);
}
