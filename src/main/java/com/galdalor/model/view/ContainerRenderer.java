/*
 * Renders a page of the current model into containers found in a given root view, and passes
 * lifecycle events to one BBRenderer. renderPage first empties containers filled by the previous
 * call and then looks the page up by id. It then renders either the page as a whole or each of its
 * children. Each goes into the container named by its "layout_area" preference, or into the
 * default container. containersTouched records the filled containers so the next call can empty
 * them.
 */
package com.galdalor.model.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.BBRenderer;
import com.galdalor.model.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContainerRenderer implements DefaultLifecycleObserver {
    private static final String TAG = "ContainerRenderer";
    private static final int DEFAULT_CONTAINER_ID =  R.id.main;

    private final Context context;
    /**
     * Read once at construction; while it is null, every renderPage call logs an error and returns
     * null.
     */
    private final Model currentModel;
    private final BBRenderer renderer;
    /**
     * Keyed by layout_area value; widgets placed in the default container share one null or empty
     * key.
     */
    private final Map<String, ViewGroup> containersTouched = new HashMap<>();

    private Renderable renderable;

    public ContainerRenderer(Context context) {
        this.context = context;
        this.currentModel = Backbase.getInstance().getCurrentModel();
        renderer = new BBRenderer(context);
    }

    private void clearContainers() {
        for (Map.Entry<String, ViewGroup> entry : containersTouched.entrySet()) {
            if (entry.getValue() != null) {
                // removeAllViewsInLayout does not request a layout itself, so requestLayout
                // follows.
                entry.getValue().removeAllViewsInLayout();
                entry.getValue().requestLayout();
            }
        }
        containersTouched.clear();
    }

    /**
     * Resolves an id name to its resource id at runtime; returns 0 when the name is unknown, so
     * findViewById finds nothing.
     */
    private int getViewIdFromString(String viewIdString) {
        return context.getResources().getIdentifier(viewIdString, "id", context.getPackageName());
    }

    private void renderWidget(Renderable renderable, View rootView) {
        String layoutArea = renderable.getPreference("layout_area");

        // A named area missing from rootView is skipped, and that widget is not rendered.
        if (layoutArea != null && !layoutArea.isEmpty()) {
            ViewGroup container = rootView.findViewById(getViewIdFromString(layoutArea));
            if (container != null) {
                containersTouched.put(layoutArea, container);
                renderer.start(renderable, container);
            }
        } else {
            // Without a layout_area the widget goes into R.id.main.
            ViewGroup container = rootView.findViewById(DEFAULT_CONTAINER_ID);
            containersTouched.put(layoutArea, container);
            renderer.start(renderable, container);
        }
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public BBRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        renderer.destroy();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        renderer.pause();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        renderer.resume();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        renderer.stop();
    }

    @Nullable
    public Renderable renderPage(String pageId, View rootView) {
        // Clearing comes before the lookup, so a failed lookup still leaves the containers empty.
        clearContainers();

        final String errorString = "Page " + pageId + " not registered as page.";
        if (currentModel == null) {
            BBLogger.error(TAG, errorString);
            return null;
        }

        // Overwritten even with null when the id is unknown; when the model is null the earlier
        // value is kept.
        renderable = currentModel.getAllPages().get(pageId);

        if (renderable == null) {
            BBLogger.error(TAG, errorString);
            return null;
        }

        String pageRenderer = renderable.getPreference("native");
        // Pages whose "native" preference is one of these two renderers are passed whole to
        // renderWidget rather than child by child.
        if ("UniformPageRenderer".equals(pageRenderer) || "PageRenderer".equals(pageRenderer)) {
            renderWidget(renderable, rootView);
            return renderable;
        }

        // NativeWidgetPageRenderer pages are also rendered whole; any other value renders each
        // child separately, each placed by its own layout_area.
        if ("NativeWidgetPageRenderer".equals(renderable.getPreference("native"))) {
            renderWidget(renderable, rootView);
        } else {
            List<Renderable> renderableList = renderable.getChildren();
            for (Renderable widgetRenderable : renderableList) {
                renderWidget(widgetRenderable, rootView);
            }
        }

        return renderable;
    }
}
