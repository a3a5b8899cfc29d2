/*
 * Converts backend document records into documentation view items, one for each input and in the
 * same order. Missing fields in a record become empty strings or false. The record's name serves
 * both as the item id and as the key for a localized title, which is looked up through the Context
 * from a fixed set of known document names.
 */
package com.galdalor.retailOriginationCard.core.domain.mappers

import android.content.Context

import com.galdalor.androidretailoriginationcomponent.entities.DocumentationViewItem.Document
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.core.domain.entities.CardDocuments

internal class CardDocumentsMapper(private val context: Context) : Mapper<List<CardDocuments>, List<Document>> {
    /**
     * An empty input list gives an empty result; nothing is filtered or deduplicated, so repeated
     * names give repeated items.
     */
    override fun map(documents: List<CardDocuments>): List<Document> {
        return documents.map {
            createDocument(it)
        }
    }

    private fun createDocument(document: CardDocuments): Document {
        return Document(
            id = document.name.orEmpty(),
            title = getTitle(document.name.orEmpty()),
            urlPath = document.relativePath.orEmpty(),
            isChecked = document.documentReviewed ?: false,
            neededToSign = document.neededToSign ?: false,
            type = document.type.orEmpty(),
            caseKey = document.caseKey.orEmpty(),
            fileset = document.fileset.orEmpty()
        )
    }

    /**
     * Matches the whole name exactly, so spelling or case variants and any name not listed get an
     * empty title; for example, card-contract resolves to the contract title string.
     */
    private fun getTitle(name: String): String {
        return when (name) {
            "card-card-insurance-basic-product-info" -> {
                context.getString(R.string.cards_document_insurance_basic_product_info)
            }
            "card-card-insurance-covers-and-limits" -> {
                context.getString(R.string.cards_document_insurance_covers_and_limits)
            }
            "card-card-insurance-fraud-conditions" -> {
                context.getString(R.string.cards_document_insurance_fraud_conditions)
            }
            "card-card-insurance-offer-confirmation" -> {
                context.getString(R.string.cards_document_insurance_offer_confirmation)
            }
            "card-contract" -> {
                context.getString(R.string.cards_document_title_contract)
            }
            "card-health-insurance-terms-and-conditions" -> {
                context.getString(R.string.cards_document_health_insurance_terms_and_conditions)
            }
            "card-card-insurance-direct-debit-confirmation" -> {
                context.getString(R.string.cards_document_insurance_direct_debit_confirmation)
            }
            "card-card-insurance-clause-internet-contract" -> {
                context.getString(R.string.cards_document_insurance_clause_internet_contract)
            }
            "card-health-insurance-basic-product-info" -> {
                context.getString(R.string.cards_document_health_insurance_basic_product_info)
            }
            "card-extract" -> {
                context.getString(R.string.cards_document_extract)
            }
            "card-card-insurance-broker-statement" -> {
                context.getString(R.string.cards_document_title_insurance_broker_statement)
            }
            "card-prior-information" -> {
                context.getString(R.string.cards_document_prior_information)
            }
            "card-card-insurance-common-conditions" -> {
                context.getString(R.string.cards_document_insurance_common_conditions)
            }
            "card-terms-and-condition" -> {
                context.getString(R.string.cards_document_terms_and_condition)
            }
            else -> {
                ""
            }
        }
    }
}
