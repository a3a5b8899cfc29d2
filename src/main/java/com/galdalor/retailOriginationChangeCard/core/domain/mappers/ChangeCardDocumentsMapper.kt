/*
 * Turns each CardDocuments entry into a DocumentationViewItem.Document for display. Every null
 * field becomes an empty string or false, and a localized title is looked up from the document
 * name. map keeps the input order and size, createDocument builds one item, and getTitle picks its
 * title. The Context passed in must be able to resolve the module's string resources.
 */
package com.galdalor.retailOriginationChangeCard.core.domain.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.DocumentationViewItem
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CardDocuments

internal class ChangeCardDocumentsMapper(private val context: Context) :
    Mapper<List<CardDocuments>, List<DocumentationViewItem.Document>> {

    override fun map(documents: List<CardDocuments>): List<DocumentationViewItem.Document> = documents.map {
        createDocument(it)
    }

    /**
     * Both id and title come from name, so a null name gives id "" and, through getTitle's else
     * branch, title "". A null documentReviewed or neededToSign becomes false.
     */
    private fun createDocument(document: CardDocuments) = DocumentationViewItem.Document(
        id = document.name ?: "",
        title = getTitle(document.name ?: ""),
        urlPath = document.relativePath ?: "",
        isChecked = document.documentReviewed ?: false,
        neededToSign = document.neededToSign ?: false,
        type = document.type ?: "",
        caseKey = document.caseKey ?: "",
        fileset = document.fileset ?: ""
    )

    private fun getTitle(
        documentName: String
    ): String {
        // Only these four exact names map to a string resource. For example, "card-extract" yields
        // the ccl_card_extract text, while any other name, or one with different casing, gives an
        // empty title.
        return when (documentName) {
            "change-card-limit-contract" -> context.getString(R.string.ccl_change_card_limit_contract)
            "card-extract" -> context.getString(R.string.ccl_card_extract)
            "card-terms-and-condition" -> context.getString(R.string.ccl_card_terms_and_condition)
            "change-card-limit-prior-information" -> context.getString(R.string.ccl_change_card_limit_prior_information)
            else -> ""
        }
    }
}
