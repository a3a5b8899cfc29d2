/*
 * Handles category-selected broadcasts for a CategoriesWidget. It unpacks the pub-sub event from
 * the intent and, when the payload is a CategoryItem, hands it to the widget's current view. Any
 * other payload is logged and dropped.
 */
package com.galdalor.android.widget.categories.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.common.utils.converter.PubSubConverter;
import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.widget.categories.core.contract.CategoriesView;

public final class SelectedCategoryReceiver extends BroadcastReceiver {

    private final String tag = SelectedCategoryReceiver.class.getSimpleName();
    /**
     * The view is read from this widget on every broadcast, so a view that has been replaced is
     * still found.
     */
    final CategoriesWidget widget;

    SelectedCategoryReceiver(CategoriesWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PubSubEvent pubSubEvent = PubSubConverter.getPubSubEventFromIntent(intent);
        // Intents that don't convert to a pub-sub event are ignored without logging.
        if (pubSubEvent == null) {
            return;
        }
        Parcelable payload = pubSubEvent.getParcelable();
        // instanceof also rejects a null payload, which is then logged as null. On a match, the
        // view is cast to CategoriesView before it is updated.
        if (payload instanceof CategoryItem) {
            ((CategoriesView) widget.view).updateViewWithCategoryItem((CategoryItem) payload);
        } else {
            BBLogger.warning(tag, "Unexpected payload type: " + (payload == null ? null : payload.getClass()
                    .getSimpleName()));
        }
    }
}
