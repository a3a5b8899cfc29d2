package com.galdalor.android.model.inner.items;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Marker interface for page items.
 */
@DoNotObfuscate
public interface Page {

}
