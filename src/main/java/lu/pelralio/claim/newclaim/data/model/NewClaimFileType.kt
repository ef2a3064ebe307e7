/*
 * Two kinds of attachment, image or document, with no behaviour of their own.
 */
package lu.pelralio.claim.newclaim.data.model

enum class NewClaimFileType {
    IMAGE, DOCUMENT
}
