/*
 * Renders a renderable inside a web view reached through WebViewAdapter. start clears the target
 * ViewGroup, binds the renderable, registers every registered plugin and this object as JavaScript
 * bridges, loads the HTML template and evaluates the script template once the page has loaded,
 * then attaches the view. The page calls back through the JavascriptInterface methods for
 * resizing, reloading, scrolling and publish/subscribe, which go to a lazily created PubSubBridge,
 * while native events reach the page through dispatchEvent. preload builds the view without
 * attaching it and reports completion through a PreloadNotificationHelper, and load later attaches
 * that view under a new ViewGroup and context.
 */
package com.galdalor.android.rendering.inner.web;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.configurations.Template;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.configurations.inner.WebViewAdapterFactory;
import com.galdalor.android.core.metrics.PerformanceMeter;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DeviceUtils;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.Plugin;
import com.galdalor.android.plugins.PluginRegistry;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.rendering.inner.RendererListener;
import com.galdalor.android.rendering.inner.preload.PreloadNotificationHelper;
import com.galdalor.android.rendering.inner.preload.PreloadNotificationHelperFactory;
import com.galdalor.android.rendering.inner.web.template.HtmlTemplateGenerator;
import com.galdalor.android.rendering.inner.web.template.PubSubBridge;
import com.galdalor.android.rendering.inner.web.template.ScriptTemplateBuilder;

import java.util.Map;

import org.json.JSONObject;

@DoNotObfuscate
public class BBWebRenderer extends NativeRenderer<WebViewAdapter> implements WebRendererContract {

    private static final String LOGTAG = BBWebRenderer.class.getSimpleName();
    private static final String ITEM_WITH_ID = "Item with Id ";

    protected final PerformanceMeter perfMeter = new PerformanceMeter();

    private RendererListener rendererListener;

    // plugins available to be added to all new instances of widget renderers
    private final Map<String, Plugin> plugins;
    /**
     * The ViewGroup the web view is attached to; set by initialize and cleared by destroy.
     */
    protected ViewGroup insertPoint;
    protected WebViewAdapter webViewAdapter;

    private PubSubBridge pubSubWebBridge;

    @NonNull
    @VisibleForTesting
    public String getViewGroupCanonicalName() {
        // The parent is null when the view was built by preload and has not yet been attached by
        // load.
        if (webViewAdapter.getView().getParent() != null) {
            return webViewAdapter.getView().getParent().getClass().getCanonicalName();
        }
        return "Null reference (Probably preloading?)";
    }

    @NonNull
    @VisibleForTesting
    public Handler getMainHandler() {
        // Returns a new Handler bound to the main looper on every call.
        return new Handler(Looper.getMainLooper());
    }

    @Override
    public void enableScrolling(boolean enable) {
        webViewAdapter.setScrollingEnabled(enable);
    }

    public static String getLogTag() {
        return LOGTAG;
    }

    @Override
    public void destroy() {
        // When the device supports pretaining and the renderable asks to be retained, the adapter
        // and its subscriptions stay alive, but the view is still detached from insertPoint below.
        if (!hasRetaining() && webViewAdapter != null) {
            BBLogger.info(LOGTAG, ITEM_WITH_ID + renderable.getId() + " destroyed");
            webViewAdapter.onDestroy();
            getPubSubWebBridge().unsubscribeAll();
        }

        if (insertPoint != null) {
            insertPoint.removeAllViews();
        }

        insertPoint = null;
    }

    @VisibleForTesting
    public boolean hasRetaining() {
        // Both conditions must hold; if either is false, pause and destroy act on the adapter as
        // usual.
        return DeviceUtils.isPretainingSupported() && renderable.hasRetain();
    }

