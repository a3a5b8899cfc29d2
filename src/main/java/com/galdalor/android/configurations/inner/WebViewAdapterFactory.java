/*
 * Produces the web widget renderer adapter, backed by WebViewImpl. Each call makes a new instance
 * bound to the given context.
 */
package com.galdalor.android.configurations.inner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.web.WebViewAdapter;
import com.galdalor.android.rendering.inner.web.webclient.WebViewImpl;

/**
 * Creates the WebView-backed adapter used by web widget renderers.
 */
public final class WebViewAdapterFactory {

    private WebViewAdapterFactory() {
    }

    @NonNull
    public static WebViewAdapter createRenderer(@NonNull Context context) {
        return new WebViewImpl(context);
    }
}
