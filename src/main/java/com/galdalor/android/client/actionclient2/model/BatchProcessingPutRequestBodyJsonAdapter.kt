/*
 * Converts BatchProcessingPutRequestBody to and from a JSON object whose only known key,
 * "actionRecipes", holds a list of BatchRecipe. The list adapter is taken from the Moshi instance
 * once, at construction, and is used for both reading and writing. Reading rejects a null list at
 * once, skips unknown names and, after the object ends, fails if the key never appeared.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BatchProcessingPutRequestBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<BatchProcessingPutRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actionRecipes")

    private val listOfBatchRecipeAdapter: JsonAdapter<List<BatchRecipe>> 
        = moshi.adapter(Types.newParameterizedType(List::class.java,
        BatchRecipe::class.java), emptySet(), "actionRecipes")

    override fun fromJson(reader: JsonReader): BatchProcessingPutRequestBody = reader.run {
        var _actionRecipes: List<BatchRecipe>? = null
        beginObject()
        while (hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the last list read replaces any earlier one.
                0 -> _actionRecipes =
			(listOfBatchRecipeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionRecipes",
                    "actionRecipes", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        endObject()
        BatchProcessingPutRequestBody(
            actionRecipes = _actionRecipes ?: throw Util.missingProperty("actionRecipes",
                    "actionRecipes", reader),
        )
    }

    /**
     * A null value throws unless this adapter is wrapped with nullSafe(); otherwise the object is
     * written with its single key.
     */
    override fun toJson(writer: JsonWriter, value: BatchProcessingPutRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionRecipes")
        listOfBatchRecipeAdapter.toJson(writer, value.actionRecipes)
        writer.endObject()
    }

    /**
     * 51 is the exact length of "GeneratedJsonAdapter(BatchProcessingPutRequestBody)", so the
     * builder does not need to grow.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("BatchProcessingPutRequestBody").append(')')
    }
}
