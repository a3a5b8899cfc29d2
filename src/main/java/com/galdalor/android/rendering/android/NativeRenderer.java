package com.galdalor.android.rendering.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.experimental.ExperimentalHelper;
import com.galdalor.android.core.pubsub.BBPubSub;
import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.NativeWidgetFactory;
import com.galdalor.android.model.ItemType;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.Renderer;
import com.galdalor.android.rendering.inner.RendererListener;
import com.galdalor.android.utils.inner.test.ForTesting;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link Renderer} implementation usually to be used for all native widget.
 * Typical workflow on {@link Renderer} is:
 * <ol>
 * <li>{@link Renderer#stop()} Call on stop of the widget.</li>
 * <li>{@link Renderer#pause()} Call when widget is going to be preloaded.</li>
 * <li>{@link Renderer#resume()} Call when preloaded widget is going to be shown.</li>
 * <li>{@link Renderer#destroy()} Call when widget should free the resources.</li>
 * </ol>
 *
 * @param <T> type of the {@link NativeView} {@link NativeRenderer} works with.
 */
@DoNotObfuscate
public abstract class NativeRenderer<T extends NativeView> implements Renderer {

    /**
     * Tag for this class's log output.
     */
    private final static String LOGTAG = NativeRenderer.class.getSimpleName();

    @Nullable
    public Context context;
    @Nullable
    private NativeContract nativeContract;

    /**
     * Created lazily and reused, so repeated registration uses one object and stop can unregister
     * it.
     */
    NativeRenderer<T>.PrivateItemLoadedReceiver privateItemLoadedReceiver;
    @Nullable
    public Renderable renderable;
    @Nullable
    protected Bundle savedInstanceState;
    /**
     * Set by initializeView. The require methods throw while it is still null.
     */
    @Nullable
    public T view;

    /**
     * Container for all widgets which should be loaded before widget itself.
     */
    @NonNull
    protected final Map<String, Renderable> widgets = new HashMap<>();

    /**
     * Whether "item.loaded" has already been sent for the current set of nested widgets.
     */
    private boolean itemLoadedSent;

    /**
     * Passes the destroy call to the view, if any.
     */
    @Override
    public void destroy() {
        if (view != null) {
            view.onDestroy();
        }
    }

    /**
     * Creates the view with the current context, renderable and contract.
     *
     * @return the initialized view
     */
    @NonNull
    public T initializeView(@NonNull ViewGroup container) {
        // Uses the fields set earlier through setContext, setRenderable and setNativeContract,
        // passing them on as they are.
        return initializeView(context, renderable, container, nativeContract);
    }

    /**
     * Send PubSubEvent with the "bb.item.loaded" action.
     *
     * @param payload JSONObject to be sent through PubSub
     */
    @ForTesting
    public void sendPubSub(@Nullable JSONObject payload) {
        // Publishes the same action that other NativeRenderers count to track their nested
        // widgets.
        Backbase.requireInstance().publishEvent("bb.item.loaded", payload);
    }

    /**
     * Destroys the view after the given delay.
     *
     * @param delay delay for removing widget in milliseconds.
     */
    @Override
    public void destroy(long delay) {
        if (view != null) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread. The view is checked when the task is
            // scheduled, and destroy checks it again when it runs.
            new Handler().postDelayed(this::destroy, delay);
        }
    }

    /**
     * Creates the view for the given item and initializes it in the parent container.
     */
    @NonNull
    public T initializeView(@NonNull Context context, @NonNull Renderable item, @NonNull ViewGroup parentContainer,
                            @NonNull NativeContract nativeContract) {
        this.context = context;
        this.renderable = item;
        // The nested widgets are collected and the listener registered before the view is created
        // and initialised, so load events sent during init are counted.
        prepareBufferListener(context, item);
        if (ExperimentalHelper.getInstance().isRenderingEnabled()) {
            // The result is cast to T without a check, so a factory returning another NativeView
            // type fails later at the point of use.
            this.view = (T) NativeWidgetFactory.createExperimentalNativeView(context, item, nativeContract);
        } else {
            this.view = (T) NativeWidgetFactory.createNativeView(context, item, nativeContract);
        }
        // The view is stored before init, so getView returns it even while init is running.
        this.view.init(nativeContract, parentContainer);
        return view;
    }

    /**
     * Send PubSubEvent with a custom action and a custom payload.
     * But, for the backbase-used-actions, consider using
     * {@link #sendPubSub(JSONObject)}
     *
     * @param payload JSONObject to be sent through PubSub
     * @param action  action to be performed
     */
    @ForTesting
    public void sendPubSub(@Nullable JSONObject payload, @NonNull String action) {
        Backbase.requireInstance().publishEvent(action, payload);
    }

    /**
     * Clears all temporary resources (bitmaps) used by current view but should remain alive to finish its job
     * (not destroyed).
     */
    @Override
    public void clean() {
    }

    /**
     * Composes JSON payload for the PubSub event.
     *
     * @param item Item which will be sent with the event.
     * @return payload.
     */
    @ForTesting
    public JSONObject composePayload(@NonNull Renderable item) {
        // The payload holds only the item id, for example {"id":"a1"}.
        JSONObject payload = new JSONObject();
        try {
            // A null id leaves the key out, because JSONObject.put with null removes the name. A
            // JSON error is logged and the payload is still returned.
            payload.put("id", item.getId());
        } catch (JSONException e) {
            BBLogger.error(LOGTAG, e);
        }
        return payload;
    }

    /**
     * Dispatches registered Event from JavaScript SDK.
     *
     * @param eventType Value that determines the case to whom the javascript event should be broadcasted.
     * @param msg       Event message.
     */
    @Override
    public void dispatchEvent(@NonNull String eventType, @Nullable JSONObject msg) {
        // do nothing
    }

    /**
     * Enable or disable scrolling for the renderer if renderer supports it. If renderer does not support do nothing.
     */
    @Override
    public void enableScrolling(boolean enable) {
        // do nothing
    }

    /**
     * Extracts the item's ID from the PubSub event in the intent.
     *
     * @param intent {@link Intent}
     * @return the extracted item's ID
     */
    @ForTesting
    public String getItemIdFromIntent(@NonNull Intent intent) throws JSONException {
        // Expects a serialized PubSubEvent under "EVENT_BUS_PAYLOAD" whose data is a JSON string
        // with "id". Missing extras or a malformed payload throw, and handlePrivateItemLoaded
        // catches this.
        PubSubEvent event = (PubSubEvent) intent.getExtras().getSerializable("EVENT_BUS_PAYLOAD");
        JSONObject data = new JSONObject(event.getData());
        return data.getString("id");
    }

    /**
     * Get current renderable item.
     *
     * @return <code>null</code> if not set.
     */
    @Nullable
    public Renderable getRenderable() {
        return renderable;
    }

    @Nullable
    @Override
    public Renderable getRenderableItem() {
        return renderable;
    }

    /**
     * Returns the view's height.
     *
     * @return current view's height.
     */
    @Override
    public int getRendererHeight() {
        return requireView().getHeight();
    }

    /**
     * Returns the view's width.
     *
     * @return current view's width.
     */
    @Override
    public int getRendererWidth() {
        return requireView().getWidth();
    }

    /**
     * Fetch the current {@link NativeView}
     *
     * @return current view, or <code>null</code> if not created
     */
    @Nullable
    public T getView() {
        return view;
    }

    /**
     * Recursively retrieves widget from {@link Renderable}
     *
     * @param renderable root {@link Renderable}
     */
    public void getWidgetsFrom(@Nullable Renderable renderable) {
        // Collects WIDGET items at every depth, keyed by id, so a repeated id keeps only the last
        // one. For example, children A and L, where L holds B and C, yield {A, B, C}.
        if (renderable != null && renderable.getChildren() != null && !renderable.getChildren().isEmpty()) {
            for (Renderable inner : renderable.getChildren()) {
                if (ItemType.WIDGET == inner.getType()) {
                    widgets.put(inner.getId(), inner);
                }
                if (inner.getChildren() != null && !inner.getChildren().isEmpty()) {
                    getWidgetsFrom(inner);
                }
            }
        }
    }

    /**
     * Handler to process registered responses.
     * Once all widgets are loaded, sends the "item.loaded" event.
     *
     * @param intent {@link Intent}
     */
    @ForTesting
    public void handlePrivateItemLoaded(@NonNull Intent intent) {
        String itemId = null;
        try {
            itemId = getItemIdFromIntent(intent);
            // An id that is not tracked is a no-op remove. A failure to parse still falls through
            // to the empty check.
            widgets.remove(itemId);
        } catch (Exception e) {
            BBLogger.error(LOGTAG, "Wrong bb.item.loaded event sent. Cannot parse id");
        }
        // Checked after every event. With widgets {A, B}, event A leaves {B} and nothing is sent,
        // then event B empties the map and item.loaded is sent. After that, further
        // bb.item.loaded events do not send it again. With no nested widgets, the first event sends it.
        if (widgets.isEmpty() && !itemLoadedSent) {
            itemLoadedSent = true;
            Renderable payload = getRenderableItem();
            sendPubSub(composePayload(payload), "item.loaded");
        }
    }

    /**
     * Loads a previously preloaded item.
     *
     * @param item Item to render.
     */
    @Override
    public void load(@NonNull Context context, @NonNull Renderable item, @NonNull ViewGroup renderContainer) {
        // do nothing
    }

    /**
     * Pause renderer actions.
     */
    @Override
    public void pause() {
        if (view != null) {
            view.onPause();
        }
    }

    /**
     * Does nothing in NativeRenderer.
     *
     * @param item Item to render.
     */
    @Override
    public void preload(@NonNull Renderable item) {
        // do nothing
    }

    /**
     * Prepare listener to catch inner widgets. All these inner widgets must be loaded earlier
     * than the widget itself.
     *
     * @param context current context which will be used for event endpoints.
     * @param item    item whose inner widgets are tracked.
     */
    @ForTesting
    public void prepareBufferListener(@NonNull Context context, @NonNull Renderable item) {
        // Widgets are collected before the receiver is registered, so the first event finds the
        // map already filled.
        itemLoadedSent = false;
        getWidgetsFrom(item);
        registerPrivateItemLoadedReceiver(context);
        registerItemEvent(context);
    }

    @ForTesting
    public void registerItemEvent(@NonNull Context context) {
        // Registers item-loaded handling with BBPubSub for this context, alongside the private
        // receiver.
        BBPubSub.registerItemLoadedEvent(context);
    }

    /**
     * Will register receiver to temporary buffer of events.
     * {@link #handlePrivateItemLoaded(Intent)} will be raised on success.
     */
    @ForTesting
    public void registerPrivateItemLoadedReceiver(@NonNull Context context) {
        if (privateItemLoadedReceiver == null) {
            privateItemLoadedReceiver = new PrivateItemLoadedReceiver();
        }
        // Any bb.item.loaded event reaches this receiver, including one this renderer sends itself
        // through sendItemLoadedEvent.
        BBPubSub.registerObserver(context, "bb.item.loaded", privateItemLoadedReceiver);
    }

    /**
     * Return {@link Renderable}. If it is not created, then throws {@link IllegalStateException}.
     * Should be used in implementations for making sure of {@link Renderable} initialization.
     *
     * @return previously initialized {@link #renderable}
     */
    @NonNull
    public final Renderable requireRenderable() {
        Renderable renderable = getRenderable();
        if (renderable == null) {
            // Thrown when this is called before initializeView or setRenderable.
            throw new IllegalStateException("Renderable can only be accessed after initializeView");
        }
        return renderable;
    }

    /**
     * Return {@link NativeView}. If it is not created, then throws {@link IllegalStateException}.
     * Should be used in implementations for making sure of {@link NativeView} initialization.
     *
     * @return previously initialized {@link #view}
     */
    @NonNull
    public final T requireView() {
        T view = getView();
        if (view == null) {
            throw new IllegalStateException("View can only be accessed after initializeView");
        }
        return view;
    }

    /**
     * Restores a previously saved state of {@link Renderer}.
     *
     * @param bundle must not be <code>null</code>.
     */
    @Override
    public void restoreInstanceState(Bundle bundle) {
        // Unlike pause and resume, which skip a missing view, saving and restoring state throw
        // IllegalStateException before initializeView.
        requireView().restoreInstanceState(bundle);
    }

    /**
     * Resume renderer actions.
     */
    @Override
    public void resume() {
        if (view != null) {
            view.onResume();
        }
    }

    /**
     * Save current state of {@link Renderer}.
     *
     * @param bundle must not be <code>null</code>.
     */
    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        // Returns whatever the view returns. The default view implementation returns the bundle it
        // was given.
        return requireView().saveInstanceState(bundle);
    }

    /**
     * Sends the "bb.item.loaded" event for the given item.
     *
     * @param renderable {@link Renderable} item
     */
    public void sendItemLoadedEvent(@NonNull Renderable renderable) {
        // A parent NativeRenderer receiving this event removes this item's id from its widgets
        // map.
        sendPubSub(composePayload(renderable), "bb.item.loaded");
    }

    /**
     * Used for making sure of {@link Context} initialization.
     *
     * @param context The {@link Context} that is using the {@link Renderer}.
     */
    public void setContext(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Used for making sure of {@link NativeContract} initialization.
     *
     * @param nativeContract {@link NativeContract} which will be used during the lifecycle of the widget.
     */
    public void setNativeContract(@NonNull NativeContract nativeContract) {
        this.nativeContract = nativeContract;
    }

    /**
     * Used for making sure of {@link Renderable} initialization.
     *
     * @param renderable valid {@link Renderable}.
     */
    public void setRenderable(@NonNull Renderable renderable) {
        this.renderable = renderable;
    }

    /**
     * Register {@link RendererListener} to receive broadcasts about renderer actions.
     *
     * @param rendererListener <code>null</code> is allowed to purge current one.
     */
    @Override
    public void setRendererListener(@Nullable RendererListener rendererListener) {
        //do nothing
    }

    /**
     * Registers broadcast receivers to notify when a preload becomes ready (used for Retain)
     * item) to be injected into the DOM Layout.
     *
     * @param renderable the Renderable that we are preloading
     * @param callback   if set, the callback is fired instead of register a BroadcastReceiver
     */
    @Override
    public void startPreloadNotifications(@NonNull Renderable renderable, boolean callback) {
        // do nothing
    }

    /**
     * Does nothing in NativeRenderer.
     */
    @Override
    public void startWithPreload(@NonNull Renderable item, @NonNull ViewGroup container) {
        // do nothing
    }

    /**
     * Stop renderers actions.
     */
    @Override
    public void stop() {
        if (context != null) {
            // Only unregisters when a context was set. Events that arrive afterwards no longer
            // reach handlePrivateItemLoaded.
            BBPubSub.unregisterObserver(context, privateItemLoadedReceiver);
        }
        if (view != null) {
            view.onStop();
        }
    }

    /**
     * Callback to handle successful or unsuccessful buffered events.
     */
    @DoNotObfuscate
    public interface OnEventsBuffered {

        /**
         * Handle success buffered event.
         *
         * @param e {@link PubSubEvent}
         */
        void onEventReceived(@NonNull PubSubEvent e);
    }

    @VisibleForTesting
    public final class PrivateItemLoadedReceiver extends BroadcastReceiver {
        /**
         * Holds the enclosing renderer, so events go to the instance that created this receiver.
         */
        private NativeRenderer<?> renderer;

        public PrivateItemLoadedReceiver() {
            renderer = NativeRenderer.this;
        }

        /**
         * Method which will be raised for processing "bb.item.loaded" events.
         *
         * @param context current context.
         * @param intent  intent which contains additional information.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Every event is passed on, and the renderer decides whether it finishes its nested
            // widgets.
            renderer.handlePrivateItemLoaded(intent);
        }
    }
}
