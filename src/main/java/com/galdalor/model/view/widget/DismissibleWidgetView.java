/*
 * Adds dismiss support by publishing shared events through EventHelper rather than keeping local
 * state. dismiss publishes first and then runs the onDismiss hook, which does nothing unless a
 * subclass overrides it.
 */
package com.galdalor.model.view.widget;

import android.content.Context;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.dto.BooleanPayload;

public abstract class DismissibleWidgetView<T extends NativeContract> extends BaseNativeView<T> {

    public DismissibleWidgetView(Context context) {
        super(context);
    }

    public void dismiss() {
        EventHelper.publish("bb.event.shared.dismissible.dismiss");
        onDismiss();
    }

    public void setDismissible(boolean dismissible) {
        EventHelper.publish("bb.event.shared.dismissible.set-mode", new BooleanPayload(dismissible));
    }

    public void onDismiss() {
        // Do nothing
    }
}
