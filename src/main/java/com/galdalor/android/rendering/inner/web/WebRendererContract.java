/*
 * Marker interface that adds nothing to NativeContract; BBWebRenderer implements it.
 */
package com.galdalor.android.rendering.inner.web;

import com.galdalor.android.rendering.android.NativeContract;

public interface WebRendererContract extends NativeContract {
}
