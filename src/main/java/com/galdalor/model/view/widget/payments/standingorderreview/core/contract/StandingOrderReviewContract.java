package com.galdalor.model.view.widget.payments.standingorderreview.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.view.custom.CustomButton;

/**
 * User actions on the review screen that the view forwards to this contract.
 */
public interface StandingOrderReviewContract extends NativeContract {

    /**
     * Handles the press on the pay button.
     *
     * @param button - the button on which the user clicked
     */
    void onButtonClickPay(CustomButton button);

    /**
     * Handle NRT button click cancel.
     */
    void onButtonNRTClickCancel();

    /**
     * handle button click cancel .
     */
    void onButtonClickCancel();
}
