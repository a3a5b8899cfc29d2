/*
 * Renders a page by creating its native PageRendererView and giving each child renderable its own
 * BBRenderer inside its own FrameLayout. start builds the view and the child renderers. pause,
 * resume and destroy call the superclass first and then pass the event to every child renderer.
 * insertPoint keeps the container given to start, and destroy empties it.
 */
package com.galdalor.model.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.BBRenderer;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.rendering.page.core.PageContract;
import com.galdalor.android.rendering.views.PageRendererView;

import java.util.ArrayList;
import java.util.List;

public class NativeWidgetPageRenderer extends NativeRenderer<PageRendererView> implements PageContract {
    // The context with which to instantiate this renderer / render child renderers
    protected final Context rendererContext;

    /**
     * One renderer per child, in start's order; the list only grows, so a second start adds
     * renderers without removing earlier ones.
     */
    private final List<BBRenderer> renderers = new ArrayList<>();

    private ViewGroup insertPoint;

    public NativeWidgetPageRenderer(Context rendererContext) {
        this.rendererContext = rendererContext;
    }

    private void renderChild(Renderable renderableChild, ViewGroup container) {
        BBRenderer childRenderer = new BBRenderer(rendererContext);
        renderers.add(childRenderer);
        childRenderer.start(renderableChild, container);
    }

    @Override
    public void destroy() {
        super.destroy();
        // start must have run first, since insertPoint is only set there.
        insertPoint.removeAllViews();
        for (BBRenderer renderer : renderers) {
            renderer.destroy();
        }
    }

    @Override
    public Renderable getRenderable() {
        // renderable is a superclass field; this returns what start stored in it.
        return renderable;
    }

    @Override
    public void pause() {
        super.pause();
        for (BBRenderer renderer : renderers) {
            renderer.pause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        for (BBRenderer renderer : renderers) {
            renderer.resume();
        }
    }

    @Override
    public void start(Renderable renderable, ViewGroup container) {
        // Both are set before initializeView so the view and the children use this call's page.
        insertPoint = container;
        this.renderable = renderable;

        // Initialize the native PageRendererView.
        PageRendererView pageContainer = initializeView(rendererContext, renderable, container, this);

        // Render all children of the page.
        List<Renderable> renderables = this.renderable.getChildren();
        for (Renderable renderableChild : renderables) {
            // Each child gets a full-width, content-height FrameLayout as its container. It is
            // rendered into that frame before the frame is added to the page view together with
            // the child's renderable.
            FrameLayout container2 = new FrameLayout(rendererContext);
            container2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            renderChild(renderableChild, container2);
            pageContainer.addView(container2, renderableChild);
        }
    }
}
