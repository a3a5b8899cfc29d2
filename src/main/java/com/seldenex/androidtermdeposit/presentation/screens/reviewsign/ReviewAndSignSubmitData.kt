/*
 * Holds whether the documents were confirmed; null leaves it unset.
 */
package com.seldenex.androidtermdeposit.presentation.screens.reviewsign

data class ReviewAndSignSubmitData (
    val documentsConfirmed: Boolean?
)
