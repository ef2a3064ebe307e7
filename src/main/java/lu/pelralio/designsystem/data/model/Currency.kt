package lu.pelralio.designsystem.data.model

/**
 * Enum that allow to generate structure that represents different currencies.
 */
enum class Currency(val code: String) {
    // ISO 4217 codes as used by java.util.Currency
    EURO("EUR"),
    DOLLAR("USD"),
    POUND("GBP"),
    SWISS_FRANC("CHF");

    /** Display name depending on locale. */
    fun displayName(): String = java.util.Currency.getInstance(code).displayName

    /** Symbol for the default locale. */
    fun symbol(): String = java.util.Currency.getInstance(code).symbol

    /**
     * Empty companion so extensions can be added on Currency.Companion.
     */
    companion object
}
