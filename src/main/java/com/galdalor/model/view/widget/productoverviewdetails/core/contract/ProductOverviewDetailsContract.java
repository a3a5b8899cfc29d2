package com.galdalor.model.view.widget.productoverviewdetails.core.contract;

import com.galdalor.android.rendering.android.NativeContract;

/**
 * Actions the details view passes back when the user interacts with the screen.
 */
public interface ProductOverviewDetailsContract extends NativeContract {

    /**
     * When user clicks button at the bottom
     */
    void onBottomButtonClick();
}
