/*
 * Sources a model can be loaded from; FallbackModelLoader tries them in the order given.
 */
package com.galdalor.android.model;

public enum ModelSource {
    SERVER,
    LOCAL
}
