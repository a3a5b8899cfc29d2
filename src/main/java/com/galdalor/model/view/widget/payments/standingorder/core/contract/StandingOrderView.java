/*
 * View side of the standing order contract, able to load its payment list.
 */
package com.galdalor.model.view.widget.payments.standingorder.core.contract;

import com.galdalor.android.rendering.android.NativeView;

public interface StandingOrderView<T extends StandingOrderContract> extends NativeView<T> {

    void getPaymentList();
}
