/*
 * Loader helper for the banner whose show and hide calls do nothing, so no loader ever appears;
 * the stored widget is never read.
 */
package com.galdalor.model.view.widget.marketingbanner.core;

import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper;

public final class NoOpLoaderHelper implements ILoaderHelper {
    final MarketingBannerWidget widget;

    public NoOpLoaderHelper(MarketingBannerWidget widget) {
        this.widget = widget;
    }

    @Override
    public void hideLoader() {
    }

    @Override
    public void showLoader() {
    }
}
