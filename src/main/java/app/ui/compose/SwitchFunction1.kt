/*
 * Packs seventeen unrelated one-argument callbacks into one class: kind picks the case, and first
 * and second carry the two values that case captured, cast to the types it expects. The cases
 * cover field and regex state updates, listener registration, view creation, drawing and closing.
 * Several cases return a fresh s1_2 built from a new kind and the same two captured values. A kind
 * outside 0 to 15 falls to the last case.
 */
package app.ui.compose

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import f0.s1_2
import app.ui.lambdas2.c3_2
import app.ui.lambdas2.g1_2
import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult
import kotlinx.coroutines.CoroutineStart
import x.h1_2
import x.k1_2
import x.m1_2

class SwitchFunction1(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The String argument is ignored; the captured form data is passed on, and the
                // call's Unit result is returned.
                val onDateChosen = first as (xj.o_2) -> Unit
                val formData = second as xj.o_2
                val it = p1 as String
                return run {
                    onDateChosen(formData)
                }
            }
            1 -> {
                val field = first as InputFieldState
                val isFocused = second as g1_2
                val it = p1 as z1.s_2
                return run {
                    // Once focus is lost with some text entered, the field's value is published
                    isFocused.setValue(
                        if (!it.getHasFocus() && field.input.a.s.isNotEmpty()) {
                            field.blurValue
                        } else {
                            // null is written while the field still has focus, and also after blur
                            // when the text is empty.
                            null
                        }
                    )
                }
            }
            2 -> {
                val navController = first as v5.a0_2
                val viewLifecycleOwner = second as LifecycleOwner
                val it = p1 as i1.m0_2?
                return run {
                    // Moves the controller's lifecycle observer over to the new owner
                    val controllerImpl = navController.b
                    val lifecycleObserver = controllerImpl.r
                    // When the same owner arrives again nothing changes, so the observer is not
                    // added a second time here. If there was no previous owner, only the add
                    // happens.
                    if (viewLifecycleOwner != controllerImpl.n) {
                        controllerImpl.n?.lifecycle?.removeObserver(lifecycleObserver)
                        controllerImpl.n = viewLifecycleOwner
                        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                    }
                    w5.t_2()
                }
            }
            3 -> {
                val state = first as c3_2
                val entry = second as w5.i
                val it = p1 as i1.m0_2?
                return run {
                    // The argument is ignored; this case returns an s1_2 of kind 8 over the same
                    // state and entry.
                    s1_2(8, state, entry)
                }
            }
            4 -> {
                val store = first as we.g_2
                val value = second as String
                val editor = p1 as d5.b_2
                return run {
                    // The value is written into the editor under key we.g_2.d before the editor
                    // and value are handed to store.d; the case returns null.
                    editor.e(we.g_2.d, value)
                    store.d(editor, value)
                    null
                }
            }
            5 -> {
                val lifecycleEventObserver = first as x.f0_2
                val windowInsetsControllerCompat = second as x.c0_2
                val it = p1 as i1.m0_2?
                return run {
                    // Calls lifecycleEventObserver.a.b with the second value, then sets its b
                    // state to true, and only then returns an s1_2 of kind 9 over both values.
                    lifecycleEventObserver.a.b(windowInsetsControllerCompat)
                    lifecycleEventObserver.b.setValue(true)
                    s1_2(9, lifecycleEventObserver, windowInsetsControllerCompat)
                }
            }
            6 -> {
                val coroutineScope = first as mj.e0_2
                val state = second as m1_2
                val it = p1 as i1.m0_2?
                return run {
                    // The scope, CoroutineStart.UNDISPATCHED and a block built by c1.h_2 from the
                    // captured state go to mj.i0_2.p; s3.j(1) is the result.
                    mj.i0_2.p(coroutineScope, null, CoroutineStart.UNDISPATCHED, c1.h_2(state, null), 1)
                    s3.j(1)
                }
            }
            7 -> {
                val onUnfinishedStickyDelegate = first as m1_2
                val onItemClickListener = second as m1_2
                val it = p1 as i1.m0_2?
                return run {
                    // Adds the listener to the j list before returning an s1_2 of kind 10; case 9
                    // does the same with the i list and kind 12.
                    onUnfinishedStickyDelegate.j.add(onItemClickListener)
                    s1_2(10, onUnfinishedStickyDelegate, onItemClickListener)
                }
            }
            8 -> {
                val onIntegerChangeListener = first as m1_2
                val onQuantitySelectionChangeListener = second as h1_2
                val it = p1 as i1.m0_2?
                return run {
                    // Registers nothing and only returns an s1_2 of kind 11 over both values.
                    s1_2(11, onIntegerChangeListener, onQuantitySelectionChangeListener)
                }
            }
            9 -> {
                val itemTouchHelper = first as m1_2
                val onItemTouchListener = second as k1_2
                val it = p1 as i1.m0_2?
                return run {
                    itemTouchHelper.i.add(onItemTouchListener)
                    s1_2(12, itemTouchHelper, onItemTouchListener)
                }
            }
            10 -> {
                val startOfMatch = first as Ref.IntRef
                val endOfMatch = second as Ref.IntRef
                val match = p1 as MatchResult
                return run {
                    // Keeps the start of the first match and the end of the latest one; the match is removed
                    if (startOfMatch.element == -1) {
                        startOfMatch.element = match.range.first
                    }
                    // startOfMatch must start at -1. For example, for the text a1b22 and a
                    // single-digit pattern, the matches sit at 1, 3 and 4, so the start stays 1
                    // and the end finishes at 5, one past the last match.
                    endOfMatch.element = match.range.last + 1
                    ""
                }
            }
            11 -> {
                val factory = first as (Context, Any?) -> ya.b_2
                val update = second as () -> Any?
                val context = p1 as Context
                return run {
                    // update() runs before the factory, and its result becomes the factory's
                    // second argument; the created object is returned after the setup in apply.
                    factory.invoke(context, update()).apply {
                        val componentCallbacks = b2.c_2(this, 1)
                        context.registerComponentCallbacks(componentCallbacks)
                        val lifecycleHandler = androidx.lifecycle.h_2(this)
                        // The tag keeps both the registered callbacks and the lifecycle handler on
                        // the created object, and the same handler is also wrapped by b7.j for the
                        // attach-state listener.
                        setTag(xf.n0_2(componentCallbacks, lifecycleHandler))
                        addOnAttachStateChangeListener(b7.j(lifecycleHandler))
                    }
                }
            }
            12 -> {
                val onItemDragged = first as (ch.a_2) -> Unit
                val onItemDropped = second as i0.c0_2
                val it = p1 as ch.a_2
                return run {
                    // onItemDragged runs before onItemDropped, both with the same item; Unit is
                    // returned either way.
                    onItemDragged(it)
                    onItemDropped.invoke(it)
                    Unit
                }
            }
            13 -> {
                val state = first as b2.h_2
                val content = second as b2.p
                val drawScope = p1 as s2.j0_2
                return run {
                    // Cases 13 and 14 share this shape: drawScope.a() first, then d2.d_2.D with
                    // 0.0f, null and 60. Case 14 takes the second argument from lazyItemScope.b
                    // rather than from a captured value.
                    drawScope.a()
                    d2.d_2.D(drawScope, state, content, 0.0f, null, 60)
                }
            }
            14 -> {
                val lazyItemScope = first as b2.d0_2
                val icon = second as b2.p
                val drawScope = p1 as s2.j0_2
                return run {
                    drawScope.a()
                    d2.d_2.D(drawScope, lazyItemScope.b, icon, 0.0f, null, 60)
                }
            }
            15 -> {
                val doFinal = first as d0.j
                val t = second as d0.h_2
                val it = p1 as Throwable?
                return run {
                    // The throwable is ignored; the captured t goes to doFinal.c whether or not
                    // one was given.
                    doFinal.c(t)
                }
            }
            else -> {
                val close = first as () -> Unit
                val predicate = second as (() -> Boolean)?
                val closeable = p1 as r0.g_2
                return run {
                    close()
                    // close() always runs first. closeable is closed when predicate is null or
                    // returns true, and only a false result skips it; for a null predicate, null
                    // != false holds, so it closes.
                    if (predicate?.invoke() != false) {
                        closeable.close()
                    }
                }
            }
        }
    }
}
