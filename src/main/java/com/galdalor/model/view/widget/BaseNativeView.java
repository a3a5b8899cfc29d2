/*
 * Base for native views that act as their own LifecycleOwner, mapping host callbacks onto a
 * LifecycleRegistry so that observers follow the view's state. init stores the contract and calls
 * onCreate, moving from INITIALIZED to CREATED; onResume, onPause, onStop and onDestroy then set
 * RESUMED, STARTED, CREATED and DESTROYED. Overrides must call super, or the registry state is
 * left behind.
 */
package com.galdalor.model.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.rendering.android.NativeView;

public abstract class BaseNativeView<T extends NativeContract> implements NativeView<T>, LifecycleOwner {

    protected LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final Context context;
    private T contract;

    public BaseNativeView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public T getContract() {
        return contract;
    }

    /**
     * Reports no size: width and height are both 0, whatever the subclass draws.
     */
    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    @CallSuper
    public void init(T contract, ViewGroup viewGroup) {
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
        // Stored before onCreate so that subclass onCreate overrides can already read
        // getContract(); before init it returns null.
        this.contract = contract;
        onCreate(viewGroup);
    }

    @CallSuper
    public void onCreate(ViewGroup viewGroup) {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    @CallSuper
    public void onResume() {
        // There is no start callback, so the registry steps from CREATED through STARTED to
        // RESUMED here.
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @CallSuper
    @Override
    public void onStop() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public void restoreInstanceState(Bundle bundle) {
        // Do nothing
    }

    /**
     * State is not persisted: the bundle comes back unchanged, and restoreInstanceState ignores
     * its input.
     */
    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        return bundle;
    }
}
