/*
 * Copies received customer data into the presentation CustomerData model unchanged.
 */
package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.presentation.model.CustomerData

internal fun CustomerDataDto.map(): CustomerData =
    CustomerData(employmentStatus, consent)
