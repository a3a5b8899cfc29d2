package com.galdalor.engagementchannels.core.list

/**
 * The item shown after the last page of a list.
 */
object EndOfList
