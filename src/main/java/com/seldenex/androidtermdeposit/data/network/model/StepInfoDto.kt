/*
 * Per-step info with nullable back and forward strings and an enabled flag.
 */
package com.seldenex.androidtermdeposit.data.network.model

data class StepInfoDto(val back: String?, val enabled: Boolean, val forward: String?)
