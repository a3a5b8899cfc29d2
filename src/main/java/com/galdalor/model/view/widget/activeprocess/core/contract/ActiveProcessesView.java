/*
 * View side of the active-processes widget, bound to a contract type and told which product
 * buttons to list.
 */
package com.galdalor.model.view.widget.activeprocess.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.activeprocess.domain.ProductResponse;

import java.util.List;

public interface ActiveProcessesView<T extends ActiveProcessesContract>
        extends NativeView<T> {

    /**
     * Show List of product buttons.
     */
    void showProductsButtons(List<ProductResponse> productResponses);
}
