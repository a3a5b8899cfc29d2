/*
 * A native view that can redraw its inputs from the contract's current filter.
 */
package com.galdalor.model.view.widget.filter.core.contract;

import com.galdalor.android.rendering.android.NativeView;

public interface FilterView<T extends FilterContract> extends NativeView<T> {
    void updateFilter();
}
