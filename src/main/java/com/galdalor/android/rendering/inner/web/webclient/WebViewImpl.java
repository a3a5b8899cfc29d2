/*
 * Wraps a single WebView behind the WebViewAdapter interface. The constructor creates the view,
 * sets remote debugging from the development configuration, installs ChromeClient and fixes the
 * settings. bindRenderable then attaches an SslWebViewClient for a model. loadHtml passes its
 * callback on only when a client is bound, so bindRenderable has to run first for the callback to
 * fire. Lifecycle calls are forwarded to the view, and onStop is treated like onPause.
 */
package com.galdalor.android.rendering.inner.web.webclient;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.networking.PayloadDecryptor;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DeviceUtils;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.rendering.inner.web.WebViewAdapter;

public class WebViewImpl implements WebViewAdapter {

    private WebView webView;
    private WebChromeClient chromeClient;
    /**
     * Null until bindRenderable is called.
     */
    private SslWebViewClient client;
    private static final String TAG = "b";

    @Override
    public final View getView() {
        return webView;
    }

    @Override
    public final Context getWrapperContext() {
        return webView.getContext();
    }

    /**
     * Nothing is set up here, because the view is built in the constructor.
     */
    @Override
    public void init(NativeContract contract, ViewGroup wrapper) {
    }

    @Override
    public final void reloadContent() {
        // Clears cached resources, including disk files, without reloading the current page.
        webView.clearCache(true);
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        // No state is saved, and restoreInstanceState ignores its bundle, so nothing from the view
        // is kept across recreation.
        return outState;
    }

    /**
     * Binds the JSBridge as a interface to the webView, which will allow the javascript files and scripts
     * access the methods exposed by that library.
     *
     * @param jsBridge {@link Object}
     * @param name     {@link String}
     */
    @Override
    public final void addJsBridge(Object jsBridge, String name) {
        webView.addJavascriptInterface(jsBridge, name);
    }

    @Override
    public final void setLongClickListener(View.OnLongClickListener longClickListener) {
        webView.setOnLongClickListener(longClickListener);
    }

    @Override
    public final void evaluateJs(String path) {
        // The path is loaded as a url: a javascript: url runs in the page, and any other url
        // navigates the view.
        webView.loadUrl(path);
    }

    @Override
    public final void evaluateScript(String script) {
        // The script's result is discarded because no callback is given.
        String javascript = String.format("javascript:%s", script);
        webView.evaluateJavascript(javascript, null);
    }

    /**
     * Creates the web view client for the given model and binds it to the webview.
     *
     * @param requestingModel The model for which the webview would be used.
     * @param context
     */
    @Override
    public final void bindRenderable(Context context, Renderable requestingModel) {
        // Each call replaces the previous client and runs the hash verification again.
        client = new SslWebViewClient(webView, context, requestingModel);
        webView.setWebViewClient(client);
    }

    @Override
    public final void loadHtml(
            String baseUrl, String html, final WebViewAdapter.PageLoadCallback loadCallback) {
        if (client != null) {
            client.setLoadListener(loadCallback);
        }
        // Passing null for mime type, encoding and history url leaves those to the WebView's
        // defaults.
        webView.loadDataWithBaseURL(baseUrl, html, null, null, null);
    }

    @Override
    public final void setScrollingEnabled(boolean isScrollingEnabled) {
        if (!isScrollingEnabled) {
            webView.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public final boolean onTouch(View view, MotionEvent motionEvent) {
                            // 2 is MotionEvent.ACTION_MOVE. Consuming only move events blocks drag
                            // scrolling, while taps and other events still reach the page.
                            return motionEvent.getAction() == 2;
                        }
                    });
        } else {
            webView.setOnTouchListener(null);
        }
        webView.setVerticalScrollBarEnabled(isScrollingEnabled);
        webView.setHorizontalScrollBarEnabled(isScrollingEnabled);
    }

    @Override
    public void onDestroy() {
        webView.destroy();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onStop() {
        // Stop maps to onPause, so the view is paused but not destroyed.
        webView.onPause();
    }

    @Override
    public int getHeight() {
        return webView.getHeight();
    }

    @Override
    public int getWidth() {
        return webView.getWidth();
    }

    public WebViewImpl(Context applicationContext) {
        // Debugging follows the debug flag. A NoSuchMethodError is logged and a RuntimeException
        // is caught and otherwise ignored, so construction carries on in both cases.
        try {
            if (BBConfigurationManager.getConfiguration().getDevelopment().isDebugEnabled()) {
                WebView.setWebContentsDebuggingEnabled(true);
            } else {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        } catch (NoSuchMethodError ex) {
            BBLogger.debug(TAG, ex, "JUST FOR TESTING");
        } catch (RuntimeException ex) {
            ex.fillInStackTrace();
        }
        webView = new WebView(applicationContext);
        webView.setBackgroundColor(Color.TRANSPARENT);
        chromeClient = new ChromeClient();
        webView.setWebChromeClient(chromeClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Content provider access and universal access from file urls are turned off, while
        // JavaScript and DOM storage are on.
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Holds the app files directory path, which becomes the geolocation database location.
        String packageName = applicationContext.getFilesDir().getPath();
        webSettings.setGeolocationDatabasePath(packageName);
        webSettings.setUserAgentString(PayloadDecryptor.userAgent());
        // resumeTimers applies to every WebView in the process, not only this one.
        webView.resumeTimers();
        // Third-party cookies are accepted only on Lollipop and later, since
        // setAcceptThirdPartyCookies first appears at that API level.
        if (!DeviceUtils.isVersionLowerThanLollipop()) {
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }
}
