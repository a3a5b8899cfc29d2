package com.galdalor.android.identity;

import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.Renderer;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.BBDismissableAuthenticator;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * An abstract implementation of a {@link Renderer} that can be used to render an authenticator Widget.
 *
 * <pre><code>{@code
 *  public class CustomAuthenticator extends BBAuthenticator<View, BBAuthenticatorDelegate, BBAuthenticatorListener>{
 *      public CustomAuthenticator(@Nullable Class<? extends NativeView> view){
 *          super(view);
 *      }
 *  }
 * }</code></pre>
 *
 * <p>Use this class if you are developing a custom Authenticator and want to implement your own rendering.</p>
 *
 * <p>Authenticator Widgets implementing this class inherit {@link #finish()} with a simple implementation of
 * "self-aware" rendering for visibility and dismissal.</p>
 *
 * <p>Subclasses should override {@link #finish()} and invoke it in instances where the {@link Activity} &
 * {@link Fragment} host is removed from view.</p>
 * @param <D> See {@link BBAuthenticatorContract.BBAuthenticatorDelegate}
 * @param <L> See {@link BBAuthenticatorContract.BBAuthenticatorListener}
 * @param <V> See {@link NativeView}
 */
@DoNotObfuscate
public abstract class BBAuthenticator
        <V extends NativeView, D extends BBAuthenticatorContract.BBAuthenticatorDelegate,
                L extends BBAuthenticatorContract.BBAuthenticatorListener>
        extends NativeRenderer<V> implements BBAuthenticatorContract {

    /**
     * These are preference keys on the renderable. The constructor always sets native; native.view
     * and native.package are set only for a preferred view.
     */
    public static final String PREF_NATIVE = "native";
    public static final String PREF_NATIVE_PACKAGE = "native.package";
    public static final String PREF_NATIVE_VIEW = "native.view";

    /**
     * These are stacks, so nested setDelegate and setListener calls are undone one per finish(),
     * and the previous delegate and listener become current again.
     */
    private Deque<D> delegateStack = new ArrayDeque<>();
    private Deque<L> listenerStack = new ArrayDeque<>();

    @NonNull
    private final BBLeanAuthRenderable authRenderable;

    private boolean isStarted;

    /**
     * Creates a {@code BBAuthenticator} instance.
     *
     * @param preferredView Preferred {@link NativeView} to be used
     */
    public BBAuthenticator(@Nullable Class<? extends NativeView> preferredView) {
        this.authRenderable = new BBLeanAuthRenderable();

        if (preferredView != null) {
            // The view class is stored as a simple name and a package name. Both are needed to
            // identify it.
            authRenderable.setPreference(PREF_NATIVE_VIEW, preferredView.getSimpleName());
            authRenderable.setPreference(PREF_NATIVE_PACKAGE, preferredView.getPackage().getName());
        }

        //Use class name as a default value
        authRenderable.setPreference(PREF_NATIVE, getClass().getSimpleName());
        // The id uses the fully qualified name, while PREF_NATIVE uses the simple name. Two
        // subclasses with the same simple name share PREF_NATIVE but keep different ids.
        authRenderable.setId(getClass().getName());
    }

    /**
     * @param response {@link com.galdalor.android.utils.net.response.Response} of a failed call.
     * @return Whether the input called failed because of user cancellation.
     */
    public static boolean errorIsCausedByUserCancellation(@NonNull Response response) {
        // Only the response itself and its direct root cause are checked, not deeper causes.
        return response.getResponseCode() == BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER || (response.getRootCause() != null &&
                response.getRootCause().getResponseCode() == BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER);
    }

    /**
     * @param isStarted Sets and indicates whether the Authenticator is in active phase.
     */
    public void setStarted(boolean isStarted) {
        this.isStarted = isStarted;
    }

    /**
     * Allows to indicate whether the Authenticator is in active phase.
     *
     * Authenticator is considered to be started after calling {@link #start(Renderable, ViewGroup)}
     * and stopped after calling {@link #finish()}.
     */
    public boolean isStarted() {
        return isStarted;
    }

    /**
     * Marks the Authenticator as stopped and removes the topmost delegate from the stack.
     *
     * Then dismisses it through {@link BBAuthenticatorPresenter} if this class also implements
     * {@link BBDismissableAuthenticator}, and finally removes the topmost listener from the stack and calls
     * {@link BBAuthenticatorListener#onAuthenticatorFinish()} on it, so that a former one becomes topmost.
     */
    @CallSuper
    @Override
    public void finish() {
        // Order matters. The started flag clears first, the delegate is popped before dismissal,
        // and the listener is popped last. During onAuthenticatorFinish, getListener() already
        // returns the previous listener.
        setStarted(false);
        // Each finish() pops at most one delegate and one listener. An empty stack is skipped, not
        // treated as an error.
        if (!delegateStack.isEmpty()) {
            delegateStack.pop();
        }

        if (this instanceof BBDismissableAuthenticator) {
            BBAuthenticatorPresenter.dismiss(context, (BBDismissableAuthenticator) this);
        }

        if (!listenerStack.isEmpty()) {
            listenerStack.pop().onAuthenticatorFinish();
        }
    }

    /**
     * Allows subclasses to get access to {@link BBPKIUtils}.
     * @return {@link BBPKIUtils}
     */
    @Nullable
    public abstract BBPKIUtils getPKIUtils();

    @Override
    @NonNull
    public Renderable getRenderable() {
        // Always returns the renderable built in the constructor, not the one passed to start().
        return getRenderableItem();
    }

    /**
     * @return Contains the {@link BBAuthenticator}'s rendering elements and semantics.
     */
    @Override
    @NonNull
    public Renderable getRenderableItem() {
        return authRenderable;
    }

    /**
     * @return Delegate that is notified when Authenticator finishes.
     */
    @Nullable
    public D getDelegate() {
        if (delegateStack.isEmpty()) {
            return null;
        }
        return delegateStack.peek();
    }

    /**
     * @return Stores an interface allowing one to listen to callbacks from the Authenticator.
     */
    @Nullable
    public L getListener() {
        if (listenerStack.isEmpty()) {
            return null;
        }
        return listenerStack.peek();
    }

    /**
     * Sets Delegate that will be notified when Authenticator finishes.
     */
    @CallSuper
    public void setDelegate(@NonNull D delegate) {
        delegateStack.push(delegate);
    }

    /**
     * Stores an Listener for the Widget.
     */
    @CallSuper
    public void setListener(@NonNull L listener) {
        listenerStack.push(listener);
    }

    @CallSuper
    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup nativeParent) {
        // Calls Renderer's default start, not NativeRenderer's. If it throws, isStarted stays
        // false.
        super.start(renderable, nativeParent);
        setStarted(true);
    }
}
