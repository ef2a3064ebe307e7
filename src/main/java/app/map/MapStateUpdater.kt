/*
 * Packs twenty unrelated two-argument callbacks into one function class, and the id fixed at
 * construction chooses which branch every call runs. Several branches push a map setting through
 * the delegate of a MapPropertiesNode's map: each takes a parcel from G, writes the value, hands
 * it to H with a per-setting integer, and rethrows any RemoteException as RemoteCallException.
 * Other branches store click or info lambdas on the node, read a marker position or a saveable
 * value, fold coroutine context elements, return an animation spec, or emit an icon or text
 * through a GroupComposer. Arguments are cast without checks, so passing the wrong types for an id
 * fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import android.os.RemoteException

import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.maps.model.LatLng

import animation.AnimationSpecs
import composition.GroupComposer
import foundation.SaveableValue
import geometry.PackedPoint
import graphics.Colors
import graphics.SolidFill
import lu.pelralio.localmarket.R
import mapsbinder.MapDelegateProxy
import mapsettings.RemoteCallException
import material.IconElement
import material.TextElement
import material.TypeScale
import material.TypographyLocals
import resources.StringResources
import vector.PathCommands
import vector.PathLineTo
import vector.PathMoveTo
import vector.PathRelativeLineTo
import vector.VectorImageBuilder

import java.util.ArrayList

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * id is read on every invoke, but it never changes, so one instance always behaves as one branch.
 */
