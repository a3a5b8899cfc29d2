/*
 * Converts loan document records into document view items one to one, keeping input order. Each
 * nullable field falls back to an empty string or false. The document name serves both as the item
 * id and as the key that picks a localized title. Names outside the known set get an empty title
 * instead of failing.
 */
package com.galdalor.androidretailoriginationloan.core.domain.entities.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.DocumentationViewItem
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.Mapper
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanDocuments

class LoanDocumentsMapper(private val context: Context) :
    Mapper<List<LoanDocuments>, List<DocumentationViewItem.Document>> {

    override fun map(documents: List<LoanDocuments>): List<DocumentationViewItem.Document> {
        val list = mutableListOf<DocumentationViewItem.Document>()
        // Output matches the input in size and order, and an empty input gives an empty list.
        documents.forEach { loanDocument ->
            list += createDocument(loanDocument)
        }
        return list
    }

    private fun createDocument(loanDocument: LoanDocuments): DocumentationViewItem.Document {
        return DocumentationViewItem.Document(
            id = loanDocument.name.orEmpty(),
            title = getTitle(loanDocument.name.orEmpty()),
            urlPath = loanDocument.relativePath.orEmpty(),
            isChecked = loanDocument.documentReviewed ?: false,
            neededToSign = loanDocument.neededToSign ?: false,
            type = loanDocument.type.orEmpty(),
            caseKey = loanDocument.caseKey.orEmpty(),
            fileset = loanDocument.fileset.orEmpty(),
        )
    }

    private fun getTitle(name: String): String {
        // Matching is exact and case-sensitive; for example "Loan-Contract" falls through to the
        // empty title. The resource numbers do not follow the branch order.
        return when (name) {
            "loan-contract" -> context.getString(R.string.loan_document_copy_2)
            "insurance-health-statement" -> context.getString(R.string.loan_document_copy_5)
            "insurance-terms-and-conditions" -> context.getString(R.string.loan_document_copy_6)
            "insurance-politike-zasebnosti" -> context.getString(R.string.loan_document_copy_8)
            "prior-information" -> context.getString(R.string.loan_document_copy_1)
            "insurance-basic-product-info" -> context.getString(R.string.loan_document_copy_7)
            "insurance-receipt-for-life" -> context.getString(R.string.loan_document_copy_4)
            "risk-estimation" -> context.getString(R.string.loan_document_copy_3)
            else -> ""
        }
    }
}
