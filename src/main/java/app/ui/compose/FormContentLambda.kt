/*
 * Draws one of two text fields, chosen by the kind fixed at construction. Kind 0 builds a padded
 * search field from a modifier, a value, a placeholder and callbacks. Kind 1 builds a column with
 * an optional title, a configured input field with optional icons and, when validation fails, an
 * error row. Both constructors fill the same seven nullable fields, and invoke casts them back
 * according to kind, so what each field holds depends on which constructor ran.
 */
package app.ui.compose

import app.ui.f6_2
import app.ui.fe_2
import app.ui.g9_2
import app.ui.h2_2
import app.ui.hc_2
import app.ui.he_2
import app.ui.j2_2
import app.ui.q9_2
import app.ui.qc_2
import app.ui.lambdas2.c3_2
import app.ui.lambdas2.d3_2
import app.ui.lambdas2.g1_2
import app.ui.lambdas2.i1_2
import app.ui.lambdas2.w1_2

/**
 * Composable content shared by two text fields: kind 0 is the search bar, kind 1 a form input field
 * with an optional title, icons and a validation message.
 */
class FormContentLambda : Function2<i1.t_2, Int, Unit> {
    /**
     * Only 0 or 1 is ever stored; invoke treats every non-zero value as kind 1.
     */
    val kind: Int
    /**
     * Holds the u1.p modifier for kind 0 and the TextFieldConfiguration for kind 1; it must be
     * non-null for both, since invoke casts it to a non-null type.
     */
    val model: Any?
    val onFocusChanged: Function1<*, *>?
    val focusState: z1.h_2?
    val valueState: Any?
    val onValueChange: Any?
    val placeholder: Any?
    val onSubmit: Function0<*>?

    constructor(
        model: u1.p?,
        onFocusChanged: Function1<*, *>?,
        focusState: z1.h_2?,
        valueState: h3.v_2?,
        onValueChange: Function1<*, *>?,
        placeholder: String?,
        onSubmit: Function0<*>?,
    ) {
        // The search variant stores each argument in the field of the same name.
        kind = 0
        this.model = model
        this.onFocusChanged = onFocusChanged
        this.focusState = focusState
        this.valueState = valueState
        this.onValueChange = onValueChange
        this.placeholder = placeholder
        this.onSubmit = onSubmit
    }

    constructor(
        model: TextFieldConfiguration?,
        validState: g1_2?,
        focusState: z1.h_2?,
        onSubmit: Function0<*>?,
        onTrailingIconClick: Function0<*>?,
        onLeadingIconClick: Function0<*>?,
        onTextChange: Function1<*, *>?,
    ) {
        // Fields are reused under other names: onValueChange holds validState, valueState the
        // trailing-icon click, placeholder the leading-icon click and onFocusChanged the
        // text-change callback; invoke reads them back from these same fields, so any change here
        // must be mirrored there.
        kind = 1
        this.model = model
        this.onValueChange = validState
        this.focusState = focusState
        this.onSubmit = onSubmit
        this.valueState = onTrailingIconClick
        this.placeholder = onLeadingIconClick
        this.onFocusChanged = onTextChange
    }

