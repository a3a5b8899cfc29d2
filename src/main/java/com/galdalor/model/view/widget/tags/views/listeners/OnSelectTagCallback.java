package com.galdalor.model.view.widget.tags.views.listeners;

/**
 * Callback to notify about asynchronous transaction update process - success or failure.
 */
public interface OnSelectTagCallback {
    /**
     * Method that notify about asynchronous transaction update process Success or Failure.
     */
    void success(boolean success);
}
