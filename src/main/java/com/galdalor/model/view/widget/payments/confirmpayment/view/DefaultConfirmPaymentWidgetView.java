/*
 * Supplies the default confirm-payment view, which fills the parent with the payment review bottom
 * sheet layout after the base view's own creation step.
 */
package com.galdalor.model.view.widget.payments.confirmpayment.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.R;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.payments.confirmpayment.core.contract.ConfirmPaymentView;

public class DefaultConfirmPaymentWidgetView extends BaseNativeView<NativeContract> implements ConfirmPaymentView<NativeContract> {

    public DefaultConfirmPaymentWidgetView(Context context) {
        super(context);
    }
    
    @Override
    public void onCreate(ViewGroup parent) {
        super.onCreate(parent);
        // Because the parent is passed as the root, the inflated layout is added into it directly
        // rather than returned as a detached view.
        View.inflate(getContext(), R.layout.bottom_sheet_payment_review, parent);
    }
}
