/*
 * Callbacks that networth views send back to their contract when the user opens a networth item,
 * or chooses to edit a product, to question its deletion, or to delete it.
 */
package com.galdalor.model.view.widget.product360.networth.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.products.data.NetworthItem;
import com.galdalor.model.client.products.data.NetworthProduct;

public interface NetworthContract extends NativeContract {

    void onProductClick(NetworthItem networthItem);

    void onUpdateNetworthItem(NetworthProduct networthItem);

    void onDeleteQuestionNetworthItem(NetworthProduct networthItem);

    void onDeleteNetworthItem(NetworthProduct networthItem);
}
