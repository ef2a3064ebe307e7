/*
 * Tabs of the claim details screen, each carrying the string resource id of its title.
 */
package lu.pelralio.claim.details.data.model

import lu.pelralio.localmarket.R

enum class ClaimDetailsTabs(val title : Int) {
    FOLLOW(R.string.claim_detail_tab_history) ,
    INFO(R.string.claim_detail_tab_infos) ,
    DOCUMENTS(R.string.claim_detail_tab_documents)
}
