/*
 * Mutable row model for the bundle detail list: the text to show and whether
 * BundleDetailsViewHolder renders it bold. Neither value is validated, so a null text reaches
 * setText as it is.
 */
package com.galdalor.model.view.widget.bundles.views.data;

public final class BundleDetailApdapterItem {

    private String bundleDetail;

    private boolean isBolded;

    public BundleDetailApdapterItem(String bundleDetail, boolean isBolded) {
        this.bundleDetail = bundleDetail;
        this.isBolded = isBolded;
    }

    public String getBundleDetail() {
        return bundleDetail;
    }

    public boolean isBolded() {
        return isBolded;
    }

    public void setBolded(boolean bolded) {
        isBolded = bolded;
    }

    public void setBundleDetail(String bundleDetail) {
        this.bundleDetail = bundleDetail;
    }
}
