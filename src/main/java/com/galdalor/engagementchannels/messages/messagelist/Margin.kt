package com.galdalor.engagementchannels.messages.messagelist

/**
 * The margin item above a list of conversations or drafts.
 */
object Margin
