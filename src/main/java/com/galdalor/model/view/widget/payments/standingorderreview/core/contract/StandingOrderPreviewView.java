package com.galdalor.model.view.widget.payments.standingorderreview.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;
import com.galdalor.model.view.widget.payments.standingorderreview.core.StandingOrderReviewWidget;
import com.solrator.identityGuard.mobile.sdk.Transaction;

/**
 * The review screen's view, typed to its contract so the contract can fill data and drive the
 * confirmation bottom sheet.
 */
public interface StandingOrderPreviewView<T extends StandingOrderReviewContract> extends NativeView<T> {

    /**
     * used to fill view with transaction data.
     *
     * @param initiatePaymentRequest - the InitiatePaymentRequest to get the data from
     */
    void fillViewData(InitiatePaymentRequest initiatePaymentRequest);

    /**
     * show BottomSheet.
     *
     * @param transaction get Transaction
     * @param listener BottomSheetConfirmListener
     */
    void showBottomSheet(final Transaction transaction, final StandingOrderReviewWidget.BottomSheetConfirmListener listener);

    /**
     * hide BottomSheet.
     */
    void hideBottomSheet();
}
