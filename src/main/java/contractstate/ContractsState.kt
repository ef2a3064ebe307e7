package contractstate

/** What the contracts list shows: the contracts (SuccessResult), no connection, or an error. */
sealed interface ContractsState

object ContractsNoConnection : ContractsState

object ContractsError : ContractsState
