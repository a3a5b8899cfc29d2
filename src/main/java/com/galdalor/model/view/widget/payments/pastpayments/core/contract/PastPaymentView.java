/*
 * View side of the past-payments screen: filters are pushed in, payment loading is requested, and
 * the current filter is read back.
 */
package com.galdalor.model.view.widget.payments.pastpayments.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;

public interface PastPaymentView<T extends PastPaymentContract> extends NativeView<T> {

    void setPastPaymentFilter(FilterQueryItem filterQueryItem);

    void setPastPaymentSepaFilter(FilterQueryItem filterQueryItem);

    void getPastPayments();

    FilterQueryItem getPastPaymentFilter();
}
