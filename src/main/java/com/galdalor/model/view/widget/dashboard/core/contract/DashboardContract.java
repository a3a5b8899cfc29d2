package com.galdalor.model.view.widget.dashboard.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.paymentlanding.PaymentLandingItem;

/**
 * The {@code DashboardContract} interface defines the functionalities on the Dashboard Widget
 */
public interface DashboardContract extends NativeContract {

    /**
     * Select an item from the Quick Link.
     *
     * @param object the PaymentLandingItem selected option
     */
    void selectedQuickLinkItem(PaymentLandingItem object);

    /**
     * Trigger the flow to fetch the Access Group model.
     */
    void getAccessGroup();
}
