/*
 * Bundles several unrelated three-argument lambdas into one class, with variant picking the body:
 * a layout step that measures one child, two retry predicates for HTTP requests, and a series of
 * composable blocks that emit text, an image or a result panel. Arguments arrive untyped and each
 * branch casts them to the types it expects, so a caller must pair the variant with matching
 * argument types or a ClassCastException follows. The composable branches return Unit, while the
 * others return a layout result or a Boolean.
 */
package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import animation.VisibilityScope
import app.ui.AppTypography
import app.ui.AppColors
import app.ui.LocalTypography
import app.ui.ColorSchemeLocal
import app.contact.ActionSliderComposables
import app.contact.resourceString
import app.util.DimenTokens
import compose.ComposeContext
import mibetra.SliderAnimations
import converter.TextAppearance
import converter.ValueConverter
import errors.Causes
import lu.pelralio.localmarket.R
import measure.MeasurableItem
import measure.MeasureContext
import network.ConnectTimeoutError
import request.RequestSpec
import request.SentRequest
import response.ServerResponse
import retry.RequestTimeoutError
import retry.RetryDecisionContext
import retry.RetryLog
import scopes.RowContentScope
import scopes.Spacers
import scopes.StackScope
import units.Bounds
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class UiContentLambda(
    // selects which of the merged lambdas this instance runs
    @JvmField val variant: Int,
) : (Any, Any, Any) -> Any? {

    override fun invoke(p1: Any, p2: Any, p3: Any): Any? {
        when(variant) {
            0 -> {
                val p1 = p1 as MeasureContext
                // Measures the child with the incoming constraints, then reports a layout exactly
                // the child's size and places the child through PlaceItemLambda.
                val placeable = (p2 as MeasurableItem).measure((p3 as Bounds).value)
                return p1.layout(placeable.width, placeable.height, emptyMap(), ValueConverter(15), PlaceItemLambda(placeable, 0))
            }
            1 -> {
                val p1 = p1 as RetryDecisionContext
                val p2 = p2 as SentRequest
                val p3 = p3 as ServerResponse
                // Returns true only for server-error status codes, so 503 gives true while 404 or
                // 200 give false.
                return p3.status().code in 500..599
            }
            2 -> {
                val p1 = p1 as RetryDecisionContext
                val p2 = p2 as RequestSpec
                val p3 = p3 as Throwable
                val logger = RetryLog.logger
                // The timeout checks run on the unwrapped cause, so a SocketTimeoutException
                // wrapped inside another exception still counts as a timeout.
                val cause = Causes.unwrap(p3)
                // Returns false for any of the three timeout kinds and when the thrown value
                // itself is a CancellationException; every other failure returns true.
                return cause !is RequestTimeoutError && cause !is ConnectTimeoutError && cause !is SocketTimeoutException && p3 !is CancellationException
            }
            3 -> {
                val p1 = p1 as StackScope
                val p2 = p2 as ComposeContext
                val param = p3 as Int
                // The second argument is false only when bit 4 of param is set and bit 0 is clear:
                // param 16 masks to 16 and gives false, while 17 or 0 give true. When shouldRender
                // returns false, the branch calls skipRender instead of emitting content.
                if (p2.shouldRender(param and 1, (param and 0x11) != 16)) {
                    val inner = DimenTokens.stepIndent
                    // The text is indented by stepIndent and followed by a spacer stepSpacing
                    // tall.
                    val modifier = Modifier.Companion.padding(start = inner)
                    val text = resourceString(R.string.claim_detail_history_past, p2)
                    val style = (p2.read(LocalTypography) as AppTypography).caption
                    Text(text, modifier, (p2.read(ColorSchemeLocal) as AppColors).primary, 0L, 0L, null, null, 0L, 0, false, 0, 0, style, p2, 0, 0, 131064)
                    Spacers.spacer(p2, Modifier.Companion.height(DimenTokens.stepSpacing))
                } else {
                    p2.skipRender()
                }
                return Unit
            }
            4 -> {
                val p1 = p1 as StackScope
                val p2 = p2 as ComposeContext
                val param = p3 as Int
                if (p2.shouldRender(param and 1, (param and 0x11) != 16)) {
                    val inner = DimenTokens.stepIndent
                    val modifier = Modifier.Companion.padding(start = inner)
                    // Uses the same layout as the branch above, but with the current-step string
                    // and the body style in place of the caption style.
                    val text = resourceString(R.string.claim_detail_history_current_step, p2)
                    val style = (p2.read(LocalTypography) as AppTypography).body
                    Text(text, modifier, (p2.read(ColorSchemeLocal) as AppColors).primary, 0L, 0L, null, null, 0L, 0, false, 0, 0, style, p2, 0, 0, 131064)
                    Spacers.spacer(p2, Modifier.Companion.height(DimenTokens.stepSpacing))
                } else {
                    p2.skipRender()
                }
                return Unit
            }
            5 -> {
                val p1 = p1 as VisibilityScope
                val p2 = p2 as ComposeContext
                val param = p3 as Int
                // Unlike the other composable branches, this one has no shouldRender check, so the
                // check-mark image is emitted on every call.
                val painter = ActionSliderComposables.painter(R.drawable.ico_succes_check, 0, p2)
                ActionSliderComposables.image(painter, null, null, null, null, 0.0f, p2, 48, 124)
                return Unit
            }
            6 -> {
                val p1 = p1 as RowContentScope
                val p2 = p2 as ComposeContext
                val param = p3 as Int
                if (p2.shouldRender(param and 1, (param and 0x11) != 16)) {
                    val text = resourceString(R.string.ok, p2)
                    val style = (p2.read(LocalTypography) as AppTypography).body
                    // The OK text uses the body style and the theme's primary color.
                    Text(text, null, (p2.read(ColorSchemeLocal) as AppColors).primary, 0L, 0L, null, null, 0L, 0, false, 0, 0, style, p2, 0, 0, 131066)
                } else {
                    p2.skipRender()
                }
                return Unit
            }
            7 -> {
                val p1 = p1 as RowContentScope
                val p2 = p2 as ComposeContext
                val param = p3 as Int
                if (p2.shouldRender(param and 1, (param and 0x11) != 16)) {
                    // No color is passed here, and the style comes from the theme's buttonLabel
                    // entry.
                    Text(resourceString(R.string.ok, p2), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, (p2.read(LocalTypography) as AppTypography).buttonLabel, p2, 0, 0, 131070)
                } else {
                    p2.skipRender()
                }
                return Unit
            }
            8 -> {
                val p1 = p1 as RowContentScope
                val p2 = p2 as ComposeContext
                val param = p3 as Int
                if (p2.shouldRender(param and 1, (param and 0x11) != 16)) {
                    Text(resourceString(R.string.claim_cancel_declaration_action_cancel, p2), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, (p2.read(LocalTypography) as AppTypography).buttonLabel, p2, 0, 0, 131070)
                } else {
                    p2.skipRender()
                }
                return Unit
            }
            9 -> {
                val p1 = p1 as RowContentScope
                val p2 = p2 as ComposeContext
                val param = p3 as Int
                if (p2.shouldRender(param and 1, (param and 0x11) != 16)) {
                    val text = resourceString(R.string.dashboard_see_all_section_button, p2)
                    val style = (p2.read(LocalTypography) as AppTypography).body
                    // The body style passes through TextAppearance.copyWith before it is used.
                    Text(text, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, TextAppearance.copyWith(style, 0L, 0L, null, null, 0L, 0L, null, 16773119), p2, 0, 0, 131070)
                } else {
                    p2.skipRender()
                }
                return Unit
            }
            10 -> {
                val p1 = p1 as StackScope
                val p2 = p2 as ComposeContext
                val param = p3 as Int
                if (p2.shouldRender(param and 1, (param and 0x11) != 16)) {
                    val str = resourceString(R.string.contact_agent_finish_title, p2)
                    val str2 = resourceString(R.string.contact_agent_finish_description, p2)
                    val painter = ActionSliderComposables.painter(R.drawable.icon_green_checked, 0, p2)
                    // Shows the finish title and description together with the green check icon in
                    // one result component.
                    SliderAnimations.showResult(str, str2, painter, p2, 0)
                } else {
                    p2.skipRender()
                }
                return Unit
            }
            else -> {
                // Any variant not matched above, including negative values, lands here and draws
                // OK in the accent color with no explicit style.
                val p1 = p1 as RowContentScope
                val p2 = p2 as ComposeContext
                val param = p3 as Int
                if (p2.shouldRender(param and 1, (param and 0x11) != 16)) {
                    Text(resourceString(R.string.ok, p2), null, (p2.read(ColorSchemeLocal) as AppColors).accent, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 0, 0, 262138)
                } else {
                    p2.skipRender()
                }
                return Unit
            }
        }
    }
}
