/*
 * Marker contract that links the placeholder view to its renderer and has no members of its own.
 */
package com.galdalor.model.view.placeholder;

import com.galdalor.android.rendering.android.NativeContract;

public interface PlaceholderContract extends NativeContract {

}
