package com.galdalor.android.client.products.util

import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct
import com.galdalor.android.client.products.dto.productsummary.product.CreditCardImpl
import com.galdalor.android.client.products.dto.productsummary.product.CurrentAccountImpl
import com.galdalor.android.client.products.dto.productsummary.product.DebitCardImpl
import com.galdalor.android.client.products.dto.productsummary.product.GeneralAccountImpl
import com.galdalor.android.client.products.dto.productsummary.product.InvestmentAccountImpl
import com.galdalor.android.client.products.dto.productsummary.product.LoanImpl
import com.galdalor.android.client.products.dto.productsummary.product.ProductKind
import com.galdalor.android.client.products.dto.productsummary.product.SavingsAccountImpl
import com.galdalor.android.client.products.dto.productsummary.product.TermDepositImpl
import com.galdalor.android.common.utils.serialization.GsonSerializer
import com.galdalor.android.common.utils.serialization.Serializer
import com.google.gson.JsonParser

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * This Utility allows the parser to convert Products from Json String to their real type.
 * This is especially usefull in case of [BaseProduct], you can pass in a string and it will instantiate
 * a [BaseProduct] of the correct ProductType, Allowing you to call native to the specified ProductType.
 */
object ProductParser {

    /**
     * Parse a JSON stringified [BaseProduct] to a specific [BaseProduct] type.
     * @param json the Stringified product that needs to be parsed.
     * @param serializer optional [Serializer] implementation used to parsed the json.
     *
     * @return a [BaseProduct] specialization if found. Null is returned when the json has no productKind or
     * there is no specialization for its productKind. When an exception is thrown this method can not process the json String.
     */
    @JvmStatic
    @JvmOverloads
    fun parseProduct(json: String, serializer: Serializer = GsonSerializer()): BaseProduct? {
        // Parse the string into a JsonObject to read its productKind.
        val jsonObject = JsonParser().parse(json).asJsonObject
        // Check if property exists, because this can be null and cause null pointers
        if (!jsonObject.has("productKind")) return null

        // has() is also true for an explicit JSON null, and asString then throws instead of
        // returning null. An object or array value also throws.
        val productKind = jsonObject["productKind"].asString

        // Find the correct type to parse to
        val type = when (productKind) {
            // Kinds are matched by the simple class name of each ProductKind subtype, for example
            // "CurrentAccounts". Renaming one of those classes changes the string the JSON must
            // carry.
            ProductKind.CurrentAccounts::class.java.simpleName -> CurrentAccountImpl::class.java
            ProductKind.SavingsAccounts::class.java.simpleName -> SavingsAccountImpl::class.java
            ProductKind.TermDeposits::class.java.simpleName -> TermDepositImpl::class.java
            ProductKind.CreditCards::class.java.simpleName -> CreditCardImpl::class.java
            ProductKind.DebitCards::class.java.simpleName -> DebitCardImpl::class.java
            ProductKind.Loans::class.java.simpleName -> LoanImpl::class.java
            ProductKind.InvestmentAccounts::class.java.simpleName -> InvestmentAccountImpl::class.java
            // The general account kind is taken from a default instance.
            GeneralAccountImpl().productKind -> GeneralAccountImpl::class.java

            // Failsafe, in case of an unknown product kind.
            else -> {
                // An unrecognized kind gives null, just like a missing one, so callers cannot tell
                // the two cases apart.
                return null
            }
        }

        // The full object, productKind included, goes back to the serializer as a string because a
        // Serializer only takes strings. If the serializer returns null, the method returns null.
        return serializer.parse(jsonObject.toString(), type) as BaseProduct?
    }
}
