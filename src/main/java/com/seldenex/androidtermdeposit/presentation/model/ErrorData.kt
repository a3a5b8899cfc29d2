package com.seldenex.androidtermdeposit.presentation.model

/** The same action error (key, message) as the savings account journey's. */
typealias ErrorData = com.galdalor.androidsavingsaccount.presentation.model.ErrorData
