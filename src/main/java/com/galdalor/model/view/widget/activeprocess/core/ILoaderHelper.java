/*
 * A two-method contract for showing and hiding a loading indicator.
 */
package com.galdalor.model.view.widget.activeprocess.core;

public interface ILoaderHelper {
    void showLoader();
    void hideLoader();
}
