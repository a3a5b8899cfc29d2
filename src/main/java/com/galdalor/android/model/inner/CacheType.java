/*
 * Cache mode given to a ModelLoader; FallbackModelLoader uses NONE on every retry.
 */
package com.galdalor.android.model.inner;

public enum CacheType {
    AUTHENTICATED,
    NON_AUTHENTICATED,
    NONE
}
