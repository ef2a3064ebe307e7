package ui.advisors

/** What the advisors screen shows: the advisors, an error status, or no connection. */
sealed interface BankAccount

/** The server answered with an error status. */
object AdvisorsError : BankAccount

/** The server could not be reached. */
object AdvisorsConnectionError : BankAccount
