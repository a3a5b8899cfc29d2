/*
 * Completes a page or layout preload once every child id has been reported; each received id is
 * removed from the set, and an id that is not a child removes nothing.
 */
package com.galdalor.android.rendering.inner.preload;

import android.content.Context;
import android.content.Intent;

public class ParentPreloadNotificationHelper extends PreloadNotificationHelper {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        childIds.remove(loadedItemId);
        if (childIds.isEmpty()) {
            complete();
        }
        loadedItemId = "";
    }
}
