package ro.calmero.android.utils

import ro.calmero.android.holders.Currency

// The shop's own currency, for amounts that come without one.
private const val defaultCurrencyName = "RON"
private const val defaultCurrencyDisplayName = "Lei"

/**
 * The name to show next to an amount, e.g. "Lei".
 */
fun getCurrencyDisplayName(currency: Currency? = null): String =
    currency?.name?.display ?: defaultCurrencyDisplayName

@JvmName("getCurrencyDisplayNameOf")
fun Currency?.getCurrencyDisplayName(): String = getCurrencyDisplayName(this)

/**
 * The currency's code, e.g. "RON".
 */
fun getCurrencyDefaultName(currency: Currency?): String =
    currency?.name?.default ?: defaultCurrencyName
