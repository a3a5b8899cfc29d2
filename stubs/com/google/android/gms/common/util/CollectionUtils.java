// Stand-in for com.google.android.gms.common.util.CollectionUtils (Google Play services base, not
// served here). A stand-in with the one member the code calls.
package com.google.android.gms.common.util;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
