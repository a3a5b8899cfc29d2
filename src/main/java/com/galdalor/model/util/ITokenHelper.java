package com.galdalor.model.util;

/**
 * Shows and hides a loader.
 */
public interface ITokenHelper {
    /**
     * Nothing is counted here, so matching each show with a hide is up to the caller.
     */
    public void showLoader();

    public void hideLoader();
}
