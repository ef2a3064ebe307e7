/*
 * Provides small composable callbacks selected by a type code; most of them emit nothing beyond
 * honouring the composer's skip check. Types 3 to 5 draw a sheet handle with default arguments,
 * and type 11 returns an insets wrapper instead of Unit, which is why invoke is typed to return
 * Any. The companion keeps one shared instance for each code from 0 to 11, so callers reuse them
 * rather than allocating.
 */
package app.ui

import app.layout.InsetsLookup
import app.layout.InsetsWrapper
import app.ui.lambdas2.Composer

class ComposeStubLambda(val type: Int) : Function2<Composer, Int, Any> {

    /**
     * A caller that needs a value must use instance11 and cast the result; every other branch
     * returns Unit.
     */
    override fun invoke(composer: Composer, changed: Int): Any {
        when (type) {
            0 -> {
                // Branches 0 to 2 and 6 to 10 have no content. When the composer allows running
                // there is nothing to emit; otherwise they only skip to the group end.
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Draws the sheet handle with null and zero arguments and a fixed flag value
                    // of 196608; branches 3, 4 and 5 are identical.
                    SheetDefaults.handle(null, 0.0f, 0.0f, null, 0L, composer, 196608)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    SheetDefaults.handle(null, 0.0f, 0.0f, null, 0L, composer, 196608)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    SheetDefaults.handle(null, 0.0f, 0.0f, null, 0L, composer, 196608)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                // There is no skip check here because a value must be produced on every call; the
                // lookup is wrapped in its own replaceable group, which is closed before
                // returning.
                composer.startReplaceableGroup(-511854661)
                // Wraps the system insets from the current InsetsLookup together with the constant
                // 48.
                val insets = InsetsWrapper(InsetsLookup.current(composer).systemInsets, 48)
                composer.endGroup(false)
                return insets
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val content = ComposableLambdas.content
                    val receiver: Any? = null
                    receiver!!
                    content.call(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Each instance is created once when the companion is initialised and is shared by all
     * callers.
     */
    companion object {
        @JvmField
        val instance0 = ComposeStubLambda(0)
        @JvmField
        val instance10 = ComposeStubLambda(10)
        @JvmField
        val instance11 = ComposeStubLambda(11)
        @JvmField
        val instance1 = ComposeStubLambda(1)

        @JvmField
        val instance2 = ComposeStubLambda(2)
        @JvmField
        val instance3 = ComposeStubLambda(3)
        @JvmField
        val instance4 = ComposeStubLambda(4)
        @JvmField
        val instance5 = ComposeStubLambda(5)
        @JvmField
        val instance6 = ComposeStubLambda(6)
        @JvmField
        val instance7 = ComposeStubLambda(7)
        @JvmField
        val instance8 = ComposeStubLambda(8)
        @JvmField
        val instance9 = ComposeStubLambda(9)
    }
}
