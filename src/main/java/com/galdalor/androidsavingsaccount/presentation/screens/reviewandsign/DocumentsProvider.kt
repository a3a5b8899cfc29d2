/*
 * Fills in display titles on a list of documents, changing each document in place based on its
 * name and handing back the same list.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.reviewandsign

import android.content.Context
import com.galdalor.androidsavingsaccount.R
import com.galdalor.androidsavingsaccount.presentation.model.Document

class DocumentsProvider {

    private fun getTitleFromValue(value: String, context: Context): String {
        return when (value) {
            "contract" -> context.getString(R.string.osa_document_contract)
            "tariffs" -> context.getString(R.string.osa_document_tariffs)
            "terms" -> context.getString(R.string.osa_document_terms)
            else -> ""
        }
    }

    /**
     * Sets each document's title through getTitleFromValue; a name other than contract, tariffs or
     * terms gets an empty title, and an empty list comes back unchanged.
     */
    fun getMappedDocuments(documentList: MutableList<Document>, context: Context): MutableList<Document> {
        documentList.map {
            it.documentTitle = getTitleFromValue(it.name, context)
        }
        return documentList
    }
}
