package lu.pelralio.contract.data.model

/**
 * Define the 2 different ways of payment: [YEARLY] and [VARIABLE].
 */
enum class PremiumType {
    /**
     * Renaming an entry changes its name, which any valueOf lookup by string depends on.
     */
    YEARLY,
    VARIABLE
}
