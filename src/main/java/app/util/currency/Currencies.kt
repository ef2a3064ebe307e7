package app.util.currency

import lu.pelralio.designsystem.data.model.Currency

/** The currency of the ISO 4217 code, or null when none has it. */
fun currencyFromCode(code: String): Currency? = Currency.entries.firstOrNull { it.code == code }
