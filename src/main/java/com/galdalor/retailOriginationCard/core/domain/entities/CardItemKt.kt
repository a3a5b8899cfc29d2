/*
 * Turns a SubmitItem into a Gson JsonElement by serializing it to a string and parsing that back;
 * Java calls it statically on CardItemKt.
 */
@file:JvmName("CardItemKt")

package com.galdalor.retailOriginationCard.core.domain.entities

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser

fun SubmitItem.toJson(): JsonElement =
    JsonParser.parseString(Gson().toJson(this))
