/*
 * Three states that a claim-following step can take.
 */
package lu.pelralio.claim.details.data.model

enum class FollowClaimStepStatus {
    PREVIOUS, CURRENT, NEXT
}