    @Override
    public void clean() {
        if (webViewAdapter != null) {
            // Handler() binds to the calling thread's looper, so this must be called on a thread
            // that has one, normally the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The adapter is destroyed and the field cleared 100 ms later, while
                    // subscriptions are dropped at once below; afterwards only methods that check
                    // webViewAdapter for null may still be called.
                    webViewAdapter.onDestroy();
                    webViewAdapter = null;
                }
            }, 100);
        }
        getPubSubWebBridge().unsubscribeAll();
    }

    @Override
    public void destroy(long delay) {
        // Same looper requirement as clean; destroy runs after delay milliseconds on the calling
        // thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                destroy();
            }
        }, delay);
    }

    @Override
    public void dispatchEvent(@NonNull String message, @Nullable JSONObject data) {
        if (webViewAdapter != null) {
            // View.post runs the task on the view's UI thread, so this may be called from any
            // thread; with no adapter the event is dropped.
            webViewAdapter.getView().post(new DispatchEventTask(message, data));
        }
    }

    @VisibleForTesting
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public final class DispatchEventTask implements Runnable {
        private String message;

        private JSONObject payload;

        /**
         * Captures the enclosing renderer so that run can call internalDispatchEvent on it.
         */
        private BBWebRenderer owner = BBWebRenderer.this;

        public DispatchEventTask(String message, JSONObject payload) {
            this.message = message;
            this.payload = payload;
        }

        @Override
        public final void run() {
            BBLogger.debug(getLogTag(), "Firing an internal message " + message + " to the webview");
            owner.internalDispatchEvent(message, payload);
        }
    }

    public BBWebRenderer(@NonNull Context context) {
        plugins = PluginRegistry.getPlugins();
        // Wrapping the context in a MutableContextWrapper lets load swap its base context later
        // without recreating the adapter.
        this.context = new MutableContextWrapper(context);
        webViewAdapter = WebViewAdapterFactory.createRenderer(this.context);
    }

    @VisibleForTesting
    public void addWebView(@NonNull final Renderable renderable, @NonNull Context context) {
        // The title preference below is read from this.renderable, so the field must already be
        // set, as initialize and preload do before calling this method.
        webViewAdapter.bindRenderable(context, renderable);

        // Bridges are added before loadHtml so that the page it loads can see them.
        loadPlugins();

        String html = new HtmlTemplateGenerator().generate(context, getTemplateConfigForHtml(),
                this.renderable.getPreference("title"));

        webViewAdapter.loadHtml("file:///android_asset/backbase/", html, new WebViewAdapter.PageLoadCallback() {
            @Override
            public void onLoaded() {
                BBLogger.debug(getLogTag(), "HTML template has been loaded : " + renderable.getId());
                // The script template is evaluated only after the HTML has finished loading,
                // through this callback.
                onPageFinished(renderable);
            }
        });

        BBLogger.debug(LOGTAG, "Template loaded for " + renderable.getId());

        webViewAdapter.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // refreshView always returns false, so the long click is not reported as consumed.
                return refreshView();
            }
        });
    }

    @VisibleForTesting
    public void loadPlugins() {
        // Each plugin is exposed to JavaScript under its class's simple name, and this renderer is
        // exposed under "mobile".
        for (Map.Entry<String, Plugin> plugin : plugins.entrySet()) {
            BBLogger.debug(LOGTAG, "Plugin added: " + plugin.getValue().getClass().getSimpleName());
            webViewAdapter.addJsBridge(plugin.getValue(), plugin.getValue().getClass().getSimpleName());
        }
        BBLogger.debug(LOGTAG, "Backbase object loaded into Javascript");
        webViewAdapter.addJsBridge(this, "mobile");
    }

    @VisibleForTesting
    public boolean isParentFrameLayout() {
        // The type of the layout params reflects the kind of parent; a view with no layout params
        // yields false.
        return webViewAdapter.getView().getLayoutParams() instanceof FrameLayout.LayoutParams;
    }

    @Override
    public void pause() {
        if (!hasRetaining() && webViewAdapter != null) {
            BBLogger.info(LOGTAG, ITEM_WITH_ID + renderable.getId() + " hidden");
            webViewAdapter.onPause();
        }
    }

    public void onPageFinished(@Nullable final Renderable renderable) {
        // Does nothing when context is null.
        if (context != null) {
            String scriptTemplate = getScriptTemplate(context);
            BBLogger.debug(LOGTAG, "Following JS evaluated : ");
            BBLogger.debug(LOGTAG, scriptTemplate);
            webViewAdapter.evaluateScript(scriptTemplate);
        }
    }

    @Override
    public int getRendererWidth() {
        // View.getWidth is 0 until the view has been laid out, and the height below behaves the
        // same way.
        return webViewAdapter.getView().getWidth();
    }

    @Override
    public int getRendererHeight() {
        return webViewAdapter.getView().getHeight();
    }

    @Override
    public void resume() {
        super.resume();
        // Unlike pause, resume ignores retaining and always resumes an existing adapter.
        if (webViewAdapter != null) {
            BBLogger.info(LOGTAG, ITEM_WITH_ID + renderable.getId() + " shown");
            webViewAdapter.onResume();
        }
    }

    @Override
    public void preload(@NonNull Renderable renderable) {
        // The renderable is set directly rather than through initialize, because there is no
        // ViewGroup yet; the view stays detached until load.
        this.renderable = renderable;
        addWebView(renderable, context);
        startPreloadNotifications(renderable, false);
    }

    /**
     * Dispatches the message to the page in the WebView as a JavaScript CustomEvent.
     */
    public void internalDispatchEvent(@NonNull String message, @NonNull JSONObject data) {
        // For message foo and data {"a":1} this yields window.dispatchEvent( new
        // CustomEvent('foo', { 'detail': JSON.parse(JSON.stringify({"a":1})) })), and a null data
        // object becomes the literal null.
        String script = "javascript:window.dispatchEvent( new CustomEvent('" + message + "', { " +
                "'detail': JSON.parse(JSON.stringify(" + String.valueOf(data) + ")) }))";
        webViewAdapter.evaluateJs(script);
    }

    @Override
    public void load(@NonNull Context context, @NonNull Renderable renderable, @NonNull ViewGroup viewGroup) {
        ((MutableContextWrapper) webViewAdapter.getWrapperContext()).setBaseContext(context);
        // The cast above needs the adapter's wrapper context to be a MutableContextWrapper; the
        // existing view, with the page that preload loaded, is attached here without reloading.
        initialize(renderable, viewGroup);
        insertPoint.addView(webViewAdapter.getView());
    }

    @Override
    public void startWithPreload(@NonNull Renderable renderable, @NonNull ViewGroup viewGroup) {
        // start rebuilds and attaches the view, and preload reporting then begins on top of it.
        start(renderable, viewGroup);
        startPreloadNotifications(renderable, false);
    }

    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup viewGroup) {
        // This timing ends when the page calls itemLoaded.
        perfMeter.startEvent("Load widget", null, renderable.getId());
        initialize(renderable, viewGroup);
        addWebView(renderable, context);
        insertPoint.addView(webViewAdapter.getView());
        prepareBufferListener(context, renderable);
    }

    /**
     * Initializes insertPoint and renderable within the renderer instance
     *
     * @param renderable
     * @param viewGroup
     */
    public void initialize(@NonNull Renderable renderable, @NonNull ViewGroup viewGroup) {
        insertPoint = viewGroup;
        this.renderable = renderable;
        // cleanup all previous views
        insertPoint.removeAllViews();
    }

    /**
     * Returns the renderable instance associated with this renderer instance
     *
     * @return renderable
     */
    @Nullable
    @Override
    public Renderable getRenderable() {
        return renderable;
    }

    @Nullable
    @Override
    public Renderable getRenderableItem() {
        return renderable;
    }

    @Override
    public void startPreloadNotifications(@NonNull final Renderable renderable, boolean pretainingSupported) {
        // The helper type follows the renderable's type: widgets complete on their own id, while
        // pages and layouts complete once every child has reported.
        PreloadNotificationHelper helper = PreloadNotificationHelperFactory.createHelper(renderable.getType());
        helper.startPreload(context, renderable, pretainingSupported);
    }

    @Override
    public void restoreInstanceState(Bundle bundle) {
    }

    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        return bundle;
    }

    /**
     * Refreshes the current view.
     *
     * @return boolean
     */
    public boolean refreshView() {
        // Runs only in debug mode; start clears insertPoint, reloads the template and attaches the
        // view again before the adapter reloads its content.
        if (BBConfigurationManager.getConfiguration().getDevelopment().isDebugEnabled()) {
            start(renderable, insertPoint);
            webViewAdapter.reloadContent();
            BBLogger.debug(LOGTAG, "Refreshing widget: " + renderable.getName());
        } else {
            BBLogger.warning(LOGTAG, "Unable to refresh " + renderable.getName() + " widget. Debug mode is disabled. Check the config file.");
        }
        return false;
    }

    /**
     * Resize the webview.
     *
     * @return true: if the request was accepted<br />
     * false: if the container view of the webview is not a FrameLayout
     */
    @JavascriptInterface
    public boolean resize(final int height) {
        // The layout change is posted to the main thread, so true only means the request was
        // queued, not that it has been applied.
        if (isParentFrameLayout()) {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    // The adapter may have been cleared by clean before this runs.
                    if (webViewAdapter != null) {
                        webViewAdapter.getView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getFinalHeight(height)));
                    }
                }
            });

            return true;
        } else {
            BBLogger.error(LOGTAG, "The viewGroup selected is not a FrameLayout it is a " + getViewGroupCanonicalName());
            return false;
        }
    }

    @VisibleForTesting
    public int getFinalHeight(int height) {
        // Converts dp to pixels and truncates the result, so a height of 100 at density 2.625
        // gives 262.
        return (int) (height * context.getResources().getDisplayMetrics().density);
    }

    @JavascriptInterface
    public void itemLoaded() {
        perfMeter.stopEvent("Load widget");
    }

    @Override
    @JavascriptInterface
    public void reload() {
        // JavaScript interface calls arrive off the UI thread, so the refresh is posted to the
        // view's thread.
        webViewAdapter.getView().post(new Runnable() {
            @Override
            public void run() {
                refreshView();
            }
        });
    }


    @JavascriptInterface
    public void subscribe(@NonNull final String message) {
        getPubSubWebBridge().subscribe(message);
    }

    @JavascriptInterface
    public void unsubscribe(@NonNull final String message) {
        getPubSubWebBridge().unsubscribe(message);
    }

    @JavascriptInterface
    public void publish(@NonNull final String message, @Nullable final String data, @NonNull final String target) {
        getPubSubWebBridge().publish(message, data, target);
    }

    @JavascriptInterface
    public void scrollTo(@NonNull String direction, @NonNull String position) {
        if(rendererListener != null) {
            try {
                // A non-numeric position such as "top" is logged and not forwarded; without a
                // listener nothing happens at all.
                int pos = Integer.parseInt(position);
                rendererListener.onScrollEvent(renderable.getId(), pos);
            } catch (NumberFormatException e){
                BBLogger.error(getLogTag(), "Scrolling event triggered using something different than a number for the position");
            }
        }
    }

    @NonNull
    public String getScriptTemplate(@NonNull final Context context) {
        Template template = BBConfigurationManager.getConfiguration().getTemplate();
        return getScriptTemplateGenerator().build(context, template, renderable);
    }

    @NonNull
    public Template getTemplateConfigForHtml() {
        return BBConfigurationManager.getConfiguration().getTemplate();
    }

    @Nullable
    public ScriptTemplateBuilder getScriptTemplateGenerator() {
        // Builds a new ScriptTemplateBuilder on each call.
        return new ScriptTemplateBuilder();
    }

    @NonNull
    @VisibleForTesting
    public PubSubBridge getPubSubWebBridge() {
        // Created on first use with the context, renderable and adapter current at that moment,
        // then reused by every later call, including after clean.
        if (pubSubWebBridge == null) {
            pubSubWebBridge = new PubSubBridge(context, renderable, webViewAdapter);
        }
        return pubSubWebBridge;
    }

    public static void resizeToParent(BBWebRenderer renderer) {
        if (renderer.webViewAdapter != null) {
            // Must run on the UI thread; called from any other thread, it only logs an error.
            if (renderer.isMainThread()) {
                BBLogger.info(LOGTAG, "Widget id:" + renderer.renderable.getId() + " resized to match parent");
                renderer.webViewAdapter.getView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                BBLogger.error(LOGTAG, "This method needs to be called from UI thread");
            }
        }
    }

    @Override
    public void setRendererListener(@Nullable RendererListener listener) {
        this.rendererListener = listener;
    }
}
