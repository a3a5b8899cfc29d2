/*
 * Loads a document's PDF bytes and confirms the document, publishing results through LiveData. The
 * bytes, the loading state and a confirmation signal each have their own stream. fetchPdfDocument
 * stores the document that confirmDocument later reads, so it must run first. If confirm runs
 * earlier, the lateinit read fails inside the coroutine and becomes an Error state. Both calls go
 * through one exception handler.
 */
package com.seldenex.androidtermdeposit.presentation.screens.pdf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldenex.androidtermdeposit.common.UiState
import com.seldenex.androidtermdeposit.domain.usecase.ConfirmDocumentUseCase
import com.seldenex.androidtermdeposit.domain.usecase.FetchDocumentUseCase
import com.seldenex.androidtermdeposit.presentation.model.Document
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class DocumentPdfOtdViewModel(
    private val fetchDocumentUseCase: FetchDocumentUseCase,
    private val confirmDocumentUseCase: ConfirmDocumentUseCase,
) : ViewModel() {
    private val _pdfByteArrayLiveData = MutableLiveData<ByteArray>()
    val pdfByteArrayLiveData: LiveData<ByteArray> = _pdfByteArrayLiveData

    private val _uiStateLiveData = MutableLiveData<UiState>()
    val uiStateLiveData: LiveData<UiState> = _uiStateLiveData

    private val _confirmDocLiveData = MutableLiveData<Unit>()
    val confirmDocLiveData: LiveData<Unit> = _confirmDocLiveData

    /**
     * Shared by both coroutines. It sets Idle before Error, so observers end on the Error state
     * rather than Idle.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable.toString())
        stopLoading()
        _uiStateLiveData.value = UiState.Error(throwable)
    }

    lateinit var document: Document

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
            // This local status changes only if the use case returns without throwing.
            document.status = "confirmed"
            _confirmDocLiveData.value = Unit
            stopLoading()
        }
    }

    fun fetchPdfDocument(document: Document) {
        // The document is stored before loading starts, so a later confirmDocument acts on the
        // same document whose PDF was fetched.
        this.document = document
        startLoading()
        viewModelScope.launch(handler) {
            val byteArray: ByteArray = fetchDocumentUseCase.execute(document.name)
            _pdfByteArrayLiveData.value = byteArray
            stopLoading()
        }
    }
}
