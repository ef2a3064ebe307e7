/*
 * Emits content over a colored background. kind selects between two paths: it is set only by the
 * public constructors, 0 for a composable content function and 1 for a StoredLambda. Kind 0 hands
 * color and content to a shared material3 helper. Kind 1 builds a box node itself, emits a child
 * box built from color and a rectangle shape, then invokes the stored content.
 */
package app.ui2

import app.foundation.BoxLayout
import app.graphics.ShapeValue
import app.graphics.Shapes
import app.helpers.ContentCalls
import app.lambdas.StoredLambda
import app.lazy2.ErrorMapper
import app.measure.BoxPolicy
import app.node.ComposeNodeSetters
import app.node.NodeFactory
import app.node.NodeSetter
import app.ui.lambdas2.ComposerUtils
import app.ui.lambdas2.LocalValueMap
import app.ui.lambdas2.UiComposer
import app.util.Alignments
import app.util.ModifierCompanion
import app.util.ModifierFactory
import app.util.UiModifier

/**
 * Draws a colored background box behind the given content.
 */
class ShadedContainer private constructor(val kind: Int, val color: Long, val content: Function2<*, *, *>) :
    Function2<UiComposer, Int, Unit> {

    /** Delegates to the shared container implementation */
    constructor(color: Long, content: Function2<UiComposer, Int, Unit>, flags: Int) :
            this(0, color, content)

    /** Emits the background box and then the stored content lambda */
    constructor(color: Long, content: StoredLambda) :
            this(1, color, content)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: UiComposer, p2: Int) {
        // Kind 0 forwards color, content and this composer, and returns without the skip test.
        if (kind == 0) {
            androidx.compose.material3.internal.c_2.c(
                color, content as Function2<UiComposer, Int, Unit>, p1, ComposerUtils.changedFlags(1)
            )
            return
        }
        val stored = content as StoredLambda
        // Kind 1 runs only when skipping returns true; otherwise skipToGroupEnd is called, and
        // neither box nor content is emitted.
        if (p1.skipping(p2 and 1, (p2 and 3) != 2)) {
            val policy: BoxPolicy = BoxLayout.boxPolicy(Alignments.topStart, false)
            val keyHash = java.lang.Long.hashCode(p1.compoundKeyHash)
            val localMap: LocalValueMap = p1.currentLocalMap()
            val base: ModifierCompanion = ModifierCompanion.instance
            val materialized: UiModifier = ModifierFactory.materialize(p1, base)
            val factory: NodeFactory = ComposeNodeSetters.factory
            // Emit the box node
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(factory)
            } else {
                p1.useNode()
            }
            ComposerUtils.set(p1, policy, ComposeNodeSetters.setMeasurePolicy)
            ComposerUtils.set(p1, localMap, ComposeNodeSetters.setLocalMap)
            val setKeyHash: NodeSetter = ComposeNodeSetters.setKeyHash
            if (p1.inserting || p1.rememberedValue() != keyHash) {
                ErrorMapper.setCompositeKeyHash(keyHash, p1, keyHash, setKeyHash)
            }
            ComposerUtils.set(p1, materialized, ComposeNodeSetters.setModifier)
            val shadeModifier: UiModifier = androidx.compose.foundation.layout.c_2.o(base, 4)
                .then(androidx.compose.foundation.layout.c_2.b)
            val shape: ShapeValue = Shapes.rectangle
            // The shaded box is emitted before the stored content, so the content follows it
            // inside the outer box node.
            BoxLayout.box(androidx.compose.foundation.a_2.a(shadeModifier, color, shape), p1, 0)
            ContentCalls.invokeContent(0, stored, p1, true)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
