/*
 * Models one investment account as an immutable value whose fields are all nullable. Moshi reads
 * and writes it as JSON through a generated adapter, and Parcelize lets it travel inside an
 * Android Parcel. Equality, hashing and the string form are written by hand, and each covers the
 * same 24 properties in the same order. The nested Builder lets callers set any subset of fields
 * through chained setters and then call build, which hands them to the constructor by position;
 * every field left unset stays null.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter defaults to null, so a JSON object that lacks a key still decodes,
 * leaving that property null. The Json names match the property names one for one, including the
 * upper-case IBAN and BBAN keys.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class InvestmentAccount(

	@Json(name = "currentInvestmentValue")
	val currentInvestmentValue: String? = null,

	@Json(name = "currency")
	val currency: String? = null,

	@Json(name = "urgentTransferAllowed")
	val urgentTransferAllowed: Boolean? = null,

	@Json(name = "productNumber")
	val productNumber: String? = null,

	@Json(name = "IBAN")
	val IBAN: String? = null,

	@Json(name = "BBAN")
	val BBAN: String? = null,

	@Json(name = "id")
	val id: String? = null,

	@Json(name = "name")
	val name: String? = null,

	@Json(name = "externalTransferAllowed")
	val externalTransferAllowed: Boolean? = null,

	@Json(name = "crossCurrencyAllowed")
	val crossCurrencyAllowed: Boolean? = null,

	@Json(name = "productKindName")
	val productKindName: String? = null,

	@Json(name = "productTypeName")
	val productTypeName: String? = null,

	@Json(name = "bankAlias")
	val bankAlias: String? = null,

	@Json(name = "sourceId")
	val sourceId: String? = null,

	@Json(name = "visible")
	val visible: Boolean? = null,

	@Json(name = "accountOpeningDate")
	val accountOpeningDate: OffsetDateTime? = null,

	@Json(name = "lastUpdateDate")
	val lastUpdateDate: OffsetDateTime? = null,

	@Json(name = "userPreferences")
	val userPreferences: UserPreferences? = null,

	@Json(name = "state")
	val state: StateItem? = null,

	@Json(name = "parentId")
	val parentId: String? = null,

	@Json(name = "subArrangements")
	val subArrangements: List<BaseProduct>? = null,

	@Json(name = "financialInstitutionId")
	val financialInstitutionId: Long? = null,

	@Json(name = "lastSyncDate")
	val lastSyncDate: OffsetDateTime? = null,

	@Json(name = "additions")
	val additions: Map<String, String>? = null
) : Parcelable {

	// Two instances are equal only when all 24 properties are equal. Nullable Booleans count as
	// different values, so an account with visible = null does not equal one with visible = false.
	// The list and map are compared with their own equals, so subArrangements must hold equal
	// elements in the same order.
	override fun equals(other: Any?): Boolean {
		if (other is InvestmentAccount) {
			// The conditions are joined with &&, so evaluation stops at the first property that
			// differs.
			if (currentInvestmentValue == other.currentInvestmentValue &&
				currency == other.currency &&
				urgentTransferAllowed == other.urgentTransferAllowed &&
				productNumber == other.productNumber &&
				IBAN == other.IBAN &&
				BBAN == other.BBAN &&
				id == other.id &&
				name == other.name &&
				externalTransferAllowed == other.externalTransferAllowed &&
				crossCurrencyAllowed == other.crossCurrencyAllowed &&
				productKindName == other.productKindName &&
				productTypeName == other.productTypeName &&
				bankAlias == other.bankAlias &&
				sourceId == other.sourceId &&
				visible == other.visible &&
				accountOpeningDate == other.accountOpeningDate &&
				lastUpdateDate == other.lastUpdateDate &&
				userPreferences == other.userPreferences &&
				state == other.state &&
				parentId == other.parentId &&
				subArrangements == other.subArrangements &&
				financialInstitutionId == other.financialInstitutionId &&
				lastSyncDate == other.lastSyncDate &&
				additions == other.additions
			) {
				return true
			}
		}
		// This is reached for null, for any object that is not an InvestmentAccount, and for any
		// instance with at least one differing property.
		return false
	}

	// Hashes exactly the properties that equals compares, so equal instances always give equal
	// hash codes. Any property added to equals must also be added here, or instances used as map
	// keys or set members would behave inconsistently. Objects.hash accepts nulls in any position.
	override fun hashCode(): Int {
		return Objects.hash(
			currentInvestmentValue,
			currency,
			urgentTransferAllowed,
			productNumber,
			IBAN,
			BBAN,
			id,
			name,
			externalTransferAllowed,
			crossCurrencyAllowed,
			productKindName,
			productTypeName,
			bankAlias,
			sourceId,
			visible,
			accountOpeningDate,
			lastUpdateDate,
			userPreferences,
			state,
			parentId,
			subArrangements,
			financialInstitutionId,
			lastSyncDate,
			additions
		)
	}

	// Lists every property as name=value, separated by commas with no spaces. A null property
	// prints as null, and the list, map and nested objects print through their own toString.
	override fun toString(): String {
		return "InvestmentAccount(currentInvestmentValue=$currentInvestmentValue,currency=$currency," +
			"urgentTransferAllowed=$urgentTransferAllowed,productNumber=$productNumber,IBAN=$IBAN,BBAN=$BBAN," +
			"id=$id,name=$name,externalTransferAllowed=$externalTransferAllowed," +
			"crossCurrencyAllowed=$crossCurrencyAllowed,productKindName=$productKindName," +
			"productTypeName=$productTypeName,bankAlias=$bankAlias,sourceId=$sourceId,visible=$visible," +
			"accountOpeningDate=$accountOpeningDate,lastUpdateDate=$lastUpdateDate," +
			"userPreferences=$userPreferences,state=$state,parentId=$parentId," +
			"subArrangements=$subArrangements,financialInstitutionId=$financialInstitutionId," +
			"lastSyncDate=$lastSyncDate,additions=$additions)"
	}

	// A mutable collector for the constructor arguments. It starts with every field null, and
	// build can be called any number of times, each call creating a new instance from the current
	// values. The list and map are passed on by reference, so a later change to a mutable
	// collection given to a setter also shows up in instances already built.
	class Builder {

		// Property setters are hidden from Java so the fluent setters below can keep their names
		var currentInvestmentValue: String? = null
			@JvmSynthetic set
		var currency: String? = null
			@JvmSynthetic set
		var urgentTransferAllowed: Boolean? = null
			@JvmSynthetic set
		var productNumber: String? = null
			@JvmSynthetic set
		var IBAN: String? = null
			@JvmSynthetic set
		var BBAN: String? = null
			@JvmSynthetic set
		var id: String? = null
			@JvmSynthetic set
		var name: String? = null
			@JvmSynthetic set
		var externalTransferAllowed: Boolean? = null
			@JvmSynthetic set
		var crossCurrencyAllowed: Boolean? = null
			@JvmSynthetic set
		var productKindName: String? = null
			@JvmSynthetic set
		var productTypeName: String? = null
			@JvmSynthetic set
		var bankAlias: String? = null
			@JvmSynthetic set
		var sourceId: String? = null
			@JvmSynthetic set
		var visible: Boolean? = null
			@JvmSynthetic set
		var accountOpeningDate: OffsetDateTime? = null
			@JvmSynthetic set
		var lastUpdateDate: OffsetDateTime? = null
			@JvmSynthetic set
		var userPreferences: UserPreferences? = null
			@JvmSynthetic set
		var state: StateItem? = null
			@JvmSynthetic set
		var parentId: String? = null
			@JvmSynthetic set
		var subArrangements: List<BaseProduct>? = null
			@JvmSynthetic set
		var financialInstitutionId: Long? = null
			@JvmSynthetic set
		var lastSyncDate: OffsetDateTime? = null
			@JvmSynthetic set
		var additions: Map<String, String>? = null
			@JvmSynthetic set

		/**
		 * Each fluent setter stores its argument and returns the same Builder, so calls chain, as
		 * in Builder().setId(x).setName(y).build(). Passing null clears a field that was set
		 * earlier.
		 */
		fun setCurrentInvestmentValue(currentInvestmentValue: String?): Builder {
			this.currentInvestmentValue = currentInvestmentValue
			return this
		}

		fun setCurrency(currency: String?): Builder {
			this.currency = currency
			return this
		}

		fun setUrgentTransferAllowed(urgentTransferAllowed: Boolean?): Builder {
			this.urgentTransferAllowed = urgentTransferAllowed
			return this
		}

		fun setProductNumber(productNumber: String?): Builder {
			this.productNumber = productNumber
			return this
		}

		/**
		 * From Java, this and the other set methods are the only way to write fields, because the
		 * property setters are marked JvmSynthetic.
		 */
		fun setIBAN(IBAN: String?): Builder {
			this.IBAN = IBAN
			return this
		}

		fun setBBAN(BBAN: String?): Builder {
			this.BBAN = BBAN
			return this
		}

		fun setId(id: String?): Builder {
			this.id = id
			return this
		}

		fun setName(name: String?): Builder {
			this.name = name
			return this
		}

		fun setExternalTransferAllowed(externalTransferAllowed: Boolean?): Builder {
			this.externalTransferAllowed = externalTransferAllowed
			return this
		}

		fun setCrossCurrencyAllowed(crossCurrencyAllowed: Boolean?): Builder {
			this.crossCurrencyAllowed = crossCurrencyAllowed
			return this
		}

		fun setProductKindName(productKindName: String?): Builder {
			this.productKindName = productKindName
			return this
		}

		fun setProductTypeName(productTypeName: String?): Builder {
			this.productTypeName = productTypeName
			return this
		}

		fun setBankAlias(bankAlias: String?): Builder {
			this.bankAlias = bankAlias
			return this
		}

		fun setSourceId(sourceId: String?): Builder {
			this.sourceId = sourceId
			return this
		}

		fun setVisible(visible: Boolean?): Builder {
			this.visible = visible
			return this
		}

		/**
		 * The date fields are stored as given, and no conversion or offset normalisation happens
		 * here or in build.
		 */
		fun setAccountOpeningDate(accountOpeningDate: OffsetDateTime?): Builder {
			this.accountOpeningDate = accountOpeningDate
			return this
		}

		fun setLastUpdateDate(lastUpdateDate: OffsetDateTime?): Builder {
			this.lastUpdateDate = lastUpdateDate
			return this
		}

		fun setUserPreferences(userPreferences: UserPreferences?): Builder {
			this.userPreferences = userPreferences
			return this
		}

		fun setState(state: StateItem?): Builder {
			this.state = state
			return this
		}

		fun setParentId(parentId: String?): Builder {
			this.parentId = parentId
			return this
		}

		/**
		 * An empty list stays empty and is not turned into null, so it does not compare equal to
		 * an instance whose subArrangements is null.
		 */
		fun setSubArrangements(subArrangements: List<BaseProduct>?): Builder {
			this.subArrangements = subArrangements
			return this
		}

		fun setFinancialInstitutionId(financialInstitutionId: Long?): Builder {
			this.financialInstitutionId = financialInstitutionId
			return this
		}

		fun setLastSyncDate(lastSyncDate: OffsetDateTime?): Builder {
			this.lastSyncDate = lastSyncDate
			return this
		}

		fun setAdditions(additions: Map<String, String>?): Builder {
			this.additions = additions
			return this
		}

		/**
		 * The arguments are positional and must follow the constructor's parameter order. Many
		 * neighbours share a type: productKindName and productTypeName are both String?, and the
		 * three date fields are all OffsetDateTime?. Swapping such a pair would still compile but
		 * would put values in the wrong properties. Adding a property means updating the
		 * constructor, equals, hashCode, toString, the Builder fields and setters, and this call
		 * together.
		 */
		fun build(): InvestmentAccount {
			return InvestmentAccount(
				currentInvestmentValue,
				currency,
				urgentTransferAllowed,
				productNumber,
				IBAN,
				BBAN,
				id,
				name,
				externalTransferAllowed,
				crossCurrencyAllowed,
				productKindName,
				productTypeName,
				bankAlias,
				sourceId,
				visible,
				accountOpeningDate,
				lastUpdateDate,
				userPreferences,
				state,
				parentId,
				subArrangements,
				financialInstitutionId,
				lastSyncDate,
				additions
			)
		}
	}
}
