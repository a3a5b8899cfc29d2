/*
 * Marker type for the views the confirm-payment widget renders; it adds no methods of its own.
 */
package com.galdalor.model.view.widget.payments.confirmpayment.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.rendering.android.NativeView;

public interface ConfirmPaymentView<T extends NativeContract> extends NativeView<T> {
}
