/*
 * Converts the recipes response body to and from JSON. fromJson loops over the object's keys,
 * matches each one by index against the options list and stores each known value in a nullable
 * local. After the object ends, it calls the constructor directly, because both fields are
 * required and no defaults apply. toJson writes both keys in a fixed order.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ActionRecipesGetResponseBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<ActionRecipesGetResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "actionRecipes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "totalCount")

    private val listOfActionRecipeAdapter: JsonAdapter<List<ActionRecipe>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ActionRecipe::class.java), emptySet(),
            "actionRecipes")

    public override fun fromJson(reader: JsonReader): ActionRecipesGetResponseBody {
        var totalCount: Long? = null
        var actionRecipes: List<ActionRecipe>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is totalCount and index 1 is actionRecipes, following the order of the
            // options list; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null for either field fails here with unexpectedNull, while a key that
                // never appears fails after the loop with missingProperty.
                0 -> totalCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
                        "totalCount", reader)
                1 -> actionRecipes = listOfActionRecipeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionRecipes",
                        "actionRecipes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActionRecipesGetResponseBody(
                totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
                actionRecipes = actionRecipes ?: throw Util.missingProperty("actionRecipes", "actionRecipes",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: ActionRecipesGetResponseBody?): Unit {

        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalCount")
        longAdapter.toJson(writer, value.totalCount)
        writer.name("actionRecipes")
        listOfActionRecipeAdapter.toJson(writer, value.actionRecipes)
        writer.endObject()
    }

    /**
     * 50 is the exact length of the resulting string: 21 for the prefix, 28 for the class name and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ActionRecipesGetResponseBody")
        append(')')
    }
}
