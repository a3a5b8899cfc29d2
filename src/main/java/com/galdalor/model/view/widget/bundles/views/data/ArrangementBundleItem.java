/*
 * Mutable pair that links an ArrangementItem with a product kind name. Both values come from the
 * constructor and can be replaced through the setters. Nothing here checks for null.
 */
package com.galdalor.model.view.widget.bundles.views.data;

import com.galdalor.android.client.accounts.dto.ArrangementItem;

public final class ArrangementBundleItem {

    private String productKindName;

    private ArrangementItem arrangementItem;

    public ArrangementBundleItem(ArrangementItem arrangementItem, String productKindName) {
        this.arrangementItem = arrangementItem;
        this.productKindName = productKindName;
    }

    public ArrangementItem getArrangementItem() {
        return arrangementItem;
    }

    public String getProductKindName() {
        return productKindName;
    }

    public void setArrangementItem(ArrangementItem arrangementItem) {
        this.arrangementItem = arrangementItem;
    }

    public void setProductKindName(String productKindName) {
        this.productKindName = productKindName;
    }
}
