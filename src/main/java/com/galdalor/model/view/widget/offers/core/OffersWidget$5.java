package com.galdalor.model.view.widget.offers.core;

import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper;

/**
 * Loader helper whose show and hide calls both do nothing.
 */
public final class OffersWidget$5 implements ILoaderHelper {
    final OffersWidget this$0;

    public OffersWidget$5(OffersWidget offersWidget) {
        this.this$0 = offersWidget;
    }

    @Override
    public void showLoader() {
    }

    @Override
    public void hideLoader() {
    }
}
