package help

import contractmodel.ContractType

/** A "where to find" help page: one per contract category. */
class HelpTopic(val type: ContractType) {
    companion object {
        val topics: List<HelpTopic> get() = ContractType.allTypes.map(::HelpTopic)
    }
}