    /**
     * Builds the variant chosen by kind; when composer.Q returns false for the changed flags, only
     * composer.T is called and nothing else is built. Example: changed = 2 gives (changed and 3)
     * == 2, so the second argument passed to Q is false.
     */
    override fun invoke(composer: i1.t_2, changed: Int) {
        // Marker compared with each composer.L() result; a stored handler equal to it counts as
        // absent and forces a new one to be built.
        val empty: i1_2 = i1.o_2.a
        when (kind) {
            0 -> {
                // Kind 0 needs model, valueState, onValueChange and placeholder to be non-null,
                // since these casts throw otherwise; onFocusChanged and focusState stay nullable.
                val modifier = model as u1.p
                val value = valueState as h3.v_2
                val valueChange = onValueChange as Function1<*, *>
                val placeholderText = placeholder as String
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val paddedModifier = androidx.compose.foundation.layout.c_2.d(
                        modifier.j(androidx.compose.foundation.layout.c_2.a),
                        tm.a_2.B, 0.0f, 2
                    )
                    // Remembered handlers are only recreated when their inputs change
                    val focusChangedChanged = composer.f(onFocusChanged)
                    var focusHandler = composer.L()
                    if (focusChangedChanged || focusHandler == empty) {
                        focusHandler = f0.v0_2(onFocusChanged, 7)
                        composer.k0(focusHandler)
                    }
                    val fieldModifier = androidx.compose.ui.focus.a_2.b(paddedModifier, focusHandler as Function1<*, *>)
                    val baseStyle = (composer.j(he_2.a) as fe_2).l
                    val colorScheme: d3_2 = j2_2.a
                    val textStyle = c3.n0_2.a(
                        baseStyle, (composer.j(colorScheme) as h2_2).d,
                        0L, null, null, 0L, 0L, null, 16777214
                    )
                    val keyboardOptions = o0.q0_2(0, 7, 119)
                    // focusState is passed to composer.h rather than composer.f, and the action
                    // handler built by u0.b_2 wraps it.
                    val focusStateChanged = composer.h(focusState)
                    var actionHandler = composer.L()
                    if (focusStateChanged || actionHandler == empty) {
                        actionHandler = u0.b_2(focusState, 7)
                        composer.k0(actionHandler)
                    }
                    val keyboardActions = o0.p0_2(actionHandler as Function1<*, *>, 62)
                    // primary and onSurface are each read twice from the color scheme, and the
                    // copies go to separate argument positions of g9_2.c.
                    val primary = (composer.j(colorScheme) as h2_2).c
                    val onSurface = (composer.j(colorScheme) as h2_2).o
                    val primaryAgain = (composer.j(colorScheme) as h2_2).c
                    val onSurfaceAgain = (composer.j(colorScheme) as h2_2).o
                    // The same border color fills two argument positions of g9_2.c; the kind 1
                    // branch does the same alongside its error colors.
                    val borderColor = ym.a_2.w
                    val colors: hc_2 = g9_2.c(
                        onSurfaceAgain, onSurface, 0L, primaryAgain, primary, 0L, 0L,
                        borderColor, 0L, borderColor, ym.a_2.C, 0L, 0L, composer, 2147477196
                    )
                    val shape = n0.f_2.a(tm.a_2.G)
                    val valueChangeChanged = composer.f(valueChange)
                    var valueHandler = composer.L()
                    if (valueChangeChanged || valueHandler == empty) {
                        valueHandler = f0.v0_2(valueChange, 6)
                        composer.k0(valueHandler)
                    }
                    // Two content lambdas are passed: one wraps placeholderText through lm.b_2,
                    // the other hands value and onSubmit to a0.e_2; the fourth argument is false
                    // here, where kind 1 passes config.hasValidation.
                    q9_2.a(
                        value, valueHandler as Function1<*, *>, fieldModifier, false, textStyle, null,
                        q1.g_2.d(-196766412, lm.b_2(placeholderText, 5, 0.toByte()), composer), null,
                        q1.g_2.d(890193138, a0.e_2(29, value, onSubmit), composer), null, false, null,
                        keyboardOptions, keyboardActions, true, 0, 0,
                        shape, colors, composer, 817889280, 12779520, 1867096
                    )
                } else {
                    // No content is built on this path; only composer.T is called before
                    // returning.
                    composer.T()
                }
                return
            }
            else -> {
                // Kind 1 requires config and validState to be non-null; the two icon click
                // handlers may be null, which only suppresses their icons.
                val config = model as TextFieldConfiguration
                val validState: c3_2 = onValueChange as g1_2
                val onTrailingIconClick = valueState as Function0<*>?
                val onLeadingIconClick = placeholder as Function0<*>?
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // Column holding the optional title, the field and the validation message
                    val columnPolicy = f0.q_2.a(f0.i.g(tm.a_2.u), u1.c_2.m, composer, 6)
                    // The hash taken from composer.T is later compared with composer.L(), so
                    // j0.t_2.y runs only when composer.S is true or the two differ.
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap: w1_2 = composer.l()
                    val emptyModifier = u1.m_2.a
                    val columnModifier = u1.a_2.c(composer, emptyModifier)
                    val constructor = s2.k_2.b
                    // This d0 pairs with the q(true) that ends the branch; the error row repeats
                    // the same d0 and q(true) pattern.
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    // Measure policy, local map, hash and modifier are applied in this order
                    // through i1.b_2.o with the s2.k_2 setters; the error row reuses these setters
                    // and the constructor, so changing them affects both.
                    val setMeasurePolicy = s2.k_2.f
                    i1.b_2.o(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = s2.k_2.e
                    i1.b_2.o(composer, localMap, setLocalMap)
                    val setHash = s2.k_2.g
                    if (composer.S || composer.L() != compositeKeyHash) {
                        j0.t_2.y(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    val setModifier = s2.k_2.d
                    i1.b_2.o(composer, columnModifier, setModifier)
                    val title = config.title
                    // Read once and used both to pick the trailing icon and to decide whether the
                    // error row is drawn.
                    val hasValidation = config.hasValidation
                    // Both branches call Z with their own key and then q(false) once, so the call
                    // pattern matches whether or not a title exists.
                    if (title == null) {
                        composer.Z(502169286)
                        composer.q(false)
                    } else {
                        composer.Z(502169287)
                        // The title uses typography entry n with color ym.a_2.u.
                        qc_2.b(
                            title, null, 0L, 0L, 0L, null, null, 0L, 0, false, 1, 0,
                            c3.n0_2.a((composer.j(he_2.a) as fe_2).n, ym.a_2.u, 0L, null, null, 0L, 0L, null, 16777214),
                            composer, 0, 24576, 114686
                        )
                        composer.q(false)
                    }
                    val fieldModifier = androidx.compose.foundation.layout.c_2.a(
                        androidx.compose.foundation.layout.c_2.a,
                        Float.NaN, tm.a_2.D
                    )
                    // Using or instead of || makes every composer.f call run on each pass, so none
                    // is skipped when an earlier one returns true.
                    val focusInputsChanged = composer.f(validState) or composer.f(config)
                    var focusHandler = composer.L()
                    if (focusInputsChanged || focusHandler == empty) {
                        // FieldStateLambda is built with selector 1 and receives config and
                        // validState, the same two values checked above.
                        focusHandler = FieldStateLambda(1, config, validState)
                        composer.k0(focusHandler)
                    }
                    val focusModifier = androidx.compose.ui.focus.a_2.b(fieldModifier, focusHandler as Function1<*, *>)
                    val value = config.value
                    val typography: d3_2 = he_2.a
                    val textStyle = (composer.j(typography) as fe_2).l
                    // The last field of a form finishes input, the others move to the next one
                    val imeAction = if (config.isLastField) 7 else 6
                    val keyboardType = config.keyboardType
                    // keyboardType comes from config and imeAction from the last-field check,
                    // where the search branch passes the fixed values 0 and 7.
                    val keyboardOptions = o0.q0_2(keyboardType, imeAction, 115)
                    // All three inputs of the t0.j handler are checked with or, so a change in any
                    // of them rebuilds it.
                    val actionInputsChanged = composer.f(config) or composer.h(focusState) or composer.f(onSubmit)
                    var actionHandler = composer.L()
                    if (actionInputsChanged || actionHandler == empty) {
                        actionHandler = t0.j(config, focusState, onSubmit, 3)
                        composer.k0(actionHandler)
                    }
                    val keyboardActions = o0.p0_2(actionHandler as Function1<*, *>, 62)
                    val colorScheme: d3_2 = j2_2.a
                    val primary = (composer.j(colorScheme) as h2_2).c
                    val onSurface = (composer.j(colorScheme) as h2_2).o
                    val primaryAgain = (composer.j(colorScheme) as h2_2).c
                    val onSurfaceAgain = (composer.j(colorScheme) as h2_2).o
                    val borderColor = ym.a_2.w
                    val unfocusedColor = ym.a_2.C
                    val errorContainerColor = ym.a_2.i
                    val errorColor = ym.a_2.T
                    val errorBorderColor = ym.a_2.y
                    // Unlike the search branch, which passes 0L in these positions, kind 1 fills
                    // the error positions; errorBorderColor and errorColor each appear twice.
                    val colors: hc_2 = g9_2.c(
                        onSurfaceAgain, onSurface, ym.a_2.D, primaryAgain, primary, errorBorderColor,
                        errorContainerColor, borderColor, errorColor, borderColor, unfocusedColor,
                        errorBorderColor, errorColor, composer, 2147451912
                    )
                    val shape = n0.f_2.a(tm.a_2.G)
                    // Stays null unless both onLeadingIconClick and config.leadingIcon are
                    // non-null.
                    var leadingIcon: q1.b_2? = null
                    val trailingIcon: q1.b_2?
                    if (onTrailingIconClick != null && config.trailingIcon != null) {
                        composer.Z(505121014)
                        // The same FieldIconLambda class serves the leading icon below, built with
                        // 1 instead of 0 as its last argument.
                        trailingIcon = q1.g_2.d(1036842657, FieldIconLambda(config, onTrailingIconClick, 0), composer)
                        composer.q(false)
                    } else if (hasValidation) {
                        composer.Z(505543916)
                        trailingIcon = q1.g_2.d(-1375411638, ValidationLambda(0, config, validState), composer)
                        composer.q(false)
                    } else {
                        composer.Z(506334880)
                        composer.q(false)
                        trailingIcon = null
                    }
                    // On both paths the Z call here is followed by exactly one q(false) after the
                    // leading-icon block, with the inner Z calls each followed by their own
                    // q(false).
                    if (onLeadingIconClick == null) {
                        composer.Z(506423850)
                    } else {
                        composer.Z(506423851)
                        if (config.leadingIcon == null) {
                            composer.Z(411356025)
                        } else {
                            composer.Z(411356026)
                            leadingIcon = q1.g_2.d(-1023647620, FieldIconLambda(config, onLeadingIconClick, 1), composer)
                        }
                        composer.q(false)
                    }
                    composer.q(false)
                    // Only an explicit false marks the field invalid; null and true both give
                    // false. Unlike the error row below, this flag ignores hasValidation.
                    val isInvalid = (validState.getValue() as Boolean?) == false
                    val fieldFlag = config.hasValidation
                    val maxLines = config.maxLines
                    // In kind 1 this field holds the text-change callback from the second
                    // constructor, so the handler built here wraps onTextChange.
                    val textChangeChanged = composer.f(onFocusChanged)
                    var valueHandler = composer.L()
                    if (textChangeChanged || valueHandler == empty) {
                        valueHandler = f0.v0_2(onFocusChanged, 10)
                        composer.k0(valueHandler)
                    }
                    // The placeholder content comes from FieldContentLambda with selector 2, and
                    // maxLines and the keyboard settings come from config; leadingIcon and
                    // trailingIcon may be null.
                    q9_2.a(
                        value, valueHandler as Function1<*, *>, focusModifier, fieldFlag, textStyle, null,
                        q1.g_2.d(1898877060, FieldContentLambda(config, 2), composer), leadingIcon, trailingIcon,
                        null, isInvalid, null, keyboardOptions, keyboardActions, false, 0, maxLines,
                        shape, colors, composer, 12582912, 0, 1465424
                    )
                    // Needs hasValidation as well as an explicit false. For example, hasValidation
                    // false with a state of false still passes isInvalid true to the field, but no
                    // error row is drawn.
                    if (hasValidation && (validState.getValue() as Boolean?) == false) {
                        composer.Z(507083841)
                        // Row with the error icon and the error message
                        val rowPolicy = f0.g1_2.a(f0.i.g(tm.a_2.v), u1.c_2.j, composer, 6)
                        val rowHash = composer.T.hashCode()
                        val rowLocalMap: w1_2 = composer.l()
                        val rowModifier = u1.a_2.c(composer, emptyModifier)
                        composer.d0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.n0()
                        }
                        i1.b_2.o(composer, rowPolicy, setMeasurePolicy)
                        i1.b_2.o(composer, rowLocalMap, setLocalMap)
                        if (composer.S || composer.L() != rowHash) {
                            j0.t_2.y(rowHash, composer, rowHash, setHash)
                        }
                        i1.b_2.o(composer, rowModifier, setModifier)
                        // The icon and message come from fixed resources, so every field shows the
                        // same error text whatever failed.
                        val errorIcon = wn.a_2.g(lu.pelralio.localmarket.R.drawable.icon_error, 0, composer)
                        val errorTint = ym.a_2.V
                        // errorTint colors the icon here and is also the message text color below.
                        f6_2.a(errorIcon, null, null, errorTint, composer, 3120, 4)
                        qc_2.b(
                            wn.b_2.h(lu.pelralio.localmarket.R.string.signup_error_wrong_information, composer), null,
                            0L, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                            c3.n0_2.a((composer.j(typography) as fe_2).o, errorTint, 0L, null, null, 0L, 0L, null, 16777214),
                            composer, 0, 0, 131070
                        )
                        composer.q(true)
                    } else {
                        composer.Z(496837349)
                    }
                    // Follows the Z call of whichever branch ran for the error row.
                    composer.q(false)
                    // Pairs with the d0 call that started the column.
                    composer.q(true)
                } else {
                    composer.T()
                }
                return
            }
        }
    }
}
