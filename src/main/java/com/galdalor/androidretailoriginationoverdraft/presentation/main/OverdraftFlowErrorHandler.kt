/*
 * Coroutine exception handler whose key is given by the caller; it only logs each exception it
 * receives through Timber as an error, then drops it.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.main

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

internal class OverdraftFlowErrorHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e("exception thrown while performing an action $exception")
    }
}
