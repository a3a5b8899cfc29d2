/*
 * Converts a SubmitItem to a Gson JsonElement by serializing it to text, then reparsing that text.
 */
@file:JvmName("OverdraftItemKt")

package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser

fun SubmitItem.toJson(): JsonElement{
    return JsonParser.parseString(Gson().toJson(this))
}
