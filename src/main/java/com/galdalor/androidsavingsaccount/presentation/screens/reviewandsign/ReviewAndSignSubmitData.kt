/*
 * Holds whether the documents were confirmed; null is allowed alongside true and false.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.reviewandsign

data class ReviewAndSignSubmitData (
    val documentsConfirmed: Boolean?
)
