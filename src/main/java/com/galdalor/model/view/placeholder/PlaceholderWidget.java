/*
 * Renderer for the placeholder view. start stores the renderable and hands it to initializeView,
 * passing this object as the contract. The view reads its preferences back through getRenderable,
 * which returns null until start has run.
 */
package com.galdalor.model.view.placeholder;

import android.content.Context;
import android.view.ViewGroup;

import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;

import java.util.Objects;

/**
 * Use this class to point the SDK Rendering engine to the place-holder-widget
 */
public class PlaceholderWidget extends NativeRenderer<ComingSoonPlaceholderWidgetView> implements PlaceholderContract {
    private Renderable widgetRenderable;

    public PlaceholderWidget(Context context) {
        // context is an inherited field; start throws a NullPointerException through
        // requireNonNull if it is null.
        this.context = context;
    }

    @Override
    public Renderable getRenderable() {
        return widgetRenderable;
    }

    @Override
    public void start(Renderable renderable, ViewGroup viewGroup) {
        // Stored first so getRenderable already returns it by the time initializeView passes this
        // object on as the contract.
        this.widgetRenderable = renderable;
        initializeView(Objects.requireNonNull(context), renderable, viewGroup, this);
    }
}
