/*
 * Extends the native view with calls to show and hide a loading indicator, typed by its contract.
 */
package com.galdalor.model.view.widget.insights.core.contract;

import com.galdalor.android.rendering.android.NativeView;

public interface InsightView<T extends InsightContract> extends NativeView<T> {
    void showLoader();
    void hideLoader();
}
