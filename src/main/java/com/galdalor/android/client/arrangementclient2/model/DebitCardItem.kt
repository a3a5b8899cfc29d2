/*
 * Holds the optional fields of one debit card as a parcelable value that Moshi can read and write,
 * with equality over all seven properties. Instances come from the constructor, whose arguments
 * all default to null, or from the nested Builder. The Builder collects fields through its
 * properties or its chaining setters and passes them to the constructor in build.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * A card item of a debit card arrangement.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class DebitCardItem(
    @Json(name = "number") public val number: String? = null,
    @Json(name = "expiryDate") public val expiryDate: String? = null,
    @Json(name = "cardId") public val cardId: String? = null,
    @Json(name = "cardholderName") public val cardholderName: String? = null,
    @Json(name = "cardType") public val cardType: String? = null,
    @Json(name = "cardStatus") public val cardStatus: String? = null,
    @Json(name = "additions") public val additions: Map<String, String>? = null
) : Parcelable {
    /**
     * Two items are equal only when every field matches under ==, so null matches null. additions
     * is compared by map contents, so two different map instances with the same entries still
     * match.
     */
    public override fun equals(other: Any?): Boolean {
        if (other is DebitCardItem) {
            if (number == other.number && expiryDate == other.expiryDate && cardId == other.cardId &&
                    cardholderName == other.cardholderName && cardType == other.cardType &&
                    cardStatus == other.cardStatus && additions == other.additions) {
                return true
            }
        }
        return false
    }

    /**
     * Hashes the same seven fields that equals compares, so equal items give equal hashes;
     * Objects.hash accepts null fields.
     */
    public override fun hashCode(): Int = Objects.hash(number, expiryDate, cardId, cardholderName,
            cardType, cardStatus, additions)

    /**
     * Prints every field as it stands, number and cardholderName included; a null field prints as
     * null.
     */
    public override fun toString(): String = "DebitCardItem(number=$number,expiryDate=$expiryDate," +
            "cardId=$cardId,cardholderName=$cardholderName,cardType=$cardType,cardStatus=$cardStatus," +
            "additions=$additions)"

    /**
     * Every field starts null, so build on a fresh Builder gives the same item as DebitCardItem().
     */
    public class Builder {
        // Setters are synthetic so they don't clash with the chaining setters below on the JVM
        public var number: String? = null
            @JvmSynthetic set
        public var expiryDate: String? = null
            @JvmSynthetic set
        public var cardId: String? = null
            @JvmSynthetic set
        public var cardholderName: String? = null
            @JvmSynthetic set
        public var cardType: String? = null
            @JvmSynthetic set
        public var cardStatus: String? = null
            @JvmSynthetic set
        public var additions: Map<String, String>? = null
            @JvmSynthetic set
        /**
         * Each chaining setter returns this builder through apply, so calls can be chained and
         * ended with build; passing null clears a value set earlier.
         */
        public fun setNumber(number: String?): DebitCardItem.Builder = apply { this.number = number }

        public fun setExpiryDate(expiryDate: String?): DebitCardItem.Builder = apply { this.expiryDate =
                expiryDate }

        public fun setCardId(cardId: String?): DebitCardItem.Builder = apply { this.cardId = cardId }

        public fun setCardholderName(cardholderName: String?): DebitCardItem.Builder = apply {
            this.cardholderName = cardholderName }

        public fun setCardType(cardType: String?): DebitCardItem.Builder = apply { this.cardType =
                cardType }

        public fun setCardStatus(cardStatus: String?): DebitCardItem.Builder = apply { this.cardStatus =
                cardStatus }

        public fun setAdditions(additions: Map<String, String>?): DebitCardItem.Builder = apply {
            this.additions = additions }

        /**
         * Copies the current field values into a new item on each call, so one builder can produce
         * several items, and later setter calls leave items already built unchanged.
         */
        public fun build(): DebitCardItem = DebitCardItem(number, expiryDate, cardId, cardholderName,
                cardType, cardStatus, additions)
    }
}
