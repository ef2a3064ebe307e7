/*
 * Mutable property reference whose get() reads one of 18 properties chosen by id, casting the
 * stored receiver to the type that id expects. Ids 0 to 16 each name a property, and any other id
 * reads ScrollState.fourthValue.
 */
package app.ui2

import app.time.DragState
import app.time.MeasureState
import app.time.ScrollState
import app.ui.lambdas2.MutableState
import app.util5.ConfigState
import kotlin.jvm.internal.MutablePropertyReference0Impl

class ReceiverPropertyRef(
	flags: Int,
	val id: Int,
	owner: Class<*>,
	receiver: Any?,
	name: String,
	sig: String,
) : MutablePropertyReference0Impl(receiver, owner, name, sig, flags) {
	/**
	 * The receiver must be of the type the id names or the cast throws ClassCastException;
	 * ContentLambda uses id 0 to unwrap a MutableState.
	 */
	override fun get(): Any? = when (id) {
		0 -> (receiver as MutableState<*>).value
		1 -> (receiver as ConfigState).thirdMapper.value
		2 -> (receiver as ConfigState).fourthMapper.value
		3 -> (receiver as ConfigState).config.value
		4 -> (receiver as ConfigState).firstMapper.value
		5 -> (receiver as ConfigState).secondMapper.value
		6 -> (receiver as ConfigState).firstProvider.value
		7 -> (receiver as ConfigState).secondProvider.value
		8 -> (receiver as MeasureState).secondValue
		9 -> (receiver as MeasureState).thirdValue
		10 -> (receiver as ScrollState).firstValue
		11 -> (receiver as ScrollState).secondValue
		12 -> (receiver as ScrollState).thirdValue
		13 -> (receiver as MeasureState).firstValue
		14 -> (receiver as DragState).firstValue
		15 -> (receiver as DragState).secondValue
		16 -> (receiver as DragState).thirdValue
		else -> (receiver as ScrollState).fourthValue
	}
}
