package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import java.util.Objects

/**
 * Response body of the batch processing PUT call.
 * @param actionRecipes A list of action recipes. 
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class BatchProcessingPutResponseBody(
  @Json(name = "actionRecipes")
  val actionRecipes: List<ActionRecipe>
) : Parcelable {

  /**
   * Hashes only actionRecipes, the one property that the data-class equals compares.
   */
  override fun hashCode(): Int = Objects.hash(actionRecipes)

  /** A builder of [BatchProcessingPutResponseBody]. */
  class Builder {

    /** The builder's current list of action recipes. */
    @set:JvmSynthetic
    var actionRecipes: List<ActionRecipe>? = null

    /** A list of action recipes. */
    fun setActionRecipes(actionRecipes: List<ActionRecipe>): Builder = apply {
      // Returns this builder for chaining; build() throws NullPointerException until a list has
      // been set here.
      this.actionRecipes = actionRecipes
    }

    /**
     * Returns a new [BatchProcessingPutResponseBody] built from the builder's current values.
     */
    fun build(): BatchProcessingPutResponseBody = BatchProcessingPutResponseBody(
      actionRecipes = actionRecipes!!
    )
  }
}
