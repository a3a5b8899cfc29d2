/*
 * Declares what the e-invoice widget can drive on its view. This includes the title, the
 * visibility of elements, the loader and a confirmation bottom sheet, and the issuer and
 * e-document lists. It also includes the subscribe and reference forms, profile details, an
 * authorised-product dialog, and the filters for e-documents and issuers.
 */
package com.galdalor.model.view.widget.payments.einvoice.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.einvoice.subscribe.SubscribeItem;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.payments.einvoice.core.EInvoiceWidget;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.SubscribeData;
import com.solrator.identityGuard.mobile.sdk.Transaction;

public interface EInvoiceView<T extends EInvoiceContract> extends NativeView<T> {

    void setTitle();

    void hideElements();

    void showElements();

    void showLoader();

    void hideLoader();

    void hideBottomSheet();

    void getIssuerList();

    void getEDocumentList();

    /**
     * Takes the Transaction to present together with the widget's BottomSheetConfirmListener to
     * call back.
     */
    void showBottomSheet(Transaction transaction, EInvoiceWidget.BottomSheetConfirmListener listener);

    void updateViewWithSubscribeItem(SubscribeItem item);

    void updateReferenceViewWithData(SubscribeData subscribeData);

    void showProfileDetails(Profile profile);

    SubscribeItem createSubscribeItem();

    void showAuthorizedProductDialog(String productTypeName,
            String validationMessage,
            String emptyMessage);

    void openEInvoicesFilter();
    void setEDocumentFilter(FilterQueryItem filterQueryItem);

    FilterQueryItem getEDocumentFilter();

    void setIssuersFilter(FilterQueryItem issuersFilter);
}
