package com.galdalor.android.rendering.inner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.NativeWidgetFactory;
import com.galdalor.android.model.ItemType;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.Renderer;
import com.galdalor.android.rendering.inner.web.BBWebRenderer;
import com.galdalor.android.rendering.inner.web.shell.BBWebAppRenderer;

import java.util.HashMap;
import java.util.Map;

/**
 * Chooses a renderer for an item and keeps native renderer classes registered under their simple
 * names.
 */
@SuppressWarnings("ConstantConditions")
@DoNotObfuscate
public class BBRendererFactory {

    private static Map<String, Class> registeredNativeRenderers;

    private BBRendererFactory() {
    }

    static {
        registeredNativeRenderers = new HashMap();
    }

    /**
     * Returns null when no class was registered under the name.
     */
    @Nullable
    public static Class getRegisteredRenderer(String name) {
        return registeredNativeRenderers.get(name);
    }

    /**
     * Order matters: experiences are checked before isHtml, so an experience never reaches
     * BBWebRenderer or the native factory.
     */
    @SuppressWarnings("unused")
    @NonNull
    public static Renderer getRenderForItem(@NonNull Context context, @NonNull Renderable item) {
        // Experiences are rendered by the web app renderer
        if (ItemType.EXPERIENCE.equals(item.getType())) {
            return new BBWebAppRenderer(context);
        }

        // If the item could be rendered by web render it, otherwise render it by native render
        if (item.isHtml()) {
            return new BBWebRenderer(context);
        } else {
            // native renderer
            return NativeWidgetFactory.createRenderer(item, context);
        }
    }

    // Registers a native renderer under its simple class name
    public static void registerRenderer(@NonNull Class newRenderer) {
        // A second class with the same simple name replaces the first, even when it comes from
        // another package.
        registeredNativeRenderers.put(newRenderer.getSimpleName(), newRenderer);
    }
}
