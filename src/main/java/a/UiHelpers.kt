/*
 * Gathers static helpers on a companion object. Some are small Android and parsing utilities:
 * theme attribute lookup, HTTP status line parsing, byte escaping, read-only collection copies,
 * scroll and scale arithmetic, and JSON serializer type guards. The rest are Compose screen
 * functions for adding a device, the dashboard, the documents list, a lazy list, back handling and
 * themed wrappers. Every screen function follows one shape: it folds per-argument checks into a
 * dirty bit mask, runs its body only when composer.Q returns true (otherwise T()), keeps state in
 * slots read with L() and passed to k0 when L() returns the sentinel i1.o_2.a, and finally stores
 * a restart lambda on the scope from s(). DashboardScreen and DocumentsScreen resolve a view model
 * and switch on its state value, reaching RefreshEmptyContent, RefreshErrorContent and
 * DashboardSection (all built on NotificationBanner) or a filtered document list.
 */
package a

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.EdgeEffect
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import coil.size.Scale
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.x4_2
import com.google.android.gms.internal.measurement.z3_2
import documents2.DocumentsViewModel
import java.io.IOException
import java.net.ProtocolException
import java.util.Collections
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty0
import lu.pelralio.claim.newclaim.data.model.DeviceDamageType
import lu.pelralio.claim.newclaim.data.model.DeviceType
import lu.pelralio.designsystem.data.model.QuickActionSliderType
import lu.pelralio.localmarket.R
import okhttp3.Protocol
import app.ui3.DashboardUiState
import app.ui3.DashboardUiStateLoading
import app.ui3.DashboardUiStateSuccess
import news.NewsViewModel as DashboardViewModel

/**
 * Abstract holder with no instance state. The companion carries every helper and screen function,
 * and subclasses supply the two abstract members at the end.
 */
public abstract class UiHelpers {
    public companion object {
        public const val ZERO: Int = 0

        /**
         * Tests only bit 15 (mask 0x8000) and ignores every other bit. For example, 0x8001 gives
         * true, 0x7FFF gives false and 0x18000 gives true.
         */
        @JvmStatic
        public fun isFlagSet(flags: Int): Boolean {
            return (flags and 0x8000) != 0
        }

        /**
         * True for API level 30 and above, false for 29 and below. The test > 29 is the same as >=
         * 30.
         */
        @JvmStatic
        public fun isAtLeastApi30(): Boolean {
            return Build.VERSION.SDK_INT > 29
        }

        /**
         * Picks a path by platform level. From API 31 the result is whatever u4.c_2.c returns for
         * the three arguments. Below 31, u4.b_2.a is called only for its effect and the caller
         * gets back the same deltaDistance it passed in. getEdgeEffectDistance uses the same 31
         * threshold.
         */
        @JvmStatic
        public fun pullEdgeEffect(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return u4.c_2.c(effect, deltaDistance, displacement)
            }
            u4.b_2.a(effect, deltaDistance, displacement)
            return deltaDistance
        }

        /**
         * Splits a status line into a protocol, a three-digit code and a message, and throws
         * ProtocolException carrying the whole line for any layout it rejects. kj.h_2.W is tried
         * with "HTTP/1.", then "ICY ", then "SOURCETABLE ". The first branch taken fixes both the
         * protocol and codeStart (9, 4 or 12). Trace with the HTTP/1. branch and "HTTP/1.1 404 Not
         * Found": index 7 is '1', so the protocol is HTTP_1_1. The code is "404", and the message
         * is "Not Found".
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        public fun parseStatusLine(statusLine: String): b3.a_2 {
            val codeStart: Int
            val protocol: Protocol
            if (kj.h_2.W(statusLine, "HTTP/1.", false)) {
                codeStart = 9
                // Index 8 must be the space after the minor version digit. A line shorter than 9
                // characters is rejected before indexing, so statusLine[8] cannot go out of range.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: " + statusLine)
                }
                // Subtracting 48 turns the ASCII character at index 7 into a digit value. '0'
                // gives 0 and HTTP_1_0, '1' gives 1 and HTTP_1_1, and any other character, digit
                // or not, is rejected.
                val minorVersion = statusLine[7].code - 48
                if (minorVersion != 0) {
                    if (minorVersion != 1) {
                        throw ProtocolException("Unexpected status line: " + statusLine)
                    }
                    protocol = Protocol.HTTP_1_1
                } else {
                    protocol = Protocol.HTTP_1_0
                }
            } else if (kj.h_2.W(statusLine, "ICY ", false)) {
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            } else {
                // A line that takes none of the three branches ends here with the exception.
                // SOURCETABLE lines get HTTP_1_1 and a code starting at index 12, right after that
                // twelve-character prefix.
                if (!kj.h_2.W(statusLine, "SOURCETABLE ", false)) {
                    throw ProtocolException("Unexpected status line: " + statusLine)
                }
                protocol = Protocol.HTTP_1_1
                codeStart = 12
            }
            // The code is always exactly three characters. With codeStart 9, codeEnd is 12, and
            // substring(9, 12) of "HTTP/1.1 404 Not Found" is "404". A line that stops before
            // codeEnd is rejected rather than read short.
            val codeEnd = codeStart + 3
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }
            val codeText = statusLine.substring(codeStart, codeEnd)
            // When kj.g_2.M returns null for the three characters, the line is rejected. The shown
            // code sets no numeric range on the code beyond the three-character width.
            val code: Int = kj.g_2.M(codeText)
                ?: throw ProtocolException("Unexpected status line: " + statusLine)
            val message: String
            // After the code, either the line ends, giving an empty message, or exactly one space
            // must follow. The message then starts at codeStart + 4, one past that space, and
            // keeps any further spaces. "HTTP/1.0 200OK" is rejected because index 12 is 'O'.
            if (statusLine.length > codeEnd) {
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: " + statusLine)
                }
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }
            return b3.a_2(protocol, code, message)
        }

        /**
         * Creates a fresh TypedValue on each call and resolves the attribute with resolveRefs set
         * to true, so theme references are followed to their final value. The TypedValue is
         * returned only when resolveAttribute reports success, otherwise null. getThemeBoolean and
         * requireThemeAttribute both build on this.
         */
        @JvmStatic
        public fun resolveThemeAttribute(context: Context, attributeResId: Int): TypedValue? {
            val value = TypedValue()
            if (context.theme.resolveAttribute(attributeResId, value, true)) {
                return value
            }
            return null
        }

        /**
         * Falls back to defaultValue in two cases: when the attribute does not resolve, and when
         * it resolves to a type other than boolean, such as a colour or a dimension. For a
         * boolean, any non-zero data reads as true.
         */
        @JvmStatic
        public fun getThemeBoolean(context: Context, attributeResId: Int, defaultValue: Boolean): Boolean {
            val value = resolveThemeAttribute(context, attributeResId)
            // 18 is TypedValue.TYPE_INT_BOOLEAN
            if (value != null && value.type == 18) {
                return value.data != 0
            }
            return defaultValue
        }

