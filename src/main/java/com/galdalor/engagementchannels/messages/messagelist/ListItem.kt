package com.galdalor.engagementchannels.messages.messagelist

/**
 * An item of a message list: a conversation or draft item, or one of the list's helper items (margin, padding,
 * page loader, end of list).
 */
typealias ListItem = Any
