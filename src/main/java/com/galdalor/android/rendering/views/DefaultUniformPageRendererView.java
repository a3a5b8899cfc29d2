package com.galdalor.android.rendering.views;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Default page renderer view for uniform page models. This is backed by a {@link android.widget.LinearLayout}.
 */
@DoNotObfuscate
public class DefaultUniformPageRendererView extends DefaultPageRendererView {

    /**
     * Adds no behaviour and uses the same layout rules as DefaultPageRendererView.
     */
    public DefaultUniformPageRendererView(@NonNull Context contract) {
        super(contract);
    }
}
