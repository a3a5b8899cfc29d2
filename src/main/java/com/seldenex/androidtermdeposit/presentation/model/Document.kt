package com.seldenex.androidtermdeposit.presentation.model

/** The same document (status, title, file name) as the savings account journey's. */
typealias Document = com.galdalor.androidsavingsaccount.presentation.model.Document
