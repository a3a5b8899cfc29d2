/*
 * View type for the More screen, typed by its MoreContract callback.
 */
package com.galdalor.model.view.widget.more.core.contract;

import com.galdalor.android.rendering.android.NativeView;

public interface MoreView<T extends MoreContract> extends NativeView<T> {

}
