/*
 * Completes a widget's preload when a received event carries the widget's own id; the parsed id is
 * cleared after each event.
 */
package com.galdalor.android.rendering.inner.preload;

import android.content.Context;
import android.content.Intent;

public class WidgetPreloadNotificationHelper extends PreloadNotificationHelper {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if (loadedItemId.equals(renderableId)) {
            complete();
        }

        loadedItemId = "";
    }
}
