/*
 * Two-argument function object whose tag picks the behavior. Tag 0 takes a header name and value
 * as strings and passes them to the held e1_2 receiver, optionally leaving out Content-Length. Tag
 * 1 is a composable body. When the composer lets it run, it renders every SliderStyle option with
 * a remembered semantics lambda and the held OptionColors; otherwise it skips the group.
 */
package app.net

import app.semantics.Semantics

import androidx.lifecycle.e1_2

import app.ui.OptionColors
import app.ui.OptionSemantics
import app.ui.SliderStyle

import app.runtime.ComposeContext
import app.runtime.SlotMarkers

import app.headers.HeaderRules

import app.modifier.BaseModifier

class BankAccount private constructor(
    val tag: Int,
    val include_content_length: Boolean,
    val navigate_to: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Each public constructor fixes the tag from the argument type, so the casts of navigate_to in
     * invoke match their branch: OptionColors selects branch 1 and e1_2 selects branch 0.
     */
    constructor(navigate_to: OptionColors, include_content_length: Boolean) : this(1, include_content_length, navigate_to)

    constructor(include_content_length: Boolean, navigate_to: e1_2) : this(0, include_content_length, navigate_to)

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (tag) {
            0 -> {
                val foreach = p0 as String
                val vb = p1 as String
                // With the flag set, only a pair whose name equals "Content-Length" exactly, case
                // included, is dropped; with it clear, every pair is forwarded.
                if (include_content_length) {
                    val ss = HeaderRules.unsafeHeaders
                    val ss2 = "Content-Length"
                    if (foreach != ss2) {
                        (this.navigate_to as e1_2).g(foreach, vb)
                    }
                } else {
                    (this.navigate_to as e1_2).g(foreach, vb)
                }
                Unit
            }

            else -> {
                val composer = p0 as ComposeContext
                val v = (p1 as Number).toInt()
                val affects = v
                if (composer.shouldExecute(affects and 1, (affects and 3) != 2)) {
                    val tuple = SliderStyle.options
                    val colors = navigate_to as OptionColors

                    for (i in 0 until tuple.size) {
                        val extHeader = SliderStyle.options.optionAt(i)

                        val wasNotUpdated = composer.changed(i)

                        var targetImpl = composer.rememberedValue()
                        // The OptionSemantics for index i is rebuilt when the composer reports
                        // that i changed or the slot is still empty; otherwise the one stored in
                        // the slot is reused.
                        if (wasNotUpdated || targetImpl == SlotMarkers.empty) {
                            targetImpl = OptionSemantics(i, 2)

                            composer.updateRememberedValue(targetImpl)
                        }
                        val space = Semantics.apply(BaseModifier.empty, false, targetImpl as Function1<Any?, Unit>)

                        SliderStyle.renderOption(space, colors, extHeader, include_content_length, composer, 0)
                    }
                } else {
                    composer.skipGroup()
                }
                Unit
            }
        }
    }

}
