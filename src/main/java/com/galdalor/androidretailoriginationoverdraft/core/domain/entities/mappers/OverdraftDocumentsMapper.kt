/*
 * Turns overdraft document records into documentation-view document items, one per record and in
 * the same order. Nullable fields on each record become an empty string or false. A display title
 * is looked up in the string resources by the document's name key, which is why the mapper holds a
 * Context.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers

import android.content.Context
import com.galdalor.androidretailoriginationcomponent.entities.DocumentationViewItem
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.Mapper
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftDocuments

class OverdraftDocumentsMapper(private val context: Context): Mapper<List<OverdraftDocuments>, List<DocumentationViewItem.Document>> {

  override fun map(documents: List<OverdraftDocuments>): List<DocumentationViewItem.Document> {
    return documents.map { createDocument(it) }
  }

  /**
   * The name is used twice: as the item's raw name and as the key for getTitle. A null name
   * therefore gives an empty name and an empty title.
   */
  private fun createDocument(document: OverdraftDocuments): DocumentationViewItem.Document {
    return DocumentationViewItem.Document(
      document.name.orEmpty(),
      getTitle(document.name.orEmpty()),
      document.relativePath ?: "",
      document.documentReviewed ?: false,
      document.neededToSign ?: false,
      document.type ?: "",
      document.caseKey ?: "",
      document.fileset ?: ""
    )
  }


  /**
   * Any name without a branch here, including the empty string, gets an empty title instead of an
   * error. For example, "overdraft-contract" yields the text of overdraft_document_copy_2, and an
   * unlisted name yields "".
   */
  private fun getTitle(name: String): String {
    return when (name) {
      "overdraft-prior-information" -> context.getString(R.string.overdraft_document_copy_1)
      "overdraft-contract" -> context.getString(R.string.overdraft_document_copy_2)
      "overdraft-insurance-receipt-for-life" -> context.getString(R.string.overdraft_document_copy_4)
      "overdraft-insurance-health-statement" -> context.getString(R.string.overdraft_document_copy_5)
      "overdraft-insurance-terms-and-conditions" -> context.getString(R.string.overdraft_document_copy_6)
      "overdraft-insurance-basic-product-info" -> context.getString(R.string.overdraft_document_copy_7)
      "overdraft-contract-annex" -> context.getString(R.string.overdraft_document_copy_9)
      "insurance-politike-zasebnosti" -> context.getString(R.string.overdraft_document_copy_10)
      else -> ""
    }
  }
}
