package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * A product kind with its products
 *
 * @property products Specifies a list of products.
 * @property name Name of the product kind
 * @property aggregatedBalance Aggregated balance of the products
 * @property additions Specifies an extensible property list.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class CurrentAccountProductKinds(
  @Json(name = "products")
  public val products: List<CurrentAccount>,
  @Json(name = "name")
  public val name: String? = null,
  @Json(name = "aggregatedBalance")
  public val aggregatedBalance: SummaryAggregatedBalance? = null,
  @Json(name = "additions")
  public val additions: Map<String, String>? = null
) : Parcelable {
  /**
   * Compares all four properties, and lists and maps compare by content. Keep this in step with
   * hashCode.
   */
  override fun equals(other: Any?): Boolean = other is CurrentAccountProductKinds &&
      products == other.products && name == other.name &&
      aggregatedBalance == other.aggregatedBalance && additions == other.additions

  /**
   * Hashes the same four properties that equals compares, so equal instances hash alike.
   */
  override fun hashCode(): Int = Objects.hash(products, name, aggregatedBalance, additions)

  override fun toString(): String =
      "CurrentAccountProductKinds(products=$products,name=$name,aggregatedBalance=$aggregatedBalance,additions=$additions)"

  /**
   * Builder class for [CurrentAccountProductKinds]
   *
   * @constructor Create empty Builder
   */
  public class Builder {
    /**
     * Specifies a list of products.
     */
    public var products: List<CurrentAccount>? = null
      /**
       * Java cannot see this setter, so Java callers get only the chaining setProducts that
       * returns Builder.
       */
      @JvmSynthetic set

    /**
     * Name of the product kind
     */
    public var name: String? = null
      @JvmSynthetic set

    /**
     * Aggregated balance of the products
     */
    public var aggregatedBalance: SummaryAggregatedBalance? = null
      @JvmSynthetic set

    /**
     * Specifies an extensible property list.
     */
    public var additions: Map<String, String>? = null
      @JvmSynthetic set

    /**
     * Specifies a list of products.
     *
     * @param products Specifies a list of products.
     */
    public fun setProducts(products: List<CurrentAccount>): Builder = apply {
        // products is the only field that build() requires. Its !! throws NullPointerException if
        // it was never set. name, aggregatedBalance and additions default to null.
        this.products = products
    }

    /**
     * Name of the product kind
     *
     * @param name Name of the product kind
     */
    public fun setName(name: String?): Builder = apply {
        this.name = name
    }

    /**
     * Aggregated balance of the products
     *
     * @param aggregatedBalance Aggregated balance of the products
     */
    public fun setAggregatedBalance(aggregatedBalance: SummaryAggregatedBalance?): Builder =
        apply {
        this.aggregatedBalance = aggregatedBalance
    }

    /**
     * Specifies an extensible property list.
     *
     * @param additions Specifies an extensible property list.
     */
    public fun setAdditions(additions: Map<String, String>?): Builder = apply {
        this.additions = additions
    }

    /**
     * Builds [CurrentAccountProductKinds] object
     *
     * @return [CurrentAccountProductKinds]
     */
    public fun build(): CurrentAccountProductKinds = CurrentAccountProductKinds(
        products = products!!,
        name = name,
        aggregatedBalance = aggregatedBalance,
        additions = additions,
    )
  }
}