class MapStateUpdater(@JvmField val id: Int) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            0 -> {
                val node = first as MapPropertiesNode
                // The Boolean travels as an int through writeInt: true becomes 1 and false becomes
                // 0.
                val enabled = if (second as Boolean) 1 else 0
                val settings = node.map
                try {
                    val delegate: w_2 = settings.delegate as MapDelegateProxy
                    val parcel = delegate.G()
                    parcel.writeInt(enabled)
                    // Only the integer given to H separates this branch from branch 10, which
                    // writes the same single int with 9.
                    delegate.H(parcel, 14)
                } catch (e: RemoteException) {
                    // Callers only ever see RemoteCallException here, never the raw
                    // RemoteException.
                    throw RemoteCallException(e)
                }
                return Unit
            }
            1 -> {
                val node = first as MapPropertiesNode
                val value = second as Float
                val settings = node.map
                try {
                    val delegate: w_2 = settings.delegate as MapDelegateProxy
                    val parcel = delegate.G()
                    parcel.writeFloat(value)
                    // Branches 1 and 8 write one float in the same way and differ only in the
                    // integer, 27 versus 25.
                    delegate.H(parcel, 27)
                } catch (e: RemoteException) {
                    throw RemoteCallException(e)
                }
                return Unit
            }
            2 -> {
                val node = first as MapPropertiesNode
                // This only replaces the stored lambda. Nothing is sent to the delegate, and the
                // previous handler is dropped.
                node.onMapClick = second as (Any?) -> Unit
                return Unit
            }
            3 -> {
                val node = first as MapPropertiesNode
                node.onMapLongClick = second as (Any?) -> Unit
                return Unit
            }
            4 -> {
                val node = first as MapPropertiesNode
                node.onMyLocationClick = second as (Any?) -> Unit
                return Unit
            }
            5 -> {
                val node = first as MapPropertiesNode
                node.onPoiClick = second as (Any?) -> Unit
                return Unit
            }
            6 -> {
                val node = first as MapPropertiesNode
                // Info callbacks take three arguments, unlike the single-argument click handlers
                // stored above.
                node.infoContent = second as (Any?, Any?, Any?) -> Unit
                return Unit
            }
            7 -> {
                val node = first as MapPropertiesNode
                node.infoWindow = second as (Any?, Any?, Any?) -> Unit
                return Unit
            }
            8 -> {
                val node = first as MapPropertiesNode
                val value = second as Float
                val settings = node.map
                try {
                    val delegate: w_2 = settings.delegate as MapDelegateProxy
                    val parcel = delegate.G()
                    parcel.writeFloat(value)
                    delegate.H(parcel, 25)
                } catch (e: RemoteException) {
                    throw RemoteCallException(e)
                }
                return Unit
            }
            9 -> {
                val node = first as MapPropertiesNode
                val point = second as PackedPoint
                val settings = node.map
                // Both coordinates are packed as float bits into one long: x in the high half, y in the low half.
                val x = Float.fromBits((point.packedValue shr 32).toInt())
                val y = Float.fromBits((point.packedValue and 0xffffffffL).toInt())
                try {
                    val delegate: w_2 = settings.delegate as MapDelegateProxy
                    val parcel = delegate.G()
                    // x is written before y, and that order is part of the parcel handed to H with
                    // 19.
                    parcel.writeFloat(x)
                    parcel.writeFloat(y)
                    delegate.H(parcel, 19)
                } catch (e: RemoteException) {
                    throw RemoteCallException(e)
                }
                return Unit
            }
            10 -> {
                val node = first as MapPropertiesNode
                val enabled = if (second as Boolean) 1 else 0
                val settings = node.map
                try {
                    val delegate: w_2 = settings.delegate as MapDelegateProxy
                    val parcel = delegate.G()
                    parcel.writeInt(enabled)
                    delegate.H(parcel, 9)
                } catch (e: RemoteException) {
                    throw RemoteCallException(e)
                }
                return Unit
            }
            11 -> {
                // The first argument is ignored. The state's value is cast to LatLng, so a state
                // holding any other type fails here.
                val state = second as MarkerPositionState
                return state.position.value as LatLng
            }
            12 -> {
                val acc = first as String
                val element = second as CoroutineContext.Element
                // Folding elements A then B gives "A" from the empty start and then "A, B", so no
                // leading separator appears.
                return if (acc.length == 0) element.toString() else acc + ", " + element
            }
            13 -> {
                // Joins two contexts while keeping the continuation interceptor as the last element.
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // The result starts as element alone, and it stays that way when acc held nothing
                // but an entry with the same key.
                var result: CoroutineContext = element
                // Removing element's key first makes element replace an older entry with that key
                // instead of appearing twice.
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        result = if (left === EmptyCoroutineContext) {
                            CombinedContext(result, interceptor)
                        } else {
                            // For acc = [Job, Dispatcher] and element = Name: left is [Job], so
                            // the result is ((Job, Name), Dispatcher).
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                return result
            }
            14 -> {
                val composer = first as GroupComposer
                val changed = second as Int
                // The low bit of changed, and whether its two low bits differ from 2, decide
                // through shouldRender whether to emit; otherwise the group is skipped.
                if (composer.shouldRender(1 and changed, (changed and 3) != 2)) {
                    // The icon is built only while z3_2.b is null and is then stored there, so
                    // later renders reuse the same object.
                    var icon = z3_2.b
                    if (icon == null) {
                        val builder = VectorImageBuilder(
                            "AutoMirrored.Filled.KeyboardArrowLeft", 24.0f, 24.0f, 24.0f, 24.0f,
                            0L, 0, true, 96
                        )
                        val fill = SolidFill(Colors.black)
                        val path = ArrayList<Any>(32)
                        // Traced in absolute terms, the path runs from (15.41,16.59) to
                        // (10.83,12), (15.41,7.41), (14,6), (8,12), (14,18), and back to
                        // (15.41,16.59), where it closes.
                        path.add(PathMoveTo(15.41f, 16.59f))
                        path.add(PathLineTo(10.83f, 12.0f))
                        path.add(PathRelativeLineTo(4.58f, -4.59f))
                        path.add(PathLineTo(14.0f, 6.0f))
                        path.add(PathRelativeLineTo(-6.0f, 6.0f))
                        path.add(PathRelativeLineTo(6.0f, 6.0f))
                        path.add(PathRelativeLineTo(1.41f, -1.41f))
                        path.add(PathCommands.close)
                        VectorImageBuilder.addPath(builder, path, fill)
                        icon = builder.build()
                        z3_2.b = icon
                    }
                    IconElement.render(icon, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            15 -> {
                val composer = first as GroupComposer
                val changed = second as Int
                if (composer.shouldRender(1 and changed, (changed and 3) != 2)) {
                    // Unlike branch 14, this branch keeps no icon of its own and calls c4_2.y() on
                    // every render.
                    IconElement.render(c4_2.y(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            16 -> {
                return AnimationSpecs.timed(300, 150, null, 4)
            }
            17 -> {
                // The first argument is ignored, and the holder is read on every call.
                return (second as SaveableValue).holder.read()
            }
            18 -> {
                val composer = first as GroupComposer
                val changed = second as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // Both the string and the text style are read through the composer, so they
                    // follow its current resources and typography.
                    TextElement.render(
                        StringResources.load(R.string.create_account_confirmation_title, composer), null,
                        (composer.readLocal(TypographyLocals.typography) as TypeScale).textStyle,
                        0L, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            else -> {
                // Reached by id 19 and by every id not matched above, including negative ones.
                val composer = first as GroupComposer
                val changed = second as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    TextElement.render(
                        StringResources.load(R.string.create_account_confirmation_message, composer), null,
                        (composer.readLocal(TypographyLocals.typography) as TypeScale).textStyle,
                        0L, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
        }
    }
}
