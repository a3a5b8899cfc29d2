package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import java.util.Objects

/**
 * Request body of the batch processing PUT call.
 * @param actionRecipes A list of action recipes. 
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class BatchProcessingPutRequestBody(
  @Json(name = "actionRecipes")
  val actionRecipes: List<BatchRecipe>
) : Parcelable {

  /**
   * Hashes only actionRecipes, the one property that the data-class equals compares.
   */
  override fun hashCode(): Int = Objects.hash(actionRecipes)

  /** A builder of [BatchProcessingPutRequestBody]. */
  class Builder {

    /** The builder's current list of action recipes. */
    @set:JvmSynthetic
    var actionRecipes: List<BatchRecipe>? = null

    /** A list of action recipes. */
    fun setActionRecipes(actionRecipes: List<BatchRecipe>): Builder = apply {
      // Returns this builder for chaining; build() throws NullPointerException until a list has
      // been set here.
      this.actionRecipes = actionRecipes
    }

    /**
     * Returns a new [BatchProcessingPutRequestBody] built from the builder's current values.
     */
    fun build(): BatchProcessingPutRequestBody = BatchProcessingPutRequestBody(
      actionRecipes = actionRecipes!!
    )
  }
}
