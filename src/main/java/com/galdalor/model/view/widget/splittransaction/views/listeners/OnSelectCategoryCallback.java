package com.galdalor.model.view.widget.splittransaction.views.listeners;

/**
 * Called once per update: false after an error, true after a successful update.
 */
public interface OnSelectCategoryCallback {
    /**
     * action on success
     *
     * @param isSuccess its success or not
     */
    void success(final boolean isSuccess);
}
