/*
 * Success state carrying the loaded contracts; two results are equal when their lists hold equal
 * contracts in the same order, which relies on Contract.equals.
 */
package contractstate

import contractmodel.Contract

class SuccessResult(val contracts: List<Contract>) : ContractsState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false

        if (contracts != other.contracts) return false

        return true
    }

    override fun hashCode(): Int {
        return contracts.hashCode()
    }

    override fun toString(): String {
        return "Success(contracts=$contracts)"
    }
}