        /**
         * Same lookup as resolveThemeAttribute, but a null result becomes an
         * IllegalArgumentException. The message names the component from componentName, which
         * String.format prints as "null" when it is null, and the attribute's full resource name
         * from getResourceName. Note the argument order: the attribute id comes before the
         * context.
         */
        @JvmStatic
        public fun requireThemeAttribute(attributeResId: Int, context: Context, componentName: String?): TypedValue {
            val value = resolveThemeAttribute(context, attributeResId)
            if (value == null) {
                throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        componentName,
                        context.resources.getResourceName(attributeResId)
                    )
                )
            }
            return value
        }

        /**
         * Branches on status.r. When it is zero or negative, result is handed to taskSource.b.
         * When it is positive, taskSource.a gets a value built from the same status: by ea.k_2
         * when status.t is non-null, by ea.d_2 otherwise. Exactly one of b or a is called per
         * invocation.
         */
        @JvmStatic
        public fun resolveTaskResult(status: Status, result: Any?, taskSource: hb.l_2) {
            if (status.r <= 0) {
                taskSource.b(result)
                return
            }
            taskSource.a(if (status.t != null) ea.k_2(status) else ea.d_2(status))
        }

        /**
         * Chooses the result by size. Size 0 returns emptyList(). Size 1 returns
         * Collections.singletonList around the value si.e_2.A0 takes from list. Size 2 or more
         * copies into a new ArrayList wrapped by unmodifiableList. Because that case copies first,
         * later changes to the argument list do not show through the returned list.
         */
        @JvmStatic
        public fun toImmutableList(list: ArrayList<*>): List<*> {
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    return Collections.unmodifiableList(ArrayList<Any?>(list))
                }
                return Collections.singletonList(si.e_2.A0(list))
            }
            return emptyList<Any?>()
        }

        /**
         * Mirrors toImmutableList. An empty map returns si.f_2.r. A single entry is read out
         * through si.e_2.z0 over the entry set and rebuilt with Collections.singletonMap, so key
         * and value are captured at once. Larger maps are copied into a LinkedHashMap, which keeps
         * the argument's iteration order, before unmodifiableMap wraps the copy.
         */
        @JvmStatic
        public fun toImmutableMap(map: Map<*, *>): Map<*, *> {
            val size = map.size
            if (size != 0) {
                if (size != 1) {
                    return Collections.unmodifiableMap(LinkedHashMap<Any?, Any?>(map))
                }
                val entry = si.e_2.z0(map.entries as Iterable<*>) as Map.Entry<*, *>
                return Collections.singletonMap(entry.key, entry.value)
            }
            return si.f_2.r
        }

        /**
         * Does nothing when condition is true. Otherwise it throws ab.g_2, built from
         * za.c_2.A(message, argument). The caller evaluates message and argument before the call
         * even when the condition passes, so costly arguments are paid for on every call.
         */
        @JvmStatic
        public fun checkCondition(message: String?, argument: Any?, condition: Boolean) {
            if (!condition) {
                throw ab.g_2(za.c_2.A(message, argument))
            }
        }

        /**
         * Renders each byte as printable text. Double quote, apostrophe and backslash get a
         * backslash prefix, and codes 7 to 13 get their letter escapes. Codes 32 through 126 are
         * copied as characters, and everything else becomes a backslash plus three octal digits.
         * The loop runs bytes.g() times, and the builder starts with that capacity because each
         * step appends at least one character.
         */
        @JvmStatic
        public fun escapeProtoBytes(bytes: x4_2): String {
            val builder = StringBuilder(bytes.g())
            var index = 0
            while (index < bytes.g()) {
                val code = bytes.b(index).toInt()
                when (code) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (code >= 32 && code <= 126) {
                            builder.append(code.toChar())
                        } else {
                            // Non-printable bytes are written as a three-digit octal escape
                            builder.append('\\')
                            // Only the low eight bits feed the digits (2 + 3 + 3 bits). A code of
                            // 200 writes the digits 3, 1, 0, giving \310, since 3*64 + 1*8 + 0 =
                            // 200. A negative code such as -56 has the same low eight bits and
                            // also writes \310, because the shifts and masks drop the
                            // sign-extended high bits.
                            builder.append((((code ushr 6) and 3) + 48).toChar())
                            builder.append((((code ushr 3) and 7) + 48).toChar())
                            builder.append(((code and 7) + 48).toChar())
                        }
                    }
                }
                index++
            }
            return builder.toString()
        }

        /**
         * Renders the add-device sheet, seeded from device when one is given. Remembered slots
         * hold a coroutine scope, the selected device and damage types, four text fields from
         * rl.a_2(device, 0..3), a date parsed from device.g, and three flags that start false.
         * onSave is rebuilt from gl.b_2 whenever a field value, the date or the visualizedDevices
         * bits change. The sheet body from rl.b_2 receives the values and their setters. The
         * option lists for the two types are built and handed to za.c_2.j only while their flags
         * are true.
         */
        @JvmStatic
        public fun AddDeviceSheet(
            modifier: u1.p?,
            device: jl.i?,
            manageDevicesUiState: xj.o_2?,
            onDismiss: Function0<*>,
            visualizedDevices: ql.k_2?,
            composer: i1.t_2,
            changed: Int
        ) {
            composer.b0(915078190)
            // Unlike the later functions, this does not test which groups changed already carries;
            // it ORs every bit in unconditionally. It always adds 6 in the first group, and one of
            // two bits each for device (32 or 16), manageDevicesUiState (256 or 128) and
            // visualizedDevices (16384 or 8192). onDismiss gets no bits here. With changed = 0 and
            // every h() false, dirty is 6 | 16 | 128 | 8192 = 8342.
            val dirty = changed or 6 or (if (composer.h(device)) 32 else 16) or
                (if (composer.h(manageDevicesUiState)) 256 else 128) or
                (if (composer.h(visualizedDevices)) 16384 else 8192)
            val finalModifier: u1.p?
            if (composer.Q(dirty and 1, (dirty and 0x2493) != 9362)) {
                val sheetState = d1.f7_2.f(6, 2, composer)
                // Slot pattern used throughout the file: L() is read, and only when it returns the
                // i1.o_2.a sentinel is a new value built and passed to k0. Otherwise whatever L()
                // returned is used as is, so this scope from i1.o0_2.h is made on the first pass
                // only.
                var scopeSlot = composer.L()
                val empty = i1.o_2.a
                if (scopeSlot === empty) {
                    scopeSlot = i1.o0_2.h(EmptyCoroutineContext, composer)
                    composer.k0(scopeSlot)
                }
                val coroutineScope = scopeSlot as mj.e0_2
                var deviceTypeSlot = composer.L()
                // A typed null, used below as the damage list's selectedId when no damage type is
                // selected.
                val noSelection: Long? = null
                if (deviceTypeSlot === empty) {
                    // The device type is seeded from device.f through jl.m0_2.b. This slot is
                    // filled only when it holds the sentinel, so a later change of device does not
                    // reseed it. The four text fields below differ: they also rebuild whenever
                    // h(device) is true.
                    val typeId = if (device != null) device.f else null
                    deviceTypeSlot = i1.b_2.k(jl.m0_2.b(typeId))
                    composer.k0(deviceTypeSlot)
                }
                val deviceTypeState = deviceTypeSlot as i1.g1_2
                var damageTypeSlot = composer.L()
                if (damageTypeSlot === empty) {
                    // Same one-time seeding for the damage type, from device.b through jl.k0_2.b.
                    val damageTypeId = if (device != null) device.b else null
                    damageTypeSlot = i1.b_2.k(jl.k0_2.b(damageTypeId))
                    composer.k0(damageTypeSlot)
                }
                val damageTypeState = damageTypeSlot as i1.g1_2
                val firstFieldChanged = composer.h(device)
                var firstFieldInit = composer.L()
                // The initializer is rebuilt whenever h(device) is true or the slot is empty, and
                // then goes to r1.l_2.c with an empty key array. The parts read with d() and a()
                // become firstValue and onFirstValueChange. The second and fourth fields repeat
                // this with indexes 1 and 3.
                if (firstFieldChanged || firstFieldInit === empty) {
                    firstFieldInit = rl.a_2(device, 0)
                    composer.k0(firstFieldInit)
                }
                val firstFieldState = r1.l_2.c(arrayOf<Any?>(), firstFieldInit as Function0<*>, composer, 0)
                val firstValue = firstFieldState.d() as h3.v_2
                val onFirstValueChange = firstFieldState.a()
                val secondFieldChanged = composer.h(device)
                var secondFieldInit = composer.L()
                if (secondFieldChanged || secondFieldInit === empty) {
                    secondFieldInit = rl.a_2(device, 1)
                    composer.k0(secondFieldInit)
                }
                val secondFieldState = r1.l_2.c(arrayOf<Any?>(), secondFieldInit as Function0<*>, composer, 0)
                val secondValue = secondFieldState.d() as h3.v_2
                val onSecondValueChange = secondFieldState.a()
                val thirdFieldChanged = composer.h(device)
                var thirdFieldInit = composer.L()
                if (thirdFieldChanged || thirdFieldInit === empty) {
                    thirdFieldInit = rl.a_2(device, 2)
                    composer.k0(thirdFieldInit)
                }
                // The third field is not split into value and setter like the others.
                // thirdFieldState is passed whole to both gl.b_2 and rl.b_2.
                val thirdFieldState = r1.l_2.c(arrayOf<Any?>(), thirdFieldInit as Function0<*>, composer, 0)
                var dateSlot = composer.L()
                if (dateSlot === empty) {
                    val dateText = if (device != null) device.g else null
                    // The date starts as null when device or device.g is null; otherwise it is the
                    // result of w5.n_2.o(device.g). Like the type slots, it is seeded only once.
                    val initialDate: xj.o_2? = if (dateText != null) w5.n_2.o(dateText) else null
                    dateSlot = i1.b_2.k(initialDate)
                    composer.k0(dateSlot)
                }
                val dateState = dateSlot as i1.g1_2
                val dateValue = dateState.d() as xj.o_2?
                val onDateChange = dateState.a()
                val fourthFieldChanged = composer.h(device)
                var fourthFieldInit = composer.L()
                if (fourthFieldChanged || fourthFieldInit === empty) {
                    fourthFieldInit = rl.a_2(device, 3)
                    composer.k0(fourthFieldInit)
                }
                val fourthFieldState = r1.l_2.c(arrayOf<Any?>(), fourthFieldInit as Function0<*>, composer, 0)
                val fourthValue = fourthFieldState.d() as h3.v_2
                val onFourthValueChange = fourthFieldState.a()
                // All three flags start false. submitAttemptedState goes into both onSave and the
                // sheet body, and the two picker flags gate the option lists below.
                var submitAttemptedSlot = composer.L()
                if (submitAttemptedSlot === empty) {
                    submitAttemptedSlot = i1.b_2.k(false)
                    composer.k0(submitAttemptedSlot)
                }
                val submitAttemptedState = submitAttemptedSlot as i1.g1_2
                var deviceTypePickerSlot = composer.L()
                if (deviceTypePickerSlot === empty) {
                    deviceTypePickerSlot = i1.b_2.k(false)
                    composer.k0(deviceTypePickerSlot)
                }
                val showDeviceTypePicker = deviceTypePickerSlot as i1.g1_2
                var damageTypePickerSlot = composer.L()
                if (damageTypePickerSlot === empty) {
                    damageTypePickerSlot = i1.b_2.k(false)
                    composer.k0(damageTypePickerSlot)
                }
                val showDamageTypePicker = damageTypePickerSlot as i1.g1_2
                // saveChanged combines f() on the three field values and on thirdFieldState, h()
                // on the date, and one dirty-bit test. (dirty and 0xe000) == 16384 holds when the
                // visualizedDevices group carries 16384 rather than 8192. If any part is true,
                // onSave is rebuilt through gl.b_2 with all the current values.
                val saveChanged = composer.f(fourthValue) or composer.f(thirdFieldState) or composer.f(firstValue) or
                    composer.f(secondValue) or composer.h(dateValue) or ((dirty and 0xe000) == 16384)
                var saveSlot = composer.L()
                if (saveChanged || saveSlot === empty) {
                    saveSlot = gl.b_2(
                        fourthValue, firstValue, secondValue, dateValue, visualizedDevices, thirdFieldState,
                        deviceTypeState, damageTypeState, submitAttemptedState, 4
                    )
                    composer.k0(saveSlot)
                }
                val onSave = saveSlot as Function0<*>
                // Options are keyed by longId in DeviceType.entries order, and entries whose
                // title() is null are left out. If two entries shared a longId, the later title
                // would replace the earlier one and keep the earlier position. selectedId is null
                // when no type is selected. onSelect (from deviceTypeState) and the dismiss lambda
                // (from showDeviceTypePicker) are built once.
                if (showDeviceTypePicker.value as Boolean) {
                    // Each branch opens with Z under its own key, and the single q(false) after
                    // the if/else closes whichever branch ran, so Z and q stay paired. The damage
                    // list below keeps the same pairing by calling q(false) inside each branch.
                    composer.Z(939469077)
                    val options = LinkedHashMap<Long, String>()
                    for (type in DeviceType.entries) {
                        val title = type.title()
                        if (title != null) {
                            options.put(type.longId(), title)
                        }
                    }
                    val selected = deviceTypeState.value as DeviceType?
                    val selectedId: Long? = if (selected != null) selected.longId() else null
                    var onSelectSlot = composer.L()
                    if (onSelectSlot === empty) {
                        onSelectSlot = ql.x_2(deviceTypeState, 9)
                        composer.k0(onSelectSlot)
                    }
                    val onSelect = onSelectSlot as Function1<*, *>
                    var onPickerDismissSlot = composer.L()
                    if (onPickerDismissSlot === empty) {
                        onPickerDismissSlot = ql.f0_2(showDeviceTypePicker, 5)
                        composer.k0(onPickerDismissSlot)
                    }
                    za.c_2.j(null, options, selectedId, onSelect, onPickerDismissSlot as Function0<*>, composer, 27648)
                } else {
                    composer.Z(934698580)
                }
                composer.q(false)
                // Same construction over DeviceDamageType.entries, using damageTypeState and
                // showDamageTypePicker, with noSelection standing for no current choice.
                if (showDamageTypePicker.value as Boolean) {
                    composer.Z(939977911)
                    val options = LinkedHashMap<Long, String>()
                    for (type in DeviceDamageType.entries) {
                        val title = type.title()
                        if (title != null) {
                            options.put(type.longId(), title)
                        }
                    }
                    val selected = damageTypeState.value as DeviceDamageType?
                    val selectedId: Long? = if (selected != null) selected.longId() else noSelection
                    var onSelectSlot = composer.L()
                    if (onSelectSlot === empty) {
                        onSelectSlot = ql.x_2(damageTypeState, 10)
                        composer.k0(onSelectSlot)
                    }
                    val onSelect = onSelectSlot as Function1<*, *>
                    var onPickerDismissSlot = composer.L()
                    if (onPickerDismissSlot === empty) {
                        onPickerDismissSlot = ql.f0_2(showDamageTypePicker, 2)
                        composer.k0(onPickerDismissSlot)
                    }
                    za.c_2.j(null, options, selectedId, onSelect, onPickerDismissSlot as Function0<*>, composer, 27648)
                    composer.q(false)
                } else {
                    composer.Z(934698580)
                    composer.q(false)
                }
                // The scroll state from wn.b_2.f goes into wn.b_2.g on u1.m_2.a. The title comes
                // from R.string.claim_electrical_device_add_other_device.
                val scrollState = wn.b_2.f(composer)
                val modifierCompanion = u1.m_2.a
                val scrollModifier = wn.b_2.g(modifierCompanion, scrollState, true)
                val title = wn.b_2.h(R.string.claim_electrical_device_add_other_device, composer)
                // The dismiss callback is rebuilt when the coroutine scope or sheetState changes.
                // d1.v6_2 captures the scope, sheetState and onDismiss together, and onDismiss
                // reaches vm.k_2.K only inside this wrapper.
                val dismissChanged = composer.h(coroutineScope) or composer.f(sheetState)
                var dismissSlot = composer.L()
                if (dismissChanged || dismissSlot === empty) {
                    dismissSlot = d1.v6_2(coroutineScope, sheetState, onDismiss, 2)
                    composer.k0(dismissSlot)
                }
                // The body lambda passed through q1.g_2.d receives onSave, the first, second and
                // fourth fields with their setters, the third field as its state object, the date
                // with its setter, manageDevicesUiState, both type states, both picker flags and
                // submitAttemptedState.
                vm.k_2.K(
                    scrollModifier, title, sheetState, 0L, dismissSlot as Function0<*>, false,
                    q1.g_2.d(
                        1792117501,
                        rl.b_2(
                            onSave, firstValue, onFirstValueChange, secondValue, onSecondValueChange,
                            thirdFieldState, dateValue, manageDevicesUiState, onDateChange, fourthValue,
                            onFourthValueChange, deviceTypeState, damageTypeState, showDeviceTypePicker,
                            showDamageTypePicker, submitAttemptedState
                        ),
                        composer
                    ),
                    composer, 1572864, 40
                )
                finalModifier = modifierCompanion
            } else {
                // When Q returns false, the body is skipped through T(), and the caller's modifier
                // is what the restart lambda receives.
                composer.T()
                finalModifier = modifier
            }
            // Register the restart lambda so the composable can recompose itself
            val scope = composer.s()
            if (scope != null) {
                // The restart lambda captures the arguments plus the incoming changed value, not
                // dirty, so a restart computes the change bits again from scratch. The same holds
                // for every restart lambda in this file.
                scope.d = dm.l_2(finalModifier, device, manageDevicesUiState, onDismiss, visualizedDevices, changed, 18)
            }
        }

        /**
         * Lays out a Box over modifier.j(c_2.c), with a background taken from the d field of the
         * d1.h2_2 read from d1.j2_2.a, and a Column inside it. vm.f0_2.f gets onNotificationClick
         * first, then content runs in the column scope f0.s_2.a. A parameter group is recomputed
         * only when its two low bits in changed are zero, so callers that pass known bits skip
         * those f() and h() checks.
         */
        @JvmStatic
        public fun NotificationBanner(
            modifier: u1.p,
            onNotificationClick: Function0<*>,
            content: q1.b_2,
            composer: i1.t_2,
            changed: Int
        ) {
            composer.b0(-1847516318)
            // Example with changed = 0: f(modifier) true gives 4, h(onNotificationClick) true
            // gives 32 and h(content) false gives 128, so dirty = 164. Masked with 0x93 (bits 0,
            // 1, 4 and 7) that is 128, not 146, so the body runs. If all three checks are false,
            // dirty = 2 | 16 | 128 = 146, and Q's second argument is false.
            var dirty = if ((changed and 6) == 0) ((if (composer.f(modifier)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onNotificationClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(content)) 256 else 128)
            }
            if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                val background = androidx.compose.foundation.a_2.a(
                    modifier.j(androidx.compose.foundation.layout.c_2.c),
                    (composer.j(d1.j2_2.a) as d1.h2_2).d,
                    b2.h0_2.a
                )
                val boxPolicy = f0.m_2.d(u1.c_2.a, false)
                val boxKey = java.lang.Long.hashCode(composer.T)
                val boxLocals = composer.l()
                val boxModifier = u1.a_2.c(composer, background)
                val constructor = s2.k_2.b
                // d0() is followed by k(constructor) or n0(), chosen by composer.S. The same
                // sequence appears before every layout node in this file, and each d0() is matched
                // by one later q(true).
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                val setMeasurePolicy = s2.k_2.f
                i1.b_2.o(composer, boxPolicy, setMeasurePolicy)
                val setLocals = s2.k_2.e
                i1.b_2.o(composer, boxLocals, setLocals)
                val setCompositeKey = s2.k_2.g
                // The composite key, a hash of composer.T, goes through j0.t_2.y only when S is
                // true or when L() returns a different value.
                if (composer.S || composer.L() != boxKey) {
                    j0.t_2.y(boxKey, composer, boxKey, setCompositeKey)
                }
                val setModifier = s2.k_2.d
                i1.b_2.o(composer, boxModifier, setModifier)
                val columnPolicy = f0.q_2.a(f0.i.c, u1.c_2.m, composer, 0)
                val columnKey = java.lang.Long.hashCode(composer.T)
                val columnLocals = composer.l()
                val columnModifier = u1.a_2.c(composer, u1.m_2.a)
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                i1.b_2.o(composer, columnPolicy, setMeasurePolicy)
                i1.b_2.o(composer, columnLocals, setLocals)
                if (composer.S || composer.L() != columnKey) {
                    j0.t_2.y(columnKey, composer, columnKey, setCompositeKey)
                }
                i1.b_2.o(composer, columnModifier, setModifier)
                // (dirty shl 3) and 0x380 moves the onNotificationClick group from bits 4-6 up to
                // bits 7-9, the third argument position of vm.f0_2.f, while 0x30 fills its second
                // group. Content gets its group shifted down by 3 into bits 4-6, with 6 in the
                // first group.
                vm.f0_2.f(null, 0, onNotificationClick, composer, ((dirty shl 3) and 0x380) or 0x30)
                content.d(f0.s_2.a, composer, ((dirty shr 3) and 0x70) or 6)
                // The two q(true) calls close the Column and then the Box, the reverse order of
                // their d0() calls.
                composer.q(true)
                composer.q(true)
            } else {
                composer.T()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = a0.i(modifier, onNotificationClick, content, changed, 18)
            }
        }

        /**
         * Reuses NotificationBanner. Its click slot is a qn.o_2(8) made once, and onRefreshClick
         * reaches the banner only inside the content lambda g1.x0_2(5, onRefreshClick).
         * DashboardScreen sends the rm.h_2.a state here.
         */
        @JvmStatic
        public fun RefreshErrorContent(modifier: u1.p, onRefreshClick: Function0<*>, composer: i1.t_2, changed: Int) {
            composer.b0(979953197)
            var dirty = if ((changed and 6) == 0) ((if (composer.f(modifier)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onRefreshClick)) 32 else 16)
            }
            // Mask 0x13 covers bits 0, 1 and 4, and the body is skipped only when the masked value
            // is exactly 18 (bits 1 and 4). For example, changed = 0 with both checks false gives
            // 2 | 16 = 18.
            if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
                var onClickSlot = composer.L()
                if (onClickSlot === i1.o_2.a) {
                    onClickSlot = qn.o_2(8)
                    composer.k0(onClickSlot)
                }
                // 0x1b0 is 0x30 | 0x180, which sets bits in NotificationBanner's second and third
                // groups so that it skips its own checks there; only the modifier group comes from
                // dirty. NotificationBanner then masks 0x1b0 with 0x93 down to 0x90, so whether it
                // skips depends on bit 1 of the modifier group: 0x90 | 2 = 146.
                NotificationBanner(
                    modifier, onClickSlot as Function0<*>,
                    q1.g_2.d(-892137769, g1.x0_2(5, onRefreshClick), composer), composer,
                    (dirty and 0xe) or 0x1b0
                )
            } else {
                composer.T()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = dm.c_2(changed, 2, onRefreshClick, modifier)
            }
        }

        /**
         * Same shape as RefreshErrorContent, with qn.o_2(9) as the banner click and g1.x0_2(8,
         * onRefreshClick) as the content. DashboardScreen sends the rm.j.a state here.
         */
        @JvmStatic
        public fun RefreshEmptyContent(modifier: u1.p, onRefreshClick: Function0<*>, composer: i1.t_2, changed: Int) {
            composer.b0(828452210)
            var dirty = if ((changed and 6) == 0) ((if (composer.f(modifier)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onRefreshClick)) 32 else 16)
            }
            if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
                var onClickSlot = composer.L()
                if (onClickSlot === i1.o_2.a) {
                    onClickSlot = qn.o_2(9)
                    composer.k0(onClickSlot)
                }
                NotificationBanner(
                    modifier, onClickSlot as Function0<*>,
                    q1.g_2.d(1340330908, g1.x0_2(8, onRefreshClick), composer), composer,
                    (dirty and 0xe) or 0x1b0
                )
            } else {
                composer.T()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = dm.c_2(changed, 1, onRefreshClick, modifier)
            }
        }

        /**
         * Composes a NotificationBanner whose content comes from ql.c_2, built from the dashboard
         * data, showSectionSheet and every callback. Two remembered boolean states, both starting
         * false, gate two optional sheets, which are composed before the banner. When
         * showSectionSheet is true, za.c_2.f is shown with sectionActions and primaryClick. When
         * showNotificationSheet is true, z3_2.f is shown with content from dm.l_2. The banner's
         * own click lambda is built from showNotificationSheet.
         */
        @JvmStatic
        public fun DashboardSection(
            modifier: u1.p,
            sectionActions: sn.g_2?,
            onSeeAllButtonClick: Function1<*, *>,
            itemActions: sn.d_2?,
            primaryClick: sn.b_2?,
            firstLinkClick: sn.e_2?,
            secondLinkClick: sn.e_2?,
            dashboardData: rm.a_2?,
            onQuickActionClick: Function0<*>?,
            extraActions: sn.a_2?,
            composer: i1.t_2,
            changed: Int
        ) {
            composer.b0(850979618)
            // Ten parameters fill ten 3-bit groups, from 0xe for modifier up to 0x70000000 for
            // extraActions. For each group whose two low bits in changed are zero, the check sets
            // the group's second bit when it returns true and its first bit when it returns false.
            var dirty = if ((changed and 6) == 0) ((if (composer.f(modifier)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(sectionActions)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onSeeAllButtonClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(itemActions)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(primaryClick)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(firstLinkClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(secondLinkClick)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.h(dashboardData)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onQuickActionClick)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (composer.h(extraActions)) 536870912 else 268435456)
            }
            // 306783378 is 0x12492492, the first bit of every group. The body is skipped only when
            // exactly those bits are set and bit 0 is clear, for example when changed = 0 and all
            // ten checks are false.
            if (composer.Q(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                var sectionSheetSlot = composer.L()
                val empty = i1.o_2.a
                if (sectionSheetSlot === empty) {
                    sectionSheetSlot = i1.b_2.k(false)
                    composer.k0(sectionSheetSlot)
                }
                val showSectionSheet = sectionSheetSlot as i1.g1_2
                var notificationSheetSlot = composer.L()
                if (notificationSheetSlot === empty) {
                    notificationSheetSlot = i1.b_2.k(false)
                    composer.k0(notificationSheetSlot)
                }
                val showNotificationSheet = notificationSheetSlot as i1.g1_2
                if (showSectionSheet.value as Boolean) {
                    composer.Z(-1657549900)
                    var dismissSlot = composer.L()
                    if (dismissSlot === empty) {
                        dismissSlot = ql.f0_2(showSectionSheet, 17)
                        composer.k0(dismissSlot)
                    }
                    // (dirty and 0x70) keeps sectionActions in the second group. (dirty shr 6) and
                    // 0x380 moves primaryClick's group from 0xe000 into the third, matching the
                    // argument positions of za.c_2.f, and 0xc00 fills the fourth group for the
                    // dismiss lambda.
                    za.c_2.f(
                        null, sectionActions, primaryClick, dismissSlot as Function0<*>, composer,
                        (dirty and 0x70) or 0xc00 or ((dirty shr 6) and 0x380)
                    )
                } else {
                    composer.Z(-1663896096)
                }
                composer.q(false)
                if (showNotificationSheet.value as Boolean) {
                    composer.Z(-1657293437)
                    var dismissSlot = composer.L()
                    if (dismissSlot === empty) {
                        dismissSlot = ql.f0_2(showNotificationSheet, 18)
                        composer.k0(dismissSlot)
                    }
                    val onSheetDismiss = dismissSlot as Function0<*>
                    // The sheet content is rebuilt when h(dashboardData) is true, or when the
                    // itemActions, firstLinkClick or extraActions group holds its second bit: 2048
                    // in 0x1c00, 131072 in 0x70000 or 536870912 in 0x70000000.
                    val sheetContentChanged = composer.h(dashboardData) or ((dirty and 0x1c00) == 2048) or
                        ((0x70000 and dirty) == 131072) or ((0x70000000 and dirty) == 536870912)
                    var sheetContentSlot = composer.L()
                    if (sheetContentChanged || sheetContentSlot === empty) {
                        val sheetContent = dm.l_2(dashboardData, extraActions, showNotificationSheet, itemActions, firstLinkClick, 23)
                        composer.k0(sheetContent)
                        sheetContentSlot = sheetContent
                    }
                    z3_2.f(null, onSheetDismiss, sheetContentSlot as Function2<*, *, *>, null, composer, 48)
                } else {
                    composer.Z(-1663896096)
                }
                composer.q(false)
                // The banner click comes from ql.f0_2 over showNotificationSheet, the same state
                // whose true value composes z3_2.f above. It is made only while the slot holds the
                // sentinel.
                var openNotificationsSlot = composer.L()
                if (openNotificationsSlot === empty) {
                    openNotificationsSlot = ql.f0_2(showNotificationSheet, 19)
                    composer.k0(openNotificationsSlot)
                }
                // The banner flags follow RefreshErrorContent's scheme: only the modifier group of
                // dirty is forwarded, and 0x1b0 covers the click and content groups.
                NotificationBanner(
                    modifier, openNotificationsSlot as Function0<*>,
                    q1.g_2.d(
                        -1475477320,
                        ql.c_2(
                            onQuickActionClick, showSectionSheet, dashboardData, onSeeAllButtonClick, sectionActions,
                            secondLinkClick, primaryClick, firstLinkClick, itemActions
                        ),
                        composer
                    ),
                    composer,
                    (dirty and 0xe) or 0x1b0
                )
            } else {
                composer.T()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = rm.e_2(
                    modifier, sectionActions, onSeeAllButtonClick, itemActions, primaryClick, firstLinkClick,
                    secondLinkClick, dashboardData, onQuickActionClick, extraActions, changed
                )
            }
        }

        /**
         * Resolves a DashboardViewModel, collects its uiState and hasNotifications, runs a window
         * effect and a load effect, then picks one of four renderings from the state. rm.j.a goes
         * to RefreshEmptyContent and rm.h_2.a to RefreshErrorContent, each with a reload bound to
         * loadData on the resolved view model. DashboardUiStateSuccess and DashboardUiStateLoading
         * both go to DashboardSection with their data, and the loading case also composes
         * vm.k_2.q. Any other state throws.
         */
        @JvmStatic
        public fun DashboardScreen(
            modifier: u1.p,
            sectionActions: sn.g_2?,
            onSeeAllButtonClick: Function1<*, *>,
            onQuickActionClick: sn.b_2?,
            itemActions: sn.d_2?,
            primaryClick: sn.b_2?,
            firstLinkClick: sn.e_2?,
            secondLinkClick: sn.e_2?,
            extraActions: sn.a_2?,
            viewModel: DashboardViewModel?,
            composer: i1.t_2,
            changed: Int
        ) {
            composer.b0(-715834119)
            // viewModel is the tenth parameter. Its group always gets 0x10000000 instead of an h()
            // result, and the other groups are ORed onto changed without the usual zero test.
            val dirty = changed or (if (composer.h(sectionActions)) 32 else 16) or
                (if (composer.h(onSeeAllButtonClick)) 256 else 128) or (if (composer.h(onQuickActionClick)) 2048 else 1024) or
                (if (composer.h(itemActions)) 16384 else 8192) or (if (composer.h(primaryClick)) 131072 else 65536) or
                (if (composer.h(firstLinkClick)) 1048576 else 524288) or (if (composer.h(secondLinkClick)) 8388608 else 4194304) or
                (if (composer.h(extraActions)) 67108864 else 33554432) or 0x10000000
            val currentViewModel: DashboardViewModel?
            if (composer.Q(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                composer.V()
                val dirtyWithoutDefault: Int
                val resolved: DashboardViewModel?
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.T()
                    dirtyWithoutDefault = dirty and 0x8fffffff.toInt()
                    resolved = viewModel
                } else {
                    // The lookup requires a ViewModelStoreOwner from s5.a_2.a and throws
                    // IllegalStateException when there is none. A scope comes from si.h_2.u.
                    // Creation extras come from the owner when it implements
                    // HasDefaultViewModelProviderFactory, otherwise from r5.a_2.b, and all of
                    // these go to up.i.Z.
                    val owner = s5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val koinScope = si.h_2.u(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        r5.a_2.b
                    }
                    resolved = up.i.Z(Reflection.a(DashboardViewModel::class.java), owner, koinScope, extras, composer) as DashboardViewModel
                    dirtyWithoutDefault = dirty and 0x8fffffff.toInt()
                }
                currentViewModel = resolved
                composer.r()
                // On the path that keeps the caller's viewModel, that argument must be non-null,
                // because resolved!! throws NullPointerException otherwise.
                val uiState = j4_2.l(resolved!!.uiState, composer)
                val hasNotifications = j4_2.l(resolved.hasNotifications, composer)
                val view = composer.j(AndroidCompositionLocals_androidKt.f) as View
                val context = view.context
                val activity: Activity?
                if (context is Activity) {
                    activity = context
                } else {
                    activity = null
                }
                val window: Window?
                if (activity != null) {
                    window = activity.window
                } else {
                    window = null
                }
                val empty = i1.o_2.a
                if (window == null) {
                    composer.Z(-900903627)
                } else {
                    composer.Z(-900903626)
                    // rm.b_2(window, view, 0) is rebuilt when h(window) or h(view) is true, and is
                    // then passed to i1.o0_2.g.
                    val windowChanged = composer.h(window) or composer.h(view)
                    var windowEffect = composer.L()
                    if (windowChanged || windowEffect === empty) {
                        windowEffect = rm.b_2(window, view, 0)
                        composer.k0(windowEffect)
                    }
                    i1.o0_2.g(windowEffect as Function0<*>, composer)
                }
                composer.q(false)
                // The load effect from d1.fb_2 is keyed on Unit in i1.o0_2.d, and the effect
                // lambda itself is rebuilt only when h(resolved) is true.
                val viewModelChanged = composer.h(resolved)
                var loadEffect = composer.L()
                if (viewModelChanged || loadEffect === empty) {
                    loadEffect = d1.fb_2(resolved, null, 7)
                    composer.k0(loadEffect)
                }
                i1.o0_2.d(composer, Unit, loadEffect as Function2<*, *, *>)
                val state = uiState.value as DashboardUiState
                if (state == rm.j.a) {
                    composer.Z(-900636654)
                    // The reload is a b.h0_2 reference bound to resolved and loadData()V. It is
                    // rebuilt whenever h(resolved) is true, so a new view model gets a new
                    // reference.
                    val changedInstance = composer.h(resolved)
                    var reload = composer.L()
                    if (changedInstance || reload === empty) {
                        reload = b.h0_2(0, resolved, DashboardViewModel::class.java, "loadData", "loadData()V", 0, 29)
                        composer.k0(reload)
                    }
                    RefreshEmptyContent(modifier, reload as Function0<*>, composer, 6)
                    composer.q(false)
                } else if (state == rm.h_2.a) {
                    composer.Z(-900452204)
                    val changedInstance = composer.h(resolved)
                    var reload = composer.L()
                    if (changedInstance || reload === empty) {
                        reload = rm.f_2(0, resolved, DashboardViewModel::class.java, "loadData", "loadData()V", 0, 0)
                        composer.k0(reload)
                    }
                    RefreshErrorContent(modifier, reload as Function0<*>, composer, 6)
                    composer.q(false)
                } else if (state is DashboardUiStateSuccess) {
                    composer.Z(-900237064)
                    // While hasNotifications is false, DashboardSection receives null instead of
                    // onQuickActionClick.
                    val quickActionClick = if (hasNotifications.value as Boolean) onQuickActionClick else null
                    val data = (uiState.value as DashboardUiStateSuccess).data
                    // Parameter order differs from DashboardSection's, so groups are moved. 0x3fe
                    // keeps modifier, sectionActions and onSeeAllButtonClick in place. Shifting
                    // right by 3 moves itemActions (0xe000) to 0x1c00, primaryClick (0x70000) to
                    // 0xe000, firstLinkClick (0x380000) to 0x70000 and secondLinkClick (0x1c00000)
                    // to 0x380000. Shifting left by 3 moves extraActions (0xe000000) to
                    // 0x70000000. The dashboardData and onQuickActionClick groups stay zero, so
                    // DashboardSection checks those two itself.
                    val shifted = dirtyWithoutDefault shr 3
                    DashboardSection(
                        modifier, sectionActions, onSeeAllButtonClick, itemActions, primaryClick, firstLinkClick,
                        secondLinkClick, data, quickActionClick, extraActions, composer,
                        (shifted and 0x1c00) or (dirtyWithoutDefault and 0x3fe) or (shifted and 0xe000) or
                            (shifted and 0x70000) or (shifted and 0x380000) or ((dirtyWithoutDefault shl 3) and 0x70000000)
                    )
                    composer.q(false)
                } else {
                    // A state that matches neither object and neither class ends in the exception
                    // from b6.a_2.u.
                    if (state !is DashboardUiStateLoading) {
                        throw b6.a_2.u(composer, -721789574, false)
                    }
                    composer.Z(-899597813)
                    val quickActionClick = if (hasNotifications.value as Boolean) onQuickActionClick else null
                    val data = (uiState.value as DashboardUiStateLoading).data
                    val shifted = dirtyWithoutDefault shr 3
                    DashboardSection(
                        modifier, sectionActions, onSeeAllButtonClick, itemActions, primaryClick, firstLinkClick,
                        secondLinkClick, data, quickActionClick, extraActions, composer,
                        (dirtyWithoutDefault and 0x3fe) or (shifted and 0x1c00) or (shifted and 0xe000) or
                            (shifted and 0x70000) or (shifted and 0x380000) or ((dirtyWithoutDefault shl 3) and 0x70000000)
                    )
                    // The loading branch composes the same DashboardSection with the loading data,
                    // then vm.k_2.q after it.
                    vm.k_2.q(0, 1, composer, null)
                    composer.q(false)
                }
            } else {
                // When the body is skipped, the passed viewModel goes to the restart lambda
                // unchanged.
                composer.T()
                currentViewModel = viewModel
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = rm.d_2(
                    modifier, sectionActions, onSeeAllButtonClick, onQuickActionClick, itemActions, primaryClick,
                    firstLinkClick, secondLinkClick, extraActions, currentViewModel, changed
                )
            }
        }

        /**
         * Returns a new o3.d_2 with 1.0f for both arguments on every call.
         */
        @JvmStatic
        public fun unitScale(): o3.d_2 {
            return o3.d_2(1.0f, 1.0f)
        }

        /**
         * Resolves a DocumentsViewModel the same way DashboardScreen does, then composes a Column
         * with a header from vm.f0_2.m and one of three bodies chosen by uiState. cn.b_2.a and
         * cn.a_2.a each get a reload bound to documents()V, handed to vm.k_2.Q and vm.k_2.a
         * respectively. A cn.c_2 value gets a filtered list with a search bar and category chips.
         * vm.k_2.q is composed after the Column whenever isLoading is true, whichever body ran.
         */
        @JvmStatic
        public fun DocumentsScreen(
            modifier: u1.p,
            onBackClick: sn.b_2?,
            onDocumentClick: sn.e_2?,
            onEmptyButtonClick: sn.b_2?,
            viewModel: DocumentsViewModel?,
            composer: i1.t_2,
            changed: Int
        ) {
            composer.b0(-1828287561)
            // viewModel is the fifth parameter. 0x2000 is always set in its group, and
            // dirtyWithoutDefault clears 0xe000 before anything is forwarded.
            val dirty = changed or (if (composer.h(onBackClick)) 32 else 16) or
                (if (composer.h(onDocumentClick)) 256 else 128) or
                (if (composer.h(onEmptyButtonClick)) 2048 else 1024) or 0x2000
            val currentViewModel: DocumentsViewModel?
            if (composer.Q(dirty and 1, (dirty and 0x2493) != 9362)) {
                composer.V()
                val dirtyWithoutDefault: Int
                val resolved: DocumentsViewModel?
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.T()
                    dirtyWithoutDefault = dirty and 0xe000.inv()
                    resolved = viewModel
                } else {
                    val owner = s5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val koinScope = si.h_2.u(owner, composer)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        r5.a_2.b
                    }
                    resolved = up.i.Z(Reflection.a(DocumentsViewModel::class.java), owner, koinScope, extras, composer) as DocumentsViewModel
                    dirtyWithoutDefault = dirty and 0xe000.inv()
                }
                currentViewModel = resolved
                composer.r()
                val documentsState = j4_2.l(resolved!!.uiState, composer)
                val loadingState = j4_2.l(resolved.isLoading, composer)
                val fillModifier = modifier.j(androidx.compose.foundation.layout.c_2.c)
                val columnPolicy = f0.q_2.a(f0.i.c, u1.c_2.m, composer, 0)
                val columnKey = java.lang.Long.hashCode(composer.T)
                val columnLocals = composer.l()
                val columnModifier = u1.a_2.c(composer, fillModifier)
                val constructor = s2.k_2.b
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                i1.b_2.o(composer, columnPolicy, s2.k_2.f)
                i1.b_2.o(composer, columnLocals, s2.k_2.e)
                val setCompositeKey = s2.k_2.g
                if (composer.S || composer.L() != columnKey) {
                    j0.t_2.y(columnKey, composer, columnKey, setCompositeKey)
                }
                i1.b_2.o(composer, columnModifier, s2.k_2.d)
                // (dirtyWithoutDefault shl 6) and 0x1c00 moves onBackClick's group from 0x70 to
                // the fourth group, matching its argument position in vm.f0_2.m.
                vm.f0_2.m(
                    null, wn.b_2.h(R.string.documents_title, composer), null, onBackClick, null, composer,
                    (dirtyWithoutDefault shl 6) and 0x1c00, 21
                )
                val state = documentsState.value as cn.d_2
                val isErrorState = state == cn.b_2.a
                val empty = i1.o_2.a
                if (isErrorState) {
                    composer.Z(-98883294)
                    val changedInstance = composer.h(resolved)
                    var reload = composer.L()
                    if (changedInstance || reload === empty) {
                        reload = b.h0_2(0, resolved, DocumentsViewModel::class.java, "documents", "documents()V", 0, 5)
                        composer.k0(reload)
                    }
                    vm.k_2.Q(reload as Function0<*>, composer, 0)
                    composer.q(false)
                } else if (state == cn.a_2.a) {
                    composer.Z(-98880989)
                    val changedInstance = composer.h(resolved)
                    var reload = composer.L()
                    if (changedInstance || reload === empty) {
                        reload = b.h0_2(0, resolved, DocumentsViewModel::class.java, "documents", "documents()V", 0, 6)
                        composer.k0(reload)
                    }
                    vm.k_2.a(reload as Function0<*>, composer, 0)
                    composer.q(false)
                } else {
                    if (state !is cn.c_2) {
                        throw b6.a_2.u(composer, -98881364, false)
                    }
                    composer.Z(1229843631)
                    // documentsState.value is read again here; documents is null when that read is
                    // not a cn.c_2, and otherwise it is that state's list.
                    val currentState = documentsState.value as cn.d_2
                    val successState: cn.c_2?
                    if (currentState is cn.c_2) {
                        successState = currentState
                    } else {
                        successState = null
                    }
                    val documents: List<*>?
                    if (successState != null) {
                        documents = successState.a
                    } else {
                        documents = null
                    }
                    // categories is the fixed list kn.j.x. selectedCategory starts from d1.ab_2(7)
                    // through r1.l_2.d, and searchQuery from d1.ab_2(8) through r1.l_2.c; each
                    // initializer is made once.
                    val categories: List<*> = kn.j.x
                    var categoryInit = composer.L()
                    if (categoryInit === empty) {
                        categoryInit = d1.ab_2(7)
                        composer.k0(categoryInit)
                    }
                    val selectedCategory = r1.l_2.d(arrayOf<Any?>(), categoryInit as Function0<*>, composer, 48) as i1.g1_2
                    var queryInit = composer.L()
                    if (queryInit === empty) {
                        queryInit = d1.ab_2(8)
                        composer.k0(queryInit)
                    }
                    val searchQuery = r1.l_2.c(arrayOf<Any?>(), queryInit as Function0<*>, composer, 384)
                    val filtered: ArrayList<Any?>?
                    if (documents == null) {
                        composer.Z(1230174431)
                        composer.q(false)
                        filtered = null
                    } else {
                        composer.Z(1230174432)
                        filtered = ArrayList()
                        for (item in documents) {
                            val document = item as nn.c_2
                            val matchesCategory: Boolean
                            // With no category selected, every document passes this test.
                            // Otherwise the document's g must be non-null and its a() must equal
                            // the selected Int, so a document with a null g is excluded by any
                            // selection.
                            if (selectedCategory.value as Int? != null) {
                                val category = document.g
                                matchesCategory = (if (category != null) category.a() else null) == (selectedCategory.value as Int?)
                            } else {
                                matchesCategory = true
                            }
                            // The query is read from the a.s of the current h3.v_2 for every item,
                            // and document.a(query, resources) decides the text match. A document
                            // stays only when both tests pass.
                            val query = (searchQuery.value as h3.v_2).a.s
                            val resources = (composer.j(AndroidCompositionLocals_androidKt.b) as Context).resources
                            val matchesQuery = document.a(query, resources)
                            if (matchesCategory && matchesQuery) {
                                filtered.add(item)
                            }
                        }
                        composer.q(false)
                    }
                    val emptyState: vm.l_2?
                    if (documents != null && !documents.isEmpty()) {
                        if (filtered != null && !filtered.isEmpty()) {
                            composer.Z(1227152769)
                            composer.q(false)
                            emptyState = null
                        } else {
                            composer.Z(1231220837)
                            val noResultTitle = wn.b_2.h(R.string.contracts_no_result_title, composer)
                            val noResultDescription = wn.b_2.h(R.string.contracts_no_result_description, composer)
                            emptyState = vm.l_2(noResultTitle, noResultDescription, null, 4)
                            composer.q(false)
                        }
                    } else {
                        composer.Z(1230706764)
                        val emptyTitle = wn.b_2.h(R.string.documents_empty_title, composer)
                        val emptyButtonText = wn.b_2.h(R.string.documents_empty_button, composer)
                        val emptyButton = vm.a_2(emptyButtonText, onEmptyButtonClick, false)
                        emptyState = vm.l_2(emptyTitle, null, emptyButton, 2)
                        composer.q(false)
                    }
                    val title = wn.b_2.h(R.string.documents_title, composer)
                    val searchPlaceholder = wn.b_2.h(R.string.more_documents_search_placeholder, composer)
                    val queryValue = searchQuery.value as h3.v_2
                    val queryChanged = composer.f(searchQuery)
                    var onQueryChangeSlot = composer.L()
                    if (queryChanged || onQueryChangeSlot === empty) {
                        onQueryChangeSlot = b0.l2_2(searchQuery, 3)
                        composer.k0(onQueryChangeSlot)
                    }
                    val onQueryChange = onQueryChangeSlot as Function1<*, *>
                    val searchBar = vm.h0_2(searchPlaceholder, queryValue, onQueryChange, null)
                    val filtersTitle = wn.b_2.h(R.string.documents_filters_title, composer)
                    composer.Z(-98796590)
                    // One chip per category, in kn.j.x order, with its label from category.u. A
                    // chip is marked selected when selectedCategory holds an Int equal to
                    // category.a(); with nothing selected, no chip is marked. The list's initial
                    // capacity comes from si.b_2.n0(categories, 10).
                    val filterChips = ArrayList<wl.a_2>(si.b_2.n0(categories, 10))
                    for (entry in categories) {
                        val category = entry as kn.j
                        val label = wn.b_2.h(category.u, composer)
                        val categoryId = category.a()
                        val selectedId = selectedCategory.value as Int?
                        val currentId = category.a()
                        val isSelected = selectedId != null && selectedId.toInt() == currentId
                        filterChips.add(wl.a_2(label, categoryId, isSelected))
                    }
                    composer.q(false)
                    // The chip click lambda is rebuilt from selectedCategory whenever f() on that
                    // state is true. The query callback from searchQuery is handled the same way.
                    val categoryChanged = composer.f(selectedCategory)
                    var onCategoryClickSlot = composer.L()
                    if (categoryChanged || onCategoryClickSlot === empty) {
                        onCategoryClickSlot = b0.l2_2(selectedCategory, 4)
                        composer.k0(onCategoryClickSlot)
                    }
                    val onCategoryClick = onCategoryClickSlot as Function1<*, *>
                    // vm.f0_2.n receives the title, search bar, chip group and emptyState. The
                    // item content comes from b0.f0_2(1, filtered, onDocumentClick), where
                    // filtered may be null.
                    vm.f0_2.n(
                        modifier, title, searchBar, vm.m_2(filtersTitle, filterChips, onCategoryClick), emptyState,
                        R.drawable.img_document_bg,
                        q1.g_2.d(-1141073462, b0.f0_2(1, filtered, onDocumentClick), composer),
                        composer, 1576966, 0
                    )
                    composer.q(false)
                }
                composer.q(true)
                // This runs after q(true) closes the Column, so vm.k_2.q is composed beside the
                // Column, not inside it.
                if (loadingState.value as Boolean) {
                    composer.Z(-2030102477)
                    vm.k_2.q(0, 1, composer, null)
                } else {
                    composer.Z(-2036264533)
                }
                composer.q(false)
            } else {
                composer.T()
                currentViewModel = viewModel
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = dm.l_2(modifier, onBackClick, onDocumentClick, onEmptyButtonClick, currentViewModel, changed, 1)
            }
        }

        /**
         * Places value in the upper 32 bits and leaves the lower 32 bits zero, since 0L and
         * 0xffffffffL is always 0. For example, 1 becomes 4294967296 (0x1_0000_0000). -1 becomes
         * 0xFFFFFFFF00000000: toLong() sign-extends first, and the shift pushes the extra high
         * bits out.
         */
        @JvmStatic
        public fun toLongHighBits(value: Int): Long {
            val unusedPackedValue = k2.a_2.p
            return (value.toLong() shl 32) or (0L and 0xffffffffL)
        }

        /**
         * Composes a vertical lazy layout driven by state. content is kept current through
         * i1.b_2.n, wrapped twice with i1.b_2.h under policy i1.i1_2.c into an item provider, and
         * exposed as a KProperty0. That provider, a semantics state, a remembered coroutine scope,
         * the graphics context and an optional prefetch scheduler feed the measure policy from
         * i0.n_2. Scroll input is attached only when userScrollEnabled is true. Each remembered
         * object is rebuilt only when the dirty groups of its own inputs indicate a change.
         */
        @JvmStatic
        public fun LazyListContent(
            modifier: u1.p,
            state: i0.b0_2,
            gridSlots: i0.c_2?,
            contentPadding: f0.z0_2?,
            flingBehavior: b0.v0_2?,
            userScrollEnabled: Boolean,
            overscrollEffect: z.a1?,
            verticalArrangement: f0.h_2?,
            horizontalArrangement: f0.f_2?,
            content: Function1<*, *>?,
            composer: i1.t_2,
            changed: Int,
            changed1: Int
        ) {
            composer.b0(708740370)
            var dirty = if ((changed and 6) == 0) ((if (composer.f(modifier)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // gridSlots is checked with f() while bit 0x200 of changed is zero, and with h()
                // once that bit is set.
                dirty = dirty or (if (if ((changed and 0x200) == 0) composer.f(gridSlots) else composer.h(gridSlots)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(contentPadding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // Groups 0x6000 and 0x30000 track the fixed values false and true through g(), so
                // they get the same bit on every pass unless changed supplies bits there.
                dirty = dirty or (if (composer.g(false)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.g(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.f(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.g(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.f(overscrollEffect)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.f(verticalArrangement)) 536870912 else 268435456)
            }
            // dirty1 continues the scheme in a second Int: horizontalArrangement takes bits 1-3
            // and content bits 4-6.
            var dirty1 = if ((changed1 and 6) == 0) (changed1 or (if (composer.f(horizontalArrangement)) 4 else 2)) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.h(content)) 32 else 16)
            }
            // Skipping requires both words at their all-first-bit values: dirty masked with
            // 0x12492493 must equal 306783378, and dirty1 masked with 0x13 must equal 18. Any
            // other pattern in either word runs the body.
            if (composer.Q(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
                composer.V()
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.T()
                }
                composer.r()
                // stateBits is the state group shifted down to bits 1-3. providerBits adds
                // content's group from dirty1 at 0x70, so the provider test below reads from a
                // single value.
                val shiftedDirty = dirty shr 3
                val stateBits = shiftedDirty and 0xe
                val providerBits = stateBits or (dirty1 and 0x70)
                val latestContent = i1.b_2.n(content, composer)
                // Group test used repeatedly below. Masked with 0xe, a group is one of the even
                // values 0 to 14. Values 4 and 12 count as changed without asking, and 2 and 6 as
                // unchanged. For 0, 8, 10 and 14, (g xor 6) > 4 holds, so the answer depends on
                // f(state).
                val providerChanged = (((providerBits and 0xe) xor 6) > 4 && composer.f(state)) || (providerBits and 6) == 4
                var providerSlot = composer.L()
                val empty = i1.o_2.a
                if (providerChanged || providerSlot === empty) {
                    val policy = i1.i1_2.c
                    val latestItemContent = i1.b_2.h(policy, d1.p3_2(latestContent, 7))
                    val itemProvider = i1.b_2.h(policy, ch.e_2(19, latestItemContent, state))
                    // A KProperty0 made by d1.e9_2 from itemProvider with the getValue name and
                    // descriptor. It is rebuilt only when providerChanged is true and is passed to
                    // both the semantics modifier and the layout.
                    providerSlot = d1.e9_2(0, 4, i1.c3_2::class.java, itemProvider, "value", "getValue()Ljava/lang/Object;")
                    composer.k0(providerSlot)
                }
                val itemProviderProperty = providerSlot as KProperty0<*>
                // scrollBits pairs the state group (0xe) with the false constant's group, moved
                // from 0xe000 down to 0x70 by shr 9. Both feed the decision to rebuild
                // i0.f0_2(state).
                val scrollBits = stateBits or ((dirty shr 9) and 0x70)
                val semanticsChanged = ((((scrollBits and 0xe) xor 6) > 4 && composer.f(state)) || (scrollBits and 6) == 4) or
                    ((((scrollBits and 0x70) xor 0x30) > 32 && composer.g(false)) || (scrollBits and 0x30) == 32)
                var semanticsSlot = composer.L()
                if (semanticsChanged || semanticsSlot === empty) {
                    semanticsSlot = i0.f0_2(state)
                    composer.k0(semanticsSlot)
                }
                val semanticsState = semanticsSlot as i0.f0_2
                var scopeSlot = composer.L()
                if (scopeSlot === empty) {
                    scopeSlot = i1.o0_2.h(EmptyCoroutineContext, composer)
                    composer.k0(scopeSlot)
                }
                val coroutineScope = scopeSlot as mj.e0_2
                val graphicsContext = composer.j(t2.p1_2.g) as b2.x_2
                // The j0.d1_2.a scheduler is used only when the Boolean local t2.p1_2.v is false;
                // when it is true, the measure policy gets null.
                val prefetchScheduler: j0.c1_2? = if (!(composer.j(t2.p1_2.v) as Boolean)) j0.d1_2.a else null
                // policyBits lines the inputs up in argument groups. Bits 4-18 of dirty keep
                // state, gridSlots, contentPadding and the two constants in place.
                // horizontalArrangement moves from 0xe of dirty1 to 0x380000 by shl 18, and
                // verticalArrangement from 0x70000000 of dirty to 0x1c00000 by shr 6. Each group
                // then gets the same test as above, and f(graphicsContext) is always included.
                val policyBits = (dirty and 0x7fff0) or ((dirty1 shl 18) and 0x380000) or ((dirty shr 6) and 0x1c00000)
                val stateChanged = (((policyBits and 0x70) xor 0x30) > 32 && composer.f(state)) || (policyBits and 0x30) == 32
                val layoutChanged = ((((policyBits and 0x380) xor 0x180) > 256 && composer.f(gridSlots)) || (policyBits and 0x180) == 256) or
                    stateChanged or
                    ((((policyBits and 0x1c00) xor 0xc00) > 2048 && composer.f(contentPadding)) || (policyBits and 0xc00) == 2048) or
                    ((((0xe000 and policyBits) xor 0x6000) > 16384 && composer.g(false)) || (policyBits and 0x6000) == 16384) or
                    ((((0x70000 and policyBits) xor 0x30000) > 131072 && composer.g(true)) || (policyBits and 0x30000) == 131072) or
                    ((((policyBits and 0x380000) xor 0x180000) > 1048576 && composer.f(horizontalArrangement)) || (policyBits and 0x180000) == 1048576)
                val policyChanged = ((((policyBits and 0x1c00000) xor 0xc00000) > 8388608 && composer.f(verticalArrangement)) || (policyBits and 0xc00000) == 8388608) or
                    layoutChanged or composer.f(graphicsContext)
                var measurePolicySlot = composer.L()
                if (policyChanged || measurePolicySlot === empty) {
                    measurePolicySlot = i0.n_2(
                        state, contentPadding, itemProviderProperty, gridSlots, verticalArrangement,
                        horizontalArrangement, coroutineScope, graphicsContext, prefetchScheduler
                    )
                    composer.k0(measurePolicySlot)
                }
                val measurePolicy = measurePolicySlot as j0.z_2
                val orientation = Orientation.Vertical
                val scrollModifier: u1.p
                // When userScrollEnabled is false, u1.m_2.a takes the place of the scroll modifier
                // and no i0.d_2 is remembered; the flag is still passed to the modifiers below.
                if (userScrollEnabled) {
                    composer.Z(27343139)
                    val scrollStateChanged = ((stateBits xor 6) > 4 && composer.f(state)) || (shiftedDirty and 6) == 4
                    var scrollStateSlot = composer.L()
                    if (scrollStateChanged || scrollStateSlot === empty) {
                        scrollStateSlot = i0.d_2(state)
                        composer.k0(scrollStateSlot)
                    }
                    scrollModifier = androidx.compose.foundation.lazy.layout.a_2.a(scrollStateSlot as i0.d_2, state.n, orientation)
                    composer.q(false)
                } else {
                    composer.Z(27639344)
                    composer.q(false)
                    scrollModifier = u1.m_2.a
                }
                // The modifier chain is built in a fixed order: the caller's modifier, state.k,
                // state.l, the modifier from lazy.layout.a_2.b, scrollModifier, state.m.i, and
                // finally foundation.a_2.d with state, the orientation, the scroll flag,
                // flingBehavior, state.f and overscrollEffect. j0.c0_2.a then receives the
                // provider, that modifier, state.o and the measure policy.
                j0.c0_2.a(
                    itemProviderProperty,
                    androidx.compose.foundation.a_2.d(
                        androidx.compose.foundation.lazy.layout.a_2.b(
                            modifier.j(state.k).j(state.l), itemProviderProperty, semanticsState, orientation,
                            userScrollEnabled
                        ).j(scrollModifier).j(state.m.i),
                        state, orientation, userScrollEnabled, flingBehavior, state.f, false, overscrollEffect, null
                    ),
                    state.o, measurePolicy, composer, 0
                )
            } else {
                composer.T()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = i0.k_2(
                    modifier, state, gridSlots, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect,
                    verticalArrangement, horizontalArrangement, content, changed, changed1
                )
            }
        }

        /**
         * Keeps one c.l_2 callback for this call site, created with enabled, and keeps its a and b
         * fields set to the current coroutine scope and the latest onBack. Three steps run in this
         * order: refresh a and b, run the c.n_2 effect keyed on enabled, and register through
         * b0.h_2 with the OnBackPressedDispatcher and the LifecycleOwner. It throws
         * IllegalStateException when no OnBackPressedDispatcherOwner is available.
         */
        @JvmStatic
        public fun BackHandlerEffect(enabled: Boolean, onBack: Function2<*, *, *>?, composer: i1.t_2, changed: Int) {
            composer.b0(-642000585)
            var dirty = if ((changed and 6) == 0) ((if (composer.g(enabled)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onBack)) 32 else 16)
            }
            // Skips differently from the other functions. The body is bypassed only when dirty
            // masked with 0x13 is 18 and composer.A() also returns true; otherwise it runs.
            if ((dirty and 0x13) == 18 && composer.A()) {
                composer.T()
            } else {
                val currentOnBack = i1.b_2.n(onBack, composer)
                var scopeSlot = composer.L()
                val empty = i1.o_2.a
                if (scopeSlot === empty) {
                    val coroutineScope = i1.o0_2.h(EmptyCoroutineContext, composer)
                    // The scope is stored wrapped in an i1.d0_2 and read back from its r field,
                    // rather than stored directly as in LazyListContent.
                    val scopeHolder = i1.d0_2(coroutineScope)
                    composer.k0(scopeHolder)
                    scopeSlot = scopeHolder
                }
                val coroutineScope = (scopeSlot as i1.d0_2).r
                var callbackSlot = composer.L()
                if (callbackSlot === empty) {
                    val handler = currentOnBack.value as Function2<*, *, *>?
                    val newCallback = c.l_2(enabled)
                    callbackSlot = newCallback
                    newCallback.a = coroutineScope
                    newCallback.b = handler
                    composer.k0(callbackSlot)
                }
                val callback = callbackSlot as c.l_2
                // Runs on the first pass or when f() reports a new handler or scope. Unit goes to
                // k0 as a marker, so the callback object stays the same and only its a and b
                // fields change.
                val dependenciesChanged = composer.f(currentOnBack.value as Function2<*, *, *>?) or composer.f(coroutineScope)
                val updateMarker = composer.L()
                if (dependenciesChanged || updateMarker === empty) {
                    callback.b = currentOnBack.value as Function2<*, *, *>?
                    callback.a = coroutineScope
                    composer.k0(Unit)
                }
                // (dirty and 0xe) == 4 is the enabled group carrying its second bit. Together with
                // h(callback), it decides whether c.n_2 is rebuilt, while i1.o0_2.d is keyed on
                // enabled itself.
                val enabledChanged = ((dirty and 0xe) == 4) or composer.h(callback)
                var enableEffect = composer.L()
                if (enabledChanged || enableEffect === empty) {
                    enableEffect = c.n_2(callback, enabled, null)
                    composer.k0(enableEffect)
                }
                i1.o0_2.d(composer, enabled, enableEffect as Function2<*, *, *>)
                // The dispatcher owner comes from c.h_2.a. When there is none, this throws, so the
                // function requires such an owner to be provided above it.
                val dispatcherOwner = c.h_2.a(composer)
                    ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                val onBackPressedDispatcher = dispatcherOwner.onBackPressedDispatcher
                val lifecycleOwner = composer.j(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as LifecycleOwner
                // Registration is rebuilt when the dispatcher, the lifecycle owner or the callback
                // instance changes, and i1.o0_2.a is keyed on lifecycleOwner and the dispatcher.
                val registrationChanged = composer.h(onBackPressedDispatcher) or composer.h(lifecycleOwner) or composer.h(callback)
                var registerEffect = composer.L()
                if (registrationChanged || registerEffect === empty) {
                    registerEffect = b0.h_2(onBackPressedDispatcher, lifecycleOwner, callback, 5)
                    composer.k0(registerEffect)
                }
                i1.o0_2.a(lifecycleOwner, onBackPressedDispatcher, registerEffect as Function1<*, *>, composer)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = c.m_2(enabled, onBack, changed)
            }
        }

        /**
         * Provides values for both v0.f_2.a and v0.f_2.b, then composes content inside d1.g4_2. A
         * shared state starting at null under policy i1.i1_2.b and a dismiss lambda
         * ql.f0_2(sharedState, 21), both made once, go into that wrapper. The dismiss lambda also
         * feeds za.c_2.E, whose result is provided for v0.f_2.b, while ma.a_2.o(t0.i.b) is
         * provided for v0.f_2.a.
         */
        @JvmStatic
        public fun ProvideLocalsContent(modifier: u1.p?, content: q1.b_2?, composer: i1.t_2, changed: Int) {
            composer.b0(790527681)
            var dirty = if ((changed and 6) == 0) ((if (composer.f(modifier)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(content)) 32 else 16)
            }
            if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
                var stateSlot = composer.L()
                val empty = i1.o_2.a
                if (stateSlot === empty) {
                    val policy = i1.i1_2.b
                    val newState = i1.p1_2(null, policy)
                    composer.k0(newState)
                    stateSlot = newState
                }
                val sharedState = stateSlot as i1.g1_2
                var onDismissSlot = composer.L()
                if (onDismissSlot === empty) {
                    onDismissSlot = ql.f0_2(sharedState, 21)
                    composer.k0(onDismissSlot)
                }
                val providedValues = arrayOfNulls<i1.a2_2>(2)
                val onDismiss = onDismissSlot as Function0<*>
                val unusedDefault = t0.l_2.a
                val firstLocalValue = ma.a_2.o(t0.i.b, composer, 6)
                val secondLocalValue = za.c_2.E(onDismiss, composer, 2)
                // The array puts v0.f_2.b first and v0.f_2.a second, and i1.b_2.b provides both in
                // one call.
                providedValues[0] = v0.f_2.b.a(secondLocalValue)
                providedValues[1] = v0.f_2.a.a(firstLocalValue)
                i1.b_2.b(
                    providedValues,
                    q1.g_2.d(1070596993, d1.g4_2(modifier, sharedState, content, firstLocalValue, onDismiss, 3), composer),
                    composer,
                    56
                )
            } else {
                composer.T()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = t0.g_2(modifier, content, changed, 4)
            }
        }

        /**
         * Checks whether v0.f_2.a and v0.f_2.b already hold non-null values and picks one of four
         * paths. With both present, content runs directly in a Box. With only one present, it
         * hands off to za.c_2.g or to t0.l_2.d. With neither present, it goes to
         * ProvideLocalsContent, which provides both. The hand-off paths pass dirty and 0x7e,
         * forwarding the modifier and content groups and dropping bit 0.
         */
        @JvmStatic
        public fun ThemeAwareContent(modifier: u1.p, content: q1.b_2, composer: i1.t_2, changed: Int) {
            composer.b0(155925518)
            var dirty = if ((changed and 6) == 0) ((if (composer.f(modifier)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(content)) 32 else 16)
            }
            if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
                val hasFirstLocal = composer.j(v0.f_2.a) != null
                val hasSecondLocal = composer.j(v0.f_2.b) != null
                if (hasFirstLocal && hasSecondLocal) {
                    composer.Z(-1977156178)
                    val boxPolicy = f0.m_2.d(u1.c_2.a, true)
                    val boxKey = java.lang.Long.hashCode(composer.T)
                    val boxLocals = composer.l()
                    val boxModifier = u1.a_2.c(composer, modifier)
                    val constructor = s2.k_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, boxPolicy, s2.k_2.f)
                    i1.b_2.o(composer, boxLocals, s2.k_2.e)
                    val setCompositeKey = s2.k_2.g
                    if (composer.S || composer.L() != boxKey) {
                        j0.t_2.y(boxKey, composer, boxKey, setCompositeKey)
                    }
                    i1.b_2.o(composer, boxModifier, s2.k_2.d)
                    // (dirty shr 3) and 0xe moves content's group from 0x70 down to the first
                    // group, since it is the only flagged argument of this call.
                    content.invoke(composer, (dirty shr 3) and 0xe)
                    // q(true) closes the Box node, and q(false) closes the group opened under
                    // -1977156178.
                    composer.q(true)
                    composer.q(false)
                } else if (hasFirstLocal) {
                    composer.Z(-1976965962)
                    za.c_2.g(modifier, content, composer, dirty and 0x7e)
                    composer.q(false)
                } else if (hasSecondLocal) {
                    composer.Z(-1976815178)
                    t0.l_2.d(modifier, content, composer, dirty and 0x7e)
                    composer.q(false)
                } else {
                    composer.Z(-1976684761)
                    ProvideLocalsContent(modifier, content, composer, dirty and 0x7e)
                    composer.q(false)
                }
            } else {
                composer.T()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = t0.g_2(modifier, content, changed, 3)
            }
        }

        /**
         * Builds a scrolling outer Column. Its first child is a hero Box holding the
         * R.drawable.img_hero resource (through wn.a_2.g and wn.a_2.b, with the value 350) and an
         * overlay Column placed by u1.c_2.h. The overlay holds a greeting column with the
         * dashboard_hello_name text, a vm.k_2.R of type ERROR wired to onQuickActionClick, and a
         * strip of value 24 in ym.a_2.E. Its second child is a Column on the caller's modifier,
         * with spacing 40 and 64 as the padding's fourth value, that runs content.
         */
        @JvmStatic
        public fun DashboardHeader(
            modifier: u1.p,
            name: String?,
            onQuickActionClick: Function0<*>,
            content: q1.b_2,
            composer: i1.t_2,
            changed: Int
        ) {
            composer.b0(1471818768)
            // The drawable id takes the second group through composer.d and name takes the third.
            // onQuickActionClick and content get no bits, and the skip test expects 9362 after
            // masking with 0x2493.
            val dirty = changed or (if (composer.d(R.drawable.img_hero)) 32 else 16) or (if (composer.f(name)) 256 else 128)
            if (composer.Q(dirty and 1, (dirty and 0x2493) != 9362)) {
                val scrollModifier = wn.b_2.g(androidx.compose.foundation.layout.c_2.b, wn.b_2.f(composer), true)
                val topArrangement = f0.i.c
                val startAlignment = u1.c_2.m
                val columnPolicy = f0.q_2.a(topArrangement, startAlignment, composer, 0)
                val columnKey = java.lang.Long.hashCode(composer.T)
                val columnLocals = composer.l()
                val columnModifier = u1.a_2.c(composer, scrollModifier)
                val constructor = s2.k_2.b
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                val setMeasurePolicy = s2.k_2.f
                i1.b_2.o(composer, columnPolicy, setMeasurePolicy)
                val setLocals = s2.k_2.e
                i1.b_2.o(composer, columnLocals, setLocals)
                val setCompositeKey = s2.k_2.g
                if (composer.S || composer.L() != columnKey) {
                    j0.t_2.y(columnKey, composer, columnKey, setCompositeKey)
                }
                val setModifier = s2.k_2.d
                i1.b_2.o(composer, columnModifier, setModifier)
                val heroPolicy = f0.m_2.d(u1.c_2.a, false)
                val heroKey = java.lang.Long.hashCode(composer.T)
                val heroLocals = composer.l()
                val modifierCompanion = u1.m_2.a
                val heroModifier = u1.a_2.c(composer, modifierCompanion)
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                i1.b_2.o(composer, heroPolicy, setMeasurePolicy)
                i1.b_2.o(composer, heroLocals, setLocals)
                if (composer.S || composer.L() != heroKey) {
                    j0.t_2.y(heroKey, composer, heroKey, setCompositeKey)
                }
                i1.b_2.o(composer, heroModifier, setModifier)
                val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                val heroImageModifier = androidx.compose.foundation.layout.c_2.b(fillMaxWidth, 350)
                wn.a_2.b(
                    wn.a_2.g(R.drawable.img_hero, (dirty shr 3) and 0xe, composer), null, heroImageModifier, null,
                    q2.k_2.a, 0.0f, composer, 25008, 104
                )
                val bottomAlignment = u1.c_2.h
                val overlayModifier = androidx.compose.foundation.layout.b_2.a.a(fillMaxWidth, bottomAlignment)
                val spacing = tm.a_2.f
                val overlayPolicy = f0.q_2.a(f0.i.g(spacing), startAlignment, composer, 0)
                val overlayKey = java.lang.Long.hashCode(composer.T)
                val overlayLocals = composer.l()
                val overlayNodeModifier = u1.a_2.c(composer, overlayModifier)
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                i1.b_2.o(composer, overlayPolicy, setMeasurePolicy)
                i1.b_2.o(composer, overlayLocals, setLocals)
                if (composer.S || composer.L() != overlayKey) {
                    j0.t_2.y(overlayKey, composer, overlayKey, setCompositeKey)
                }
                i1.b_2.o(composer, overlayNodeModifier, setModifier)
                val greetingModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, spacing, 0.0f, 2)
                val greetingPolicy = f0.q_2.a(f0.i.g(tm.a_2.h), startAlignment, composer, 0)
                val greetingKey = java.lang.Long.hashCode(composer.T)
                val greetingLocals = composer.l()
                val greetingNodeModifier = u1.a_2.c(composer, greetingModifier)
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                i1.b_2.o(composer, greetingPolicy, setMeasurePolicy)
                i1.b_2.o(composer, greetingLocals, setLocals)
                if (composer.S || composer.L() != greetingKey) {
                    j0.t_2.y(greetingKey, composer, greetingKey, setCompositeKey)
                }
                i1.b_2.o(composer, greetingNodeModifier, setModifier)
                // wn.b_2.i formats R.string.dashboard_hello_name with name as its only argument,
                // and name may be null.
                val greeting = wn.b_2.i(R.string.dashboard_hello_name, arrayOf<Any?>(name), composer)
                // The text style is the e field of the d1.fe_2 read from d1.he_2.a, and the colour
                // is ym.a_2.F.
                val textStyle = (composer.j(d1.he_2.a) as d1.fe_2).e
                d1.qc_2.b(greeting, null, ym.a_2.F, 0L, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131066)
                vm.k_2.R(
                    fillMaxWidth, QuickActionSliderType.ERROR, wn.b_2.h(R.string.action_need_help_title, composer),
                    wn.b_2.h(R.string.action_need_help_description, composer), 0.0f, onQuickActionClick, composer,
                    196662, 16
                )
                // Nesting order is: outer column, hero Box, overlay column, greeting column. This
                // q(true) closes the greeting column, the next two close the overlay column and
                // the hero Box, and the final two close the content column and the outer column.
                composer.q(true)
                val roundedTopModifier = w6.i.b(androidx.compose.foundation.layout.c_2.b(fillMaxWidth, 24), n0.f_2.b(12, tm.a_2.E))
                val backgroundColor = ym.a_2.E
                val rectangleShape = b2.h0_2.a
                f0.m_2.a(androidx.compose.foundation.a_2.a(roundedTopModifier, backgroundColor, rectangleShape), composer, 0)
                composer.q(true)
                composer.q(true)
                val contentModifier = androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.a_2.a(modifier.j(fillMaxWidth), backgroundColor, rectangleShape),
                    0.0f, 0.0f, 0.0f, 64, 7
                )
                // This column is a sibling of the hero Box inside the outer column. It places its
                // children with spacing 40, and content runs in scope f0.s_2.a with 54.
                val contentPolicy = f0.q_2.a(f0.i.g(40), startAlignment, composer, 6)
                val contentKey = java.lang.Long.hashCode(composer.T)
                val contentLocals = composer.l()
                val contentNodeModifier = u1.a_2.c(composer, contentModifier)
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                i1.b_2.o(composer, contentPolicy, setMeasurePolicy)
                i1.b_2.o(composer, contentLocals, setLocals)
                if (composer.S || composer.L() != contentKey) {
                    j0.t_2.y(contentKey, composer, contentKey, setCompositeKey)
                }
                i1.b_2.o(composer, contentNodeModifier, setModifier)
                content.d(f0.s_2.a, composer, 54)
                composer.q(true)
                composer.q(true)
            } else {
                composer.T()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = dm.j(changed, 9, name, content, onQuickActionClick, modifier)
            }
        }

        /**
         * Checks only the runtime type. An encoder that is nk.h0_2 passes silently, and anything
         * else throws IllegalStateException naming the class from Reflection.a. Nothing is
         * returned, unlike requireJsonDecoder, which returns the cast decoder.
         */
        @JvmStatic
        public fun requireJsonEncoder(encoder: k2.c_2) {
            if ((if (encoder is nk.h0_2) encoder else null) == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " +
                        Reflection.a(encoder.javaClass)
                )
            }
        }

        /**
         * Returns an offset from start, end and target, with reverse changing which comparisons
         * apply. When start >= end, it returns 0 for reverse and end - start (zero or negative)
         * otherwise. Traces with start 10 and end 20: forward, target 15 gives 15 - 10 = 5, and
         * target 3 gives 3; reverse, target 15 gives 5, and target 5 gives 5.
         */
        @JvmStatic
        public fun computeScrollDelta(target: Int, start: Int, end: Int, reverse: Boolean): Int {
            if (start >= end) {
                if (reverse) {
                    return 0
                }
                return end - start
            }
            // Further traces: start 10, end 15, forward, target 7 fails the first test, passes 5
            // <= 7, and returns 0. Start 10, end 12, reverse, target 5 fails 2 > 5, passes 10 > 5,
            // and returns end - start = 2. Every path that matches no return falls through to
            // return target unchanged.
            if (if (!reverse) start <= target else end - start > target) {
                if (!reverse) {
                    return target - start
                }
            } else {
                if (if (reverse) start > target else end - start <= target) {
                    if (!reverse) {
                        return 0
                    }
                    return end - start
                }
                if (reverse) {
                    return target - start
                }
            }
            return target
        }

        /**
         * Same guard as requireJsonEncoder, applied to decoders. An mk.j is returned as is, and
         * anything else throws IllegalStateException naming its runtime class.
         */
        @JvmStatic
        public fun requireJsonDecoder(decoder: kk.b_2): mk.j {
            val jsonDecoder: mk.j?
            if (decoder is mk.j) {
                jsonDecoder = decoder
            } else {
                jsonDecoder = null
            }
            if (jsonDecoder == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " +
                        Reflection.a(decoder.javaClass)
                )
            }
            return jsonDecoder
        }

        /**
         * Throws NullPointerException carrying message when value is null. A null message gives an
         * exception with no detail text.
         */
        @JvmStatic
        public fun requireNonNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Ratios are computed as Double. FILL takes the larger ratio, so both destination sides
         * are covered, and FIT takes the smaller, so the source fits inside. Example: source
         * 100x50 into 200x200 gives 2.0 and 4.0, so FILL returns 4.0 and FIT returns 2.0. A zero
         * source side makes that ratio Infinity, or NaN if the destination side is also zero; NaN
         * comes out of both max and min.
         */
        @JvmStatic
        public fun computeScaleFactor(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            return when (scale) {
                Scale.FILL -> Math.max(widthPercent, heightPercent)
                Scale.FIT -> Math.min(widthPercent, heightPercent)
            }
        }

        /**
         * All four bounds are inclusive, so a point on an edge or corner counts as inside. x is
         * tested against a..c and y against b..d. When a > c or b > d, no point passes.
         */
        @JvmStatic
        public fun rectContains(rect: a2.c_2, x: Float, y: Float): Boolean {
            val left = rect.a
            if (x <= rect.c && left <= x) {
                val top = rect.b
                if (y <= rect.d && top <= y) {
                    return true
                }
            }
            return false
        }

        /**
         * Calls source.request(byteCount) first and ignores its result, then skips no more than
         * getBufferedSize reports afterwards. Example: asking for 100 with 40 bytes buffered after
         * the request skips and returns 40, so callers should use the returned count, not
         * byteCount.
         */
        @JvmStatic
        public fun skipBytes(source: ek.j, byteCount: Long): Long {
            source.request(byteCount)
            val skipped = Math.min(byteCount, getBufferedSize(source))
            source.d().skip(skipped)
            return skipped
        }

        /**
         * Below API 31, returns 0.0f without touching edgeEffect; from 31 on, returns
         * u4.c_2.b(edgeEffect).
         */
        @JvmStatic
        public fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return u4.c_2.b(edgeEffect)
            }
            return 0.0f
        }

        /**
         * Builds a provider from store, the factory v5.p.a and the extras r5.a_2.b, and fetches
         * v5.o_2 under "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the class's
         * qualified name. When g() gives no qualified name, it throws IllegalArgumentException
         * before any lookup.
         */
        @JvmStatic
        public fun obtainViewModel(store: androidx.lifecycle.j1_2): v5.o_2 {
            val factory = v5.p.a
            val extras = r5.a_2.b
            val provider = ef.w_2(store, factory, extras)
            val reference: ClassReference = Reflection.a(v5.o_2::class.java)
            val qualifiedName = reference.g()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            return provider.u(reference, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as v5.o_2
        }

        /**
         * Reads field t of the object from source.d() directly. skipBytes uses it after request().
         */
        @JvmStatic
        public fun getBufferedSize(source: ek.j): Long {
            return source.d().t
        }

        /**
         * Returns at once when the proxy_notification_initialized preference from z3_2.C is true;
         * this function only reads that flag. Otherwise delegationEnabled starts true and changes
         * only when the manifest meta-data contains
         * firebase_messaging_notification_delegation_enabled, and a NameNotFoundException keeps it
         * true. The result goes to ef.t_2 with a new hb.l_2, whose run() is invoked directly here.
         */
        @JvmStatic
        public fun configureNotificationDelegation(context: Context) {
            val prefs: SharedPreferences = z3_2.C(context)
            if (prefs.getBoolean("proxy_notification_initialized", false)) {
                return
            }
            var delegationEnabled = true
            try {
                val pm: PackageManager? = context.applicationContext.packageManager
                // A null PackageManager leaves appInfo null, so delegationEnabled keeps its
                // default of true.
                val appInfo: ApplicationInfo? = pm?.let {
                    it.getApplicationInfo(context.applicationContext.packageName, PackageManager.GET_META_DATA)
                }
                if (appInfo != null) {
                    val metaData: Bundle? = appInfo.metaData
                    val key = "firebase_messaging_notification_delegation_enabled"
                    if (metaData != null && metaData.containsKey(key)) {
                        // appInfo.metaData is read again here instead of reusing metaData.
                        // Bundle.getBoolean returns false when the key maps to a non-boolean
                        // value.
                        delegationEnabled = appInfo.metaData.getBoolean(key)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                delegationEnabled = true
            }
            val taskSource = hb.l_2()
            ef.t_2(context, delegationEnabled, taskSource).run()
        }
    }

    @Throws(IOException::class)
    public abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)

    public abstract fun getMatchingItems(query: String, items: List<*>): List<*>
}
