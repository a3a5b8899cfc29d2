/*
 * Converts BatchProcessingPutResponseBody to and from a JSON object with one required key,
 * "actionRecipes", whose value is a list of ActionRecipe. The constructor resolves the
 * parameterized list adapter from Moshi once. fromJson collects the list while ignoring other
 * names, and the instance is created only after endObject. toJson writes the same single key back.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BatchProcessingPutResponseBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<BatchProcessingPutResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actionRecipes")

    private val listOfActionRecipeAdapter: JsonAdapter<List<ActionRecipe>> 
        = moshi.adapter(Types.newParameterizedType(List::class.java, ActionRecipe::class.java),
            emptySet(), "actionRecipes")

    override fun fromJson(reader: JsonReader): BatchProcessingPutResponseBody = reader.run {
        var _actionRecipes: List<ActionRecipe>? = null
        beginObject()
        while (hasNext()) {
            when (reader.selectName(options)) {
		// A JSON null throws unexpectedNull right away, while an absent key is reported by
		// missingProperty after endObject; a repeated key keeps the last list read.
		0 -> _actionRecipes =
                        (listOfActionRecipeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("actionRecipes", "actionRecipes",
                            reader))

		-1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        endObject()
        BatchProcessingPutResponseBody(
            actionRecipes = _actionRecipes ?: throw Util.missingProperty("actionRecipes",
                    "actionRecipes", reader),
        )
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BatchProcessingPutResponseBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionRecipes")
        listOfActionRecipeAdapter.toJson(writer, value.actionRecipes)
        writer.endObject()
    }

    /**
     * 52 is the exact length of "GeneratedJsonAdapter(BatchProcessingPutResponseBody)".
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("BatchProcessingPutResponseBody").append(')')
    }
}
