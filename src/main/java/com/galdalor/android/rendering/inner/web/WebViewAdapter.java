/*
 * Abstracts the web view that BBWebRenderer drives: it exposes the view, binds a renderable, adds
 * JavaScript bridges, loads HTML with a completion callback, evaluates scripts, and controls
 * scrolling and reloading.
 */
package com.galdalor.android.rendering.inner.web;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.rendering.android.NativeView;

public interface WebViewAdapter extends NativeView {
    View getView();

    @Override
    default void init(NativeContract contract, ViewGroup view) {
    }

    void bindRenderable(Context context, Renderable renderable);

    void setLongClickListener(View.OnLongClickListener longClickListener);

    void addJsBridge(Object obj, String name);

    void evaluateJs(String js);

    void loadHtml(String url, String html, PageLoadCallback callback);

    void setScrollingEnabled(boolean enable);

    void reloadContent();

    void evaluateScript(String script);

    /**
     * BBWebRenderer.load casts this to MutableContextWrapper to swap its base context.
     */
    Context getWrapperContext();

    interface PageLoadCallback {
        void onLoaded();
    }
}
