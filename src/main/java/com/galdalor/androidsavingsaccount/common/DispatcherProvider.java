/*
 * Implements Dispatchers by returning the standard kotlinx.coroutines IO, Main, Default and
 * Unconfined dispatchers, one per method. Code written against the interface can therefore receive
 * a different implementation.
 */
package com.galdalor.androidsavingsaccount.common;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class DispatcherProvider implements Dispatchers {
    @NotNull
    public CoroutineDispatcher getIo() {
        return kotlinx.coroutines.Dispatchers.getIO();
    }

    @NotNull
    public CoroutineDispatcher getMain() {
        // This call needs a main-dispatcher module such as kotlinx-coroutines-android on the
        // classpath, or it fails.
        return kotlinx.coroutines.Dispatchers.getMain();
    }

    @NotNull
    public CoroutineDispatcher getDefault() {
        return kotlinx.coroutines.Dispatchers.getDefault();
    }

    @NotNull
    public CoroutineDispatcher getUnconfined() {
        return kotlinx.coroutines.Dispatchers.getUnconfined();
    }
}
