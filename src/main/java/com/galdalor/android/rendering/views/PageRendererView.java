package com.galdalor.android.rendering.views;

import android.view.View;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.rendering.page.core.PageContract;

/**
 * Page view contract. Implementations choose where each child goes, for example directly into the
 * parent or into a scroll container.
 */
@DoNotObfuscate
public interface PageRendererView extends NativeView<PageContract> {

    /**
     * Given a natively rendered {@link View}, add it to your page's view hierarchy.
     *
     * @param child     The {@link View} to attach.
     * @param itemId {@link Renderable} item associated to the {@code child}.
     */
    void addView(@NonNull View child, @NonNull Renderable itemId);
}
