package com.galdalor.engagementchannels.core.util

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import com.galdalor.android.core.utils.BBLogger

/**
 *  Extension function to navigate in try/catch way to avoid app crash if given
 *  navigation path is not found.
 *
 *  @param destinationId            The navigation action/destination id used to find the appropriate path.
 *  @param bundle                   The optional parameter to be included in the navigation path.
 */
internal fun NavController.navigateSafely(
    @IdRes destinationId: Int,
    bundle: Bundle? = null,
) {
    // Every Exception is caught, including IllegalArgumentException for an unknown destination. A
    // failed navigation is only logged, and the caller gets no signal.
    try {
        navigate(destinationId, bundle)
    } catch (ex: Exception) {
        // javaClass here is the NavController's class, so the log tag names it rather than the
        // calling screen.
        BBLogger.error(
            javaClass.simpleName,
            ex.localizedMessage ?: "Navigation action/destination cannot be found"
        )
    }
}
