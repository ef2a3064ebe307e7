package app.navigation

import contractmodel.Contract

/** What tapping a contract in the contracts list does (the graph opens its details). */
typealias ContractClickAction = (Contract) -> Unit

/** What the no-contracts view's estimates button does. */
typealias EstimatesAction = () -> Unit
