/*
 * A native view bound to a SelectorContract that can switch on scroll-driven paging.
 */
package com.galdalor.android.widget.selector.core.contract;

import com.galdalor.android.rendering.android.NativeView;

public interface SelectorView<T extends SelectorContract> extends NativeView<T> {
    void enableScrollListener();
}
