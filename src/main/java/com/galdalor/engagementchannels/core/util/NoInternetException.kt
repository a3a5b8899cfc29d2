package com.galdalor.engagementchannels.core.util

/**
 * Thrown by a page load that failed for want of a connection.
 */
class NoInternetException(message: String? = null) : Exception(message)
