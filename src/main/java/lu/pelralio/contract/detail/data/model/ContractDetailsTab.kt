/*
 * Lists the tabs of the contract details screen, each paired with the string resource shown as its
 * title.
 */
package lu.pelralio.contract.detail.data.model

import androidx.annotation.StringRes
import lu.pelralio.localmarket.R

enum class ContractDetailsTab (@StringRes val title: Int) {
    INFO(R.string.contracts_details_info_tab),
    CLAIMS(R.string.contracts_details_claims_tab),
    DOCUMENTS(R.string.contracts_details_documents_tabs),
}
