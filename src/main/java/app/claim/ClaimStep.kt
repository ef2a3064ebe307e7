/*
 * Serializable claim step. At construction it maps its stepType and sequence to a title string
 * resource through the companion lookup, which can also be called without an instance.
 */
package app.claim

import kotlinx.serialization.Serializable
import lu.pelralio.localmarket.R

@Serializable
data class ClaimStep(
    val claimNumber: String? = null,
    val isLastLine: Boolean,
    val sequence: Long,
    val stepDate: String,
    val stepType: Long,
) {
    // Title string resource for this step; serialized, but not part of equality.
    val stepTitleRes: Int? = stepTitleResFor(stepType, sequence)

    companion object {
        // Two-level lookup: the outer when picks the type family (10, 20 or 30), and the inner one
        // picks the sequence within it. For example, type 20 with sequence 6 gives
        // claim_step_20_6, but type 10 with sequence 6 gives null because type 10 stops at 5.
        // Unknown types also give null.
        fun stepTitleResFor(stepType: Long, sequence: Long): Int? = when (stepType) {
            10L -> when (sequence) {
                1L -> R.string.claim_step_10_1
                2L -> R.string.claim_step_10_2
                3L -> R.string.claim_step_10_3
                4L -> R.string.claim_step_10_4
                5L -> R.string.claim_step_10_5
                else -> null
            }
            20L -> when (sequence) {
                1L -> R.string.claim_step_20_1
                2L -> R.string.claim_step_20_2
                3L -> R.string.claim_step_20_3
                4L -> R.string.claim_step_20_4
                5L -> R.string.claim_step_20_5
                6L -> R.string.claim_step_20_6
                else -> null
            }
            // Longest family, covering sequences 1 through 8.
            30L -> when (sequence) {
                1L -> R.string.claim_step_30_1
                2L -> R.string.claim_step_30_2
                3L -> R.string.claim_step_30_3
                4L -> R.string.claim_step_30_4
                5L -> R.string.claim_step_30_5
                6L -> R.string.claim_step_30_6
                7L -> R.string.claim_step_30_7
                8L -> R.string.claim_step_30_8
                else -> null
            }
            else -> null
        }
    }
}
