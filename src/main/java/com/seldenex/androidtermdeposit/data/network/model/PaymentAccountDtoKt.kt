package com.seldenex.androidtermdeposit.data.network.model

import com.seldenex.androidtermdeposit.domain.model.Account

/**
 * Account takes its arguments in a different order from these fields. A non-numeric balance throws
 * NumberFormatException.
 */
internal fun PaymentAccountDto.toAccount(): Account =
    Account(id, balance.toDouble(), number, currency, name)
