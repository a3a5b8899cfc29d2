/*
 * Holds a group of debit cards of one kind, with an optional name, aggregated balance and extra
 * string pairs. Moshi generates its JSON adapter, Parcelize makes it a Parcelable for passing
 * between Android components, and its nested Builder assembles one step by step.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * ProductKinds by Debit Card Class
 * 
 * @property products Products of this debit-cards-class kind.
 * @property name Name of the debit-cards-class kind.
 * @property aggregatedBalance Aggregated balance of this debit-cards-class kind.
 * @property additions A map of key-value pairs.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class DebitCardProductKinds(
    @Json(name = "products")
    public val products: List<DebitCard>,
    @Json(name = "name")
    public val name: String? = null,
    @Json(name = "aggregatedBalance")
    public val aggregatedBalance: SummaryAggregatedBalance? = null,
    @Json(name = "additions")
    public val additions: Map<String, String>? = null,
) : Parcelable{

  /**
   * Equality is by value over all four properties, so separately built instances with equal lists
   * and maps compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other is DebitCardProductKinds) {
      if (products == other.products && name == other.name &&
          aggregatedBalance == other.aggregatedBalance && additions == other.additions) {
        return true
      }
    }
    return false
  }

  /**
   * Hashes the same four properties that equals compares, which keeps the two consistent.
   */
  override fun hashCode(): Int = Objects.hash(products, name, aggregatedBalance, additions)

  override fun toString(): String =
      "DebitCardProductKinds(products=$products,name=$name,aggregatedBalance=$aggregatedBalance,additions=$additions)"

  /**
   * A mutable, chainable counterpart of the class: each setter returns the same Builder, and any
   * optional field left unset stays null, matching the constructor defaults.
   */
  public class Builder
  {

    public var products: List<DebitCard>? = null

    public var name: String? = null

    public var aggregatedBalance: SummaryAggregatedBalance? = null

    public var additions: Map<String, String>? = null

    public fun setProducts(products: List<DebitCard>): Builder {
      this.products = products
      return this
    }

    public fun setName(name: String?): Builder {
      this.name = name
      return this
    }

    public fun setAggregatedBalance(aggregatedBalance: SummaryAggregatedBalance?): Builder {
      this.aggregatedBalance = aggregatedBalance
      return this
    }

    public fun setAdditions(additions: Map<String, String>?): Builder {
      this.additions = additions
      return this
    }

    // products is the only required field, so calling build before setProducts, or after products
    // is set back to null, throws NullPointerException from the !! check.
    public fun build(): DebitCardProductKinds = DebitCardProductKinds(
          products = products!!,
          name = name,
          aggregatedBalance = aggregatedBalance,
          additions = additions
      )
  }
}
