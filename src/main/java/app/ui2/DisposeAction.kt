/*
 * Runs cleanup when a disposable effect leaves composition, with kind selecting one of five
 * teardown actions over three untyped slots. The four-argument constructor accepts any kind, while
 * the three-argument one fixes kind 1 for removing a lifecycle watcher. Each branch casts the
 * slots to the types it expects, so the stored values must match the kind or a ClassCastException
 * is thrown.
 */
package app.ui2

import androidx.lifecycle.LifecycleOwner
import app.flow2.FlowHandle
import app.layout.ItemRegistry
import app.lifecycle.LifecycleWatcher
import app.nav.BaseNavigator
import app.nav.FlowEntry
import app.nav2.EntryNavigator
import app.saveable.StateRegistry
import app.saveable.ValueRegistry
import app.snapshot.ObservableList
import app.ui.lambdas2.DisposableEffectResult
import kotlin.jvm.internal.Ref

class DisposeAction : DisposableEffectResult {
	val kind: Int
	val first: Any?
	val second: Any?
	val third: Any?

	constructor(second: Any?, first: Any?, third: Any?, kind: Int) {
		this.kind = kind
		this.second = second
		this.first = first
		this.third = third
	}

	override fun run() {
		when (kind) {
			// Invokes the stored callback first, then detaches the observer from the owner's
			// lifecycle.
			0 -> {
				(second as Function0<*>).invoke()
				(first as LifecycleOwner).lifecycle.removeObserver(third as androidx.lifecycle.m_2)
			}
			1 -> {
				(first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleWatcher)
				// The pending handle is only type-checked here.
				@Suppress("UNUSED_VARIABLE")
				val handle = (third as Ref.ObjectRef<*>).element as FlowHandle?
			}
			2 -> {
				val registry = second as StateRegistry
				val registries = registry.registries
				val key = first
				val current = registries.remove(key)
				val values = third as ValueRegistry
				// Saves only when the key still mapped to this same ValueRegistry. An empty save
				// removes the key's saved entry instead of storing an empty map.
				if (current === values) {
					val saved = registry.savedValues
					val map = values.saveAll()
					if (map.isEmpty()) {
						saved.remove(key)
					} else {
						saved.put(key, map)
					}
				}
			}
			3 -> {
				val list = second as ObservableList
				val key = first
				list.remove(key)
				(third as ItemRegistry).items.remove(key)
			}
			else -> {
				// Any kind other than 0 to 3 marks the entry complete in the navigator state and
				// then drops it from the list.
				val navigator: BaseNavigator = second as EntryNavigator
				val entry = first as FlowEntry
				navigator.state().complete(entry)
				(third as ObservableList).remove(entry)
			}
		}
	}

	constructor(owner: LifecycleOwner, observer: LifecycleWatcher, r: Ref.ObjectRef<*>) {
		kind = 1
		this.first = owner
		this.second = observer
		this.third = r
	}
}
