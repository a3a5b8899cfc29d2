/*
 * View side of the review-payment screen, bound to a ReviewPaymentContract. It fills itself from
 * an initiated payment response and an exchange value, and shows or hides a bottom sheet for a
 * transaction with a confirm listener.
 */
package com.galdalor.model.view.widget.reviewpayment.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.payment.domen.InitiatePaymentResponse;
import com.galdalor.model.view.widget.reviewpayment.core.ReviewPaymentWidget;
import com.solrator.identityGuard.mobile.sdk.Transaction;

public interface ReviewPaymentView<T extends ReviewPaymentContract> extends NativeView<T> {

    void fillViewData(InitiatePaymentResponse initiatePaymentResponse);

    void fillViewDataExchangeValue(String exchangeValue);

    void hideBottomSheet();

    void showBottomSheet(Transaction transaction, ReviewPaymentWidget.BottomSheetConfirmListener confirmListener);
}
