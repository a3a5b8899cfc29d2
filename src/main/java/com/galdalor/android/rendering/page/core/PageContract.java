/*
 * Marker contract for page rendering; it declares nothing beyond what NativeContract provides.
 */
package com.galdalor.android.rendering.page.core;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.android.NativeContract;

@DoNotObfuscate
public interface PageContract extends NativeContract {
}
