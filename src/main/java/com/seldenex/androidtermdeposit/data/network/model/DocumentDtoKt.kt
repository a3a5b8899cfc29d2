/*
 * Copies a received document into the presentation Document model field for field.
 */
package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.presentation.model.Document

internal fun DocumentDto.toDocument(): Document =
    Document(status, title, filename)
