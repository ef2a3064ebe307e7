package navigation

/** What the contract choice hands the wizard once the contract is stored: open the step after it. */
object NextClaimStep
