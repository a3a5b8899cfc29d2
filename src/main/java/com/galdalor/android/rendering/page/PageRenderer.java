/*
 * Renders a page by starting one child BBRenderer per child renderable. With zero or one child,
 * the child renders straight into the insert point. With two or more, each child gets its own
 * FrameLayout, which is added to the page view. Lifecycle calls are forwarded to every child
 * renderer. Pause, resume, stop and destroy run the page's own step first; save and restore handle
 * the children before the page.
 */
package com.galdalor.android.rendering.page;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.BBRenderer;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.rendering.page.core.PageContract;
import com.galdalor.android.rendering.views.PageRendererView;

import java.util.LinkedList;
import java.util.List;

/**
 * Page specific BBRenderer implementation
 */
@DoNotObfuscate
public class PageRenderer extends NativeRenderer<PageRendererView> implements PageContract {

    /**
     * Set by start; destroy clears its views, so start must have run first.
     */
    @Nullable
    protected ViewGroup insertPoint;

    /**
     * Every child renderer created by renderChild; nothing here removes entries, so all receive
     * every later lifecycle call.
     */
    @NonNull
    protected final List<BBRenderer> renderers = new LinkedList<>();

    public PageRenderer(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Clears the insert point before destroying the child renderers.
     */
    @Override
    public void destroy() {
        super.destroy();
        insertPoint.removeAllViews();
        for (BBRenderer renderer : renderers) {
            renderer.destroy();
        }
    }

    /**
     * @return the {@link Renderable} for the pageRenderer
     */
    @Override
    @Nullable
    public Renderable getRenderable() {
        return renderable;
    }

    @Override
    public void pause() {
        super.pause();
        for (BBRenderer renderer : renderers) {
            renderer.pause();
        }
    }

    @VisibleForTesting
    public void renderChild(@NonNull Renderable renderable, @NonNull ViewGroup parent) {
        // Creates a plain BBRenderer for the child and records it before starting it, so the child
        // already receives lifecycle calls.
        BBRenderer childRenderer = new BBRenderer(context);
        renderers.add(childRenderer);
        childRenderer.start(renderable, parent);
    }

    @Override
    public void restoreInstanceState(Bundle bundle) {
        // Children write and read the same bundle as the page, before the page's own state is
        // restored.
        for (BBRenderer renderer : renderers) {
            renderer.restoreInstanceState(bundle);
        }

        super.restoreInstanceState(bundle);
    }

    @Override
    public void resume() {
        super.resume();
        for (BBRenderer renderer : renderers) {
            renderer.resume();
        }
    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        for (BBRenderer renderer : renderers) {
            renderer.saveInstanceState(outState);
        }

        return super.saveInstanceState(outState);
    }

    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup insertPoint) {
        this.insertPoint = insertPoint;
        this.renderable = renderable;

        // The page view is created before any child, because children may be added to it.
        view = initializeView(context, this.renderable, insertPoint, this);

        // if less than 2 children render them normally.
        boolean addToParent = (this.renderable.getChildren().size() < 2);

        // The count is taken once: one child renders directly into insertPoint, three children
        // each get a frame; with no children nothing is rendered.
        for (Renderable child : this.renderable.getChildren()) {
            if (addToParent) {
                renderChild(child, insertPoint);
            } else {
                FrameLayout frame = new FrameLayout(context);
                // Each frame fills the page's width and is as tall as its child's content.
                frame.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                renderChild(child, frame);

                // The frame is handed to the page view together with the child renderable it
                // holds.
                view.addView(frame, child);
            }
        }
    }

    @Override
    public void stop() {
        super.stop();
        for (BBRenderer renderer : renderers) {
            renderer.stop();
        }
    }
}
