package com.galdalor.android.rendering.inner.identity;

import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.Renderer;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.utils.crypto.BBPKIUtils;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Abstract class that extends from NativeRenderer and provides an abstraction for authenticator logic.
 * @param <V> The NativeView class to display.
 * @param <D> The Delegate object that will be provided by the transaction signing class.
 * @param <L> The Listener object that will allow broadcast events of transaction signing.
 */
@Deprecated
@DoNotObfuscate
abstract public class BBAuthenticator<V extends NativeView, D extends BBAuthenticatorContract.BBAuthenticatorDelegate, L extends BBAuthenticatorContract.BBAuthenticatorListener>
        extends NativeRenderer<V> implements BBAuthenticatorContract {

    /**
     * Delegates and listeners are kept as stacks. Each setDelegate or setListener call pushes one,
     * and each finish pops one. A nested start therefore gets the previous caller's delegate and
     * listener back when it finishes.
     */
    private Deque<D> delegateStack = new ArrayDeque<D>();
    private Deque<L> listenerStack = new ArrayDeque<>();

    private boolean isStarted;

    @NonNull
    private final BBLeanAuthRenderable authRenderable;

    /**
     * Constructor for setting up {@link BBAuthenticator}
     *
     * @param nativeViewClass Class instance of the {@link BBAuthenticatorView} to be presented by {@link BBAuthenticator}.
     */
    public BBAuthenticator(@Nullable Class<? extends NativeView> nativeViewClass) {
        super();
        authRenderable = new BBLeanAuthRenderable();
        if (nativeViewClass != null) {
            authRenderable.setPreference("native.view", nativeViewClass.getSimpleName());
            authRenderable.setPreference("native.package", nativeViewClass.getPackage().getName());
        }
        authRenderable.setPreference("native", getClass().getSimpleName());
        authRenderable.setId(getClass().getName());
    }

    @Override
    @CallSuper
    public void finish() {
        setStarted(false);
        // This guard lets finish run without a matching setDelegate. ArrayDeque.pop throws
        // NoSuchElementException on an empty deque.
        if(!delegateStack.isEmpty()) {
            delegateStack.pop();
        }
        // The started flag is cleared and the dismiss broadcast is sent before the listener hears
        // onAuthenticatorFinish.
        if (this instanceof BBDismissableAuthenticator) {
            BBAuthenticatorPresenter.dismiss(context, (BBDismissableAuthenticator) this);
        }

        if(!listenerStack.isEmpty()) {
            // The listener is popped before it is notified. Inside onAuthenticatorFinish,
            // getListener already returns the next one down, or null.
            listenerStack.pop().onAuthenticatorFinish();
        }
    }

    @Nullable
    public D getDelegate() {
        // Returns the most recently set delegate, or null when none was set or finish has popped
        // them all.
        return delegateStack.isEmpty() ? null : delegateStack.peek();
    }

    @Nullable
        public L getListener() {
            return listenerStack.isEmpty() ? null : listenerStack.peek();
        }

    /**
     * Abstract method that returns an instance of securityutils object with ids related to the implementation
     */
    @Nullable
    public abstract BBPKIUtils getPKIUtils();

    @NonNull
    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @NonNull
    @Override
    public Renderable getRenderableItem() {
        return authRenderable;
    }

    /**
     * Return if the current class is already executing a rendering operation.
     * @return True if is rendering, false otherwise.
     */
    public boolean isStarted() {
        return isStarted;
    }

    @CallSuper
    public void setDelegate(@NonNull D delegate) {
        delegateStack.push(delegate);
    }

    @CallSuper
    public void setListener(@NonNull L listener) {
        listenerStack.push(listener);
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    @CallSuper
    @Override
    public void start(@NonNull Renderable forItem, @NonNull ViewGroup inViewGroup) {
        // This calls Renderer's default start directly rather than NativeRenderer's. The view is
        // started before the started flag is set.
        super.start(forItem, inViewGroup);
        setStarted(true);
    }
}
