/*
 * Emits one layout node that runs a caller-supplied composable, in one of two forms chosen by
 * which constructor built the object. Mode 0 wraps a modifier with a ContainerDrawLambda that
 * reads the state's value through a ReceiverPropertyRef, then runs the content. Mode 1 attaches a
 * remembered StateUpdateLambda to the modifier, runs the content, then renders the ColorValue with
 * a remembered StateReadLambda. Both branches follow the same node order: build the measure policy
 * and materialized modifier, start a reusable node, create or reuse it, then push the policy,
 * locals, key hash and modifier before emitting children.
 */
package app.ui2

import app.draw.ContainerDrawLambda
import app.lambdas.StateReadLambda
import app.lambdas.StateUpdateLambda
import app.node.NodeSetters
import app.ui.AttachedAlignment
import app.ui.ComposableLambda
import app.ui.TextFieldStyle
import app.ui.lambdas2.Composer
import app.ui.lambdas2.ComposerEmpty
import app.ui.lambdas2.ComposerUtils
import app.ui.lambdas2.EmptyMarker
import app.ui.lambdas2.MutableState
import app.util.Alignments
import app.util.BoxLayout
import app.util.ColorValue
import app.util.ComposeHelpers
import app.util.LambdaHelpers
import app.util.Modifier2
import app.util.ModifierCompanion
import app.util.ModifierFactory
import app.util.PaddingValues2

class ContentLambda : Function2<Composer, Int, Unit> {
	/**
	 * Selects the branch in invoke. The alignment/padding constructor sets 0 and the
	 * modifier/ColorValue constructor sets 1.
	 */
	val mode: Int
	val state: MutableState<*>
	/**
	 * first and second hold different types per mode: alignment and padding in mode 0, modifier
	 * and ColorValue in mode 1. invoke casts them to match, so a value of the wrong type throws
	 * ClassCastException.
	 */
	val first: Any?
	val second: Any?
	val content: ComposableLambda

	constructor(size: MutableState<*>, alignment: AttachedAlignment, padding: PaddingValues2, content: ComposableLambda) {
		mode = 0
		this.state = size
		this.first = alignment
		this.second = padding
		this.content = content
	}

	override fun invoke(composer: Composer, revision: Int) {
		val alignment = Alignments.defaultAlignment
		val second = this.second
		val content = this.content
		val first = this.first
		when (mode) {
			0 -> {
				// The second argument is false only when the low two bits of revision are exactly
				// 2, for example revision 6 gives 6 and 3 = 2. Otherwise it is true, and
				// shouldExecute decides between emitting the group and skipping to its end.
				if (composer.shouldExecute(revision and 1, (revision and 3) != 2)) {
					val container = androidx.compose.ui.layout.a_2.c(ModifierCompanion.instance, "Container")
					// Uses id 0, so the reference's get() returns state.value each time it is
					// read, instead of passing a value captured now.
					val valueRef = ReceiverPropertyRef(0, 0, MutableState::class.java, state, "value", "getValue()Ljava/lang/Object;")
					val shapeAlignment = androidx.compose.material3.internal.c_2.d(first as AttachedAlignment)
					val padding = second as PaddingValues2
					@Suppress("UNUSED_VARIABLE")
					val spacing = TextFieldStyle.spacing
					val drawn = androidx.compose.ui.draw.a_2.c(container, ContainerDrawLambda(valueRef, padding, shapeAlignment, 8))
					val policy = BoxLayout.measurePolicy(alignment, true)
					val keyHash = composer.keyHash.hashCode()
					val localMap = composer.currentLocalMap()
					val materialized = ModifierFactory.materialize(composer, drawn)
					val factory = NodeSetters.nodeFactory
					// A new node is built from the factory only while the composer is inserting;
					// on recomposition the existing node is reused.
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(factory)
					} else {
						composer.useNode()
					}
					ComposerUtils.updateNode(composer, policy, NodeSetters.setMeasurePolicy)
					ComposerUtils.updateNode(composer, localMap, NodeSetters.setLocalMap)
					val setKeyHash = NodeSetters.setKeyHash
					// The key hash is written on first insertion or when the remembered value
					// differs from it, not on every recomposition.
					if (composer.inserting || composer.rememberedValue() != keyHash) {
						ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
					}
					ComposerUtils.updateNode(composer, materialized, NodeSetters.setModifier)
					LambdaHelpers.invokeContent(0, content, composer, true)
				} else {
					composer.skipToGroupEnd()
				}
			}
			else -> {
				if (composer.shouldExecute(revision and 1, (revision and 3) != 2)) {
					val modifier = first as Modifier2
					var remembered = composer.rememberedValue()
					val state = this.state
					val empty: EmptyMarker = ComposerEmpty.marker
					// The update lambda is created only while its slot still holds the empty
					// marker, which happens on first composition, and is reused afterwards.
					if (remembered === empty) {
						remembered = StateUpdateLambda(state, 28)
						composer.updateRememberedValue(remembered)
					}
					@Suppress("UNCHECKED_CAST")
					val positioned = androidx.compose.ui.layout.a_2.d(modifier, remembered as (Any?) -> Unit)
					val colorValue = second as ColorValue
					val policy = BoxLayout.measurePolicy(alignment, true)
					val keyHash = composer.keyHash.hashCode()
					val localMap = composer.currentLocalMap()
					val materialized = ModifierFactory.materialize(composer, positioned)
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
					content.invoke(composer, 0)
					// A second remembered slot holds the StateReadLambda, created under the same
					// empty-marker rule.
					var reader = composer.rememberedValue()
					if (reader === empty) {
						reader = StateReadLambda(state, 22)
						composer.updateRememberedValue(reader)
					}
					@Suppress("UNCHECKED_CAST")
					colorValue.render(reader as () -> Unit, composer, 6)
					composer.end(true)
				} else {
					composer.skipToGroupEnd()
				}
			}
		}
	}

	/**
	 * Mode 1 stores the modifier in first and the ColorValue in second, the slots mode 0 uses for
	 * alignment and padding.
	 */
	constructor(color: Modifier2, size: MutableState<*>, content: ComposableLambda, rectBlock: ColorValue) {
		mode = 1
		this.first = color
		this.state = size
		this.content = content
		this.second = rectBlock
	}
}
