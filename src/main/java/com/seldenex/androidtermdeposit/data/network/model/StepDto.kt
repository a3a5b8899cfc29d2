/*
 * Gson model of one step: a name and an untyped status value.
 */
package com.seldenex.androidtermdeposit.data.network.model

data class StepDto(val name: String, val status: Any)
