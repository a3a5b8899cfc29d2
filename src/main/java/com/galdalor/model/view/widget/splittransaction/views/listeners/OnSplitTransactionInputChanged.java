package com.galdalor.model.view.widget.splittransaction.views.listeners;

/**
 * Callback for observing that the split transaction input has updated its content.
 */

public interface OnSplitTransactionInputChanged {

    /**
     * Called when the content of the split transaction input is updated.
     */
    void onChanged();
}
