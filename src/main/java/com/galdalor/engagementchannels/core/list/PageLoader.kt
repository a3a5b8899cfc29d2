package com.galdalor.engagementchannels.core.list

/**
 * The item shown at the bottom of a list while its next page loads.
 */
object PageLoader
