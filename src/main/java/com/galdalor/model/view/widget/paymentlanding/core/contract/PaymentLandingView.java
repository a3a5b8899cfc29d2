/*
 * View side of the payment landing screen, adding a progress indicator toggle.
 */
package com.galdalor.model.view.widget.paymentlanding.core.contract;

import com.galdalor.android.rendering.android.NativeView;

public interface PaymentLandingView<T extends PaymentLandingContract> extends NativeView<T> {

    void showProgress(boolean show);
}
