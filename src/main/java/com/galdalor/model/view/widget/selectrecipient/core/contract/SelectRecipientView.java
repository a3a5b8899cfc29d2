/*
 * View side of recipient selection: it reports the first listed product that is not authorized and
 * sets the screen title.
 */
package com.galdalor.model.view.widget.selectrecipient.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeView;

public interface SelectRecipientView<T extends SelectRecipientContract> extends NativeView<T> {

    Product getFirstUnauthorizedProduct();

    void setTitle(String title);
}
