/*
 * Emits a layout node whose modifier carries a GraphicsLayerLambda tied to a visibility state,
 * then passes the stored color, style and content to a helper inside that node. The layer lambda
 * is remembered and rebuilt only when the target state changes. The node is created or reused, its
 * measure policy, locals, key hash and modifier are pushed, and the group is closed after the
 * content.
 */
package app.ui2

import app.anim.VisibleState
import app.node.NodeSetters
import app.ui.GraphicsLayerLambda
import converter.TextStyle
import app.ui.lambdas2.BooleanState
import app.ui.lambdas2.Composer
import app.ui.lambdas2.ComposerEmpty
import app.ui.lambdas2.ComposerUtils
import app.util.Alignments
import app.util.BoxLayout
import app.util.ComposeHelpers
import app.util.Modifier2
import app.util.ModifierFactory

class DecoratedContent(
	target: VisibleState,
	val color: Long,
	val style: TextStyle,
	val content: Function2<*, *, *>,
) : Function3<Modifier2, Composer, Int, Unit> {
	/**
	 * Kept as a BooleanState; composer.changed compares it to decide whether the layer lambda is
	 * rebuilt.
	 */
	val target: BooleanState = target

	override fun invoke(modifier: Modifier2, composer: Composer, revision: Int) {
		var i = revision
		// When the bits under mask 6 are clear, the caller passed no change information for
		// modifier, so it is checked here: 4 marks changed and 2 marks unchanged.
		if ((i and 6) == 0) {
			i = i or if (composer.changed(modifier)) 4 else 2
		}
		// Mask 0x13 keeps bits 0, 1 and 4. The check is false only for 18, meaning bits 1 and 4
		// are set and bit 0 is clear; for example, revision 16 with an unchanged modifier becomes
		// 18.
		if (composer.shouldExecute(i and 1, (i and 0x13) != 18)) {
			val target = target
			val x = composer.changed(target)
			var r = composer.rememberedValue()
			// Rebuilt when the target changed or the slot is still empty, as it is on first
			// composition.
			if (x || r === ComposerEmpty.marker) {
				r = GraphicsLayerLambda(target, 4)
				composer.updateRememberedValue(r)
			}
			@Suppress("UNCHECKED_CAST")
			val layered = androidx.compose.ui.graphics.a_2.a(modifier, r as (Any?) -> Unit)
			val policy = BoxLayout.measurePolicy(Alignments.defaultAlignment, false)
			val keyHash = composer.keyHash.hashCode()
			val localMap = composer.currentLocalMap()
			val materialized = ModifierFactory.materialize(composer, layered)
			val factory = NodeSetters.nodeFactory
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			ComposerUtils.updateNode(composer, policy, NodeSetters.setMeasurePolicy)
			ComposerUtils.updateNode(composer, localMap, NodeSetters.setLocalMap)
			val setKeyHash = NodeSetters.setKeyHash
			if (composer.inserting || composer.rememberedValue() != keyHash) {
				ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
			}
			ComposerUtils.updateNode(composer, materialized, NodeSetters.setModifier)
			androidx.compose.material3.internal.c_2.b(color, style, content, composer, 0)
			composer.end(true)
		} else {
			composer.skipToGroupEnd()
		}
	}
}
