/*
 * Fills in each document's display title from its name, using string resources for the names
 * tariffs, contract and terms.
 */
package com.seldenex.androidtermdeposit.presentation.screens.reviewsign

import android.content.Context
import com.seldenex.androidtermdeposit.R
import com.seldenex.androidtermdeposit.presentation.model.Document

class DocumentsProvider {

    private fun getTitleFromValue(value: String, context: Context) : String = when (value) {
        "tariffs" -> context.getString(R.string.otd_document_tariffs)
        "contract" -> context.getString(R.string.otd_document_contract)
        "terms" -> context.getString(R.string.otd_document_terms)
        else -> ""
    }

    /**
     * Mutates the passed documents in place and returns the same list, so any other name gets an
     * empty title.
     */
    fun getMappedDocuments (list: List<Document>, context: Context) : List<Document> {
        list.forEach { document ->
            document.documentTitle = getTitleFromValue(document.name, context)
        }

        return list
    }
}
