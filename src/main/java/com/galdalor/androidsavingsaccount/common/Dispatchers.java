/*
 * Lists the four coroutine dispatchers a caller can request, so an implementation such as
 * DispatcherProvider supplies them instead of code reaching kotlinx.coroutines directly.
 */
package com.galdalor.androidsavingsaccount.common;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public interface Dispatchers {
    @NotNull
    CoroutineDispatcher getIo();

    @NotNull
    CoroutineDispatcher getMain();

    @NotNull
    CoroutineDispatcher getDefault();

    @NotNull
    CoroutineDispatcher getUnconfined();
}
