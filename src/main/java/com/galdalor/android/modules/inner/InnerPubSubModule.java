/*
 * Wraps PubSubModule so that its constructor and every overridden publish, register and unregister
 * method first report native methods through an EventCallback and then pass the call on to the
 * superclass. Each report calls getDeclaredMethods on this class and on PubSubModule and calls the
 * callback once for every method whose modifiers include native. Two lookups are needed because
 * getDeclaredMethods returns only members declared on that exact class. Detection only notifies:
 * arguments reach the superclass unchanged, and the scans add a reflective pass over both classes
 * to every call.
 */
package com.galdalor.android.modules.inner;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.galdalor.android.listeners.PubSubListener;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class InnerPubSubModule extends PubSubModule {

    /**
     * Stored by the constructor after the superclass is built; every later scan reads it.
     */
    private EventCallback callback;

    @Override
    public final void registerObserver(String action, BroadcastReceiver observer) {
        // For example, if no declared method is native, the loop makes no callback calls and the
        // method behaves like the plain superclass.
        Method[] methods = InnerPubSubModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = PubSubModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        // The observer is registered by the superclass only after both scans; a callback that
        // throws prevents registration.
        super.registerObserver(action, observer);
    }

    @Override
    public final void registerObserverInChannel(String classification, String action, BroadcastReceiver observer) {
        Method[] methods = InnerPubSubModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = PubSubModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        // The classification and action are forwarded as given; no checks are done on them here.
        super.registerObserverInChannel(classification, action, observer);
    }

    @Override
    public final void unregisterObserver(BroadcastReceiver observer) {
        Method[] methods = InnerPubSubModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = PubSubModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        // Forwarded after the scans, so an exception from the callback leaves the observer
        // registered.
        super.unregisterObserver(observer);
    }

    /**
     * The overloads of publishEvent and publishEventInChannel run the same two scans and each
     * delegates to the superclass overload with the same parameters.
     */
    @Override
    public final void publishEvent(String action, Object data) {
        Method[] methods = InnerPubSubModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = PubSubModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        // The data object is passed through unchanged, including null.
        super.publishEvent(action, data);
    }

    @Override
    public final void publishEventInChannel(String classification, String action, Object data) {
        Method[] methods = InnerPubSubModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = PubSubModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        super.publishEventInChannel(classification, action, data);
    }

    @Override
    public final void publishEvent(String action, String subAction, Object data) {
        Method[] methods = InnerPubSubModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = PubSubModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        super.publishEvent(action, subAction, data);
    }

    /**
     * The four-argument channel overload goes to the matching superclass overload, not to a
     * shorter one.
     */
    @Override
    public final void publishEventInChannel(String classification, String action, String subAction, Object data) {
        Method[] methods = InnerPubSubModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = PubSubModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        super.publishEventInChannel(classification, action, subAction, data);
    }

    /**
     * super(context) must be the first statement, so the superclass is built before the callback
     * is stored or any scan runs.
     */
    public InnerPubSubModule(EventCallback callback, Context context) {
        super(context);
        this.callback = callback;
        // The scan reads the parameter, which shadows the field and holds the same callback.
        Method[] methods = InnerPubSubModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = PubSubModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
    }

    /**
     * The listener is stored by the superclass only after the scans complete.
     */
    @Override
    public final void registerPubSubListener(PubSubListener pubSubListener) {
        Method[] methods = InnerPubSubModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = PubSubModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        super.registerPubSubListener(pubSubListener);
    }

    /**
     * Takes no argument, so the superclass decides which listener is removed.
     */
    @Override
    public final void unregisterPubSubListener() {
        Method[] methods = InnerPubSubModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = PubSubModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        super.unregisterPubSubListener();
    }
}
