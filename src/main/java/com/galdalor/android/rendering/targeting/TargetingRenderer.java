/*
 * Renders a targeting container. start accepts only renderables whose name begins with
 * "TargetingContainer". For those it fetches the Backbase instance, builds the view through
 * initializeView and immediately calls selectAlternative. selectAlternative passes the current
 * renderable and the entries from parameters to Backbase, together with a callback from
 * onTargetingAlternativeSelected. On success the callback renders the chosen target with a new
 * PageRenderer into the view's alternative placeholder. Initialization failures and selection
 * errors are both reported to the view as a Response. start must run before selectAlternative,
 * because it sets backbase, renderable and view.
 */
package com.galdalor.android.rendering.targeting;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.errorhandling.NativeWidgetInitializationException;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.listeners.OnTargetingAlternativeSelected;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.rendering.page.PageRenderer;
import com.galdalor.android.rendering.views.TargetingRendererView;
import com.galdalor.android.utils.inner.test.ForTesting;
import com.galdalor.android.utils.net.response.Response;

@DoNotObfuscate
public class TargetingRenderer extends NativeRenderer implements AlternativeSelector {
    /**
     * Assigned only in start; selectAlternative depends on it being set.
     */
    private Backbase backbase;

    public TargetingRenderer(@NonNull Context context) {
        super();
        this.context = context;

    }

    @Override
    @Nullable
    public Renderable getRenderable() {
        return renderable;
    }

    /**
     * Each call returns a new callback bound to the given view, so results go to that view even if
     * this.view later changes.
     */
    @ForTesting
    public OnTargetingAlternativeSelected onTargetingAlternativeSelected(@NonNull TargetingRendererView view) {
        TargetingRenderer renderer = this;
        return new OnTargetingAlternativeSelected() {
            @Override
            public void onTargetingSelected(@NonNull Renderable target) {
                view.alternativeSelectionSuccess();
                // A fresh PageRenderer is created for each selected target, sharing this
                // renderer's context.
                PageRenderer pageRenderer = new PageRenderer(renderer.context);
                try {
                    pageRenderer.start(target, view.getAlternativePlaceholder());
                } catch (NativeWidgetInitializationException e) {
                    view.alternativeRenderingError(new Response(e));
                }
            }

            @Override
            public void onTargetingError(@NonNull Renderable renderable, @NonNull Response response) {
                view.alternativeRenderingError(response);
            }
        };
    }

    @Override
    public void selectAlternative() {
        // The cast assumes initializeView produced a TargetingRendererView.
        TargetingRendererView view = (TargetingRendererView) this.view;
        view.alternativeSelectionStarted();
        backbase.selectTargetingAlternativeFor(renderable, backbase.entriesFromParameters(),
                onTargetingAlternativeSelected(view));
    }

    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup view) {
        // Renderables with any other name are ignored: no view is created and no selection starts.
        if (renderable.getName().startsWith("TargetingContainer")) {
            this.backbase = Backbase.getInstance();
            this.renderable = renderable;
            this.view = initializeView(context, renderable, view, this);
            selectAlternative();
        }
    }
}
