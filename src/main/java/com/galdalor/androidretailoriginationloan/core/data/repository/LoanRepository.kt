/*
 * Repository that passes each loan operation straight to LoanDataSource and returns its
 * InteractionResponse unchanged. It does no mapping, caching or error handling, so exceptions from
 * the data source reach callers as thrown.
 */
package com.galdalor.androidretailoriginationloan.core.data.repository

import com.galdalor.android.flow.InteractionResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.CloseCaseReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.ConfirmDocumentReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanCalcReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem

/**
 * Loan Origination Use Case repository.
 */
class LoanRepository(
  private val dataSource: LoanDataSource,
  ) {

  suspend fun loanCalculation(req: LoanCalcReq): InteractionResponse =
    dataSource.loanCalc(req)


  /**
   * The key and item are forwarded unchecked; any validation lies with the data source.
   */
  suspend fun submitData(interactionKey: String, item: SubmitItem): InteractionResponse =
    dataSource.submitData(interactionKey, item)

  suspend fun getInteraction(): InteractionResponse =
    dataSource.getInteraction()

  suspend fun confirmDocument(req: ConfirmDocumentReq): InteractionResponse =
    dataSource.confirmDocument(req)

  suspend fun closeCase(req: CloseCaseReq): InteractionResponse =
    dataSource.closeCase(req)

  /**
   * The destination string is forwarded exactly as given.
   */
  suspend fun navigateTo(destination: String): InteractionResponse =
    dataSource.navigateTo(destination)

  /**
   * Returns the raw InteractionResponse for the document ID; nothing here decodes it.
   */
  suspend fun getPdfDocument(documentId: String): InteractionResponse =
    dataSource.getPdfDocument(documentId)

}
