/*
 * Writes SDK events to BBLogger, tagging each with the event name and using the Gson-serialised
 * object as the message. Parsing failures go to the error level, with the exception when one is
 * given. Every other event goes to info.
 */
package com.galdalor.mobilenotifications.core.component.impl

import com.galdalor.android.core.utils.BBLogger
import com.galdalor.mobilenotifications.core.component.EventLogger
import com.galdalor.mobilenotifications.core.component.LogEvent
import com.google.gson.Gson

internal class BackbaseEventLogger : EventLogger {

    private val gson = Gson()

    override fun log(event: LogEvent, o: Any?, e: Exception?) {
        val json = toJson(o)
        val tag = tag(event)
        when (event) {
            LogEvent.ParsingFailed -> error(tag, json, e)
            else -> BBLogger.info(tag, json)
        }
    }

    private fun error(tag: String, message: String, e: Exception? = null) {
        if (e != null) BBLogger.error(tag, e, message) else BBLogger.error(tag, message)
    }

    /**
     * For example, ParsingFailed yields the tag SDKEventLogger:ParsingFailed.
     */
    private fun tag(event: LogEvent) = "SDKEventLogger:${event.name}"

    private fun toJson(o: Any?): String {
        // Falls back to an empty JSON object if Gson throws. A null object serialises to the text
        // null.
        var json = "{}"
        try {
            json = gson.toJson(o)
        } catch (ignored: Exception) {
        }
        return json
    }
}
