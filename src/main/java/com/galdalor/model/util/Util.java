/*
 * Holds a single static null check for any object reference.
 */
package com.galdalor.model.util;

public final class Util {
    private Util() {
    }

    public static boolean isNull(final Object object) {
        return object == null;
    }
}
