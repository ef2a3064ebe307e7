/*
 * Exposes isCtrlPressed as a readable property: get casts the receiver to k2.b_2 and reads
 * isCtrlPressed from its field a.
 */
package app.async

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.PropertyReference1Impl

class CtrlPressedProperty : PropertyReference1Impl(
    CallableReference.NO_RECEIVER,
    k2.c_2::class.java,
    "isCtrlPressed",
    "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
    1
) {
    override fun get(receiver: Any?): Any = (receiver as k2.b_2).a.isCtrlPressed
}
