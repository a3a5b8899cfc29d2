/*
 * Loads a document's PDF bytes and confirms the document through two use cases, publishing the
 * bytes, a confirm event and the loading state as LiveData. Each action sets Loading first, then
 * Idle on success, while any thrown exception goes to the shared handler. fetchPdfDocument must
 * run before confirmDocument, since it is what assigns the lateinit document that confirmDocument
 * reads.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.pdf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galdalor.androidsavingsaccount.common.UiState
import com.galdalor.androidsavingsaccount.domain.usecase.ConfirmDocumentUseCase
import com.galdalor.androidsavingsaccount.domain.usecase.FetchDocumentUseCase
import com.galdalor.androidsavingsaccount.presentation.model.Document

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import timber.log.Timber

class DocumentPdfViewModel(
    private val fetchDocumentUseCase: FetchDocumentUseCase,
    private val confirmDocumentUseCase: ConfirmDocumentUseCase,
    ) : ViewModel() {

    val pdfByteArrayLiveData : LiveData<ByteArray>
        get() = _pdfByteArrayLiveData

    private val _pdfByteArrayLiveData = MutableLiveData<ByteArray>()

    private val _uiStateLiveData = MutableLiveData<UiState>()

    val uiStateLiveData: LiveData<UiState>
        get() = _uiStateLiveData

    private val _confirmDocLiveData = MutableLiveData<Unit>()

    val confirmDocLiveData: LiveData<Unit>
        get() = _confirmDocLiveData

    lateinit var document: Document

    /**
     * Shared by both launches: it logs the failure and writes Idle and then Error, so Error is the
     * last state observers see.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        Timber.e(exception.toString())
        stopLoading()
        _uiStateLiveData.value = UiState.Error(exception)
    }

    private fun startLoading() {
        _uiStateLiveData.value = UiState.Loading
    }

    private fun stopLoading() {
        _uiStateLiveData.value = UiState.Idle
    }

    fun confirmDocument() {
        startLoading()
        viewModelScope.launch(handler) {
            confirmDocumentUseCase.execute(document.name)
            // The status changes on the same Document instance passed to fetchPdfDocument, before
            // observers are told the confirm succeeded.
            document.status = "confirmed"
            _confirmDocLiveData.value = Unit
            stopLoading()
        }
    }

    fun fetchPdfDocument(document: Document) {
        // Kept so a later confirmDocument call acts on the same document.
        this.document = document
        startLoading()
        viewModelScope.launch(handler) {
            val result = fetchDocumentUseCase.execute(document.name)

            // Set from the coroutine on the main-thread dispatcher of viewModelScope, so value
            // rather than postValue is used.
            _pdfByteArrayLiveData.value = result
            stopLoading()
        }
    }
}
