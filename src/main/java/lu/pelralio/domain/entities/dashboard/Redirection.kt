/*
 * Lists the screens a redirection can point to, plus NONE.
 */
package lu.pelralio.domain.entities.dashboard

enum class Redirection {
    CONTRACT_LIST,
    CLAIM_LIST,
    MORE,
    DOCUMENT_LIST,
    PENDING_DOCUMENT_LIST,
    CONTRACT_DETAIL,
    CLAIM_DETAIL,
    NONE,
}
