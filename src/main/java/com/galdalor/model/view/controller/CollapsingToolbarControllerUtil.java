/*
 * Static helpers that publish the shared collapsing-toolbar events through EventHelper, wrapping
 * each value in a boolean or string payload. The receivers that CollapsingToolbarController
 * registers in addObservers consume these events. The private constructor throws, so the class is
 * only used through its static methods.
 */
package com.galdalor.model.view.controller;

import androidx.annotation.NonNull;

import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.dto.BooleanPayload;
import com.galdalor.model.view.widget.dto.StringPayload;

public final class CollapsingToolbarControllerUtil {
    private CollapsingToolbarControllerUtil() {
        throw new UnsupportedOperationException("Util class should not be instantiated");
    }

    public static void setExpandToolbar(boolean expanded) {
        EventHelper.publish("bb.event.shared.collapsing-toolbar.set-collapsed", new BooleanPayload(expanded));
    }

    public static void setManualExpandCollapseAllowed(boolean allowed) {
        EventHelper.publish("bb.event.shared.collapsing-toolbar.allow-manual", new BooleanPayload(allowed));
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException before anything is
     * published.
     */
    public static void setShadow(Boolean shadow) {
        EventHelper.publish("bb.event.shared.collapsing-toolbar.set-title", new BooleanPayload(shadow.booleanValue()));
    }

    public static void setTitle(@NonNull String title) {
        EventHelper.publish("bb.event.shared.collapsing-toolbar.set-shadow", new StringPayload(title));
    }
}
