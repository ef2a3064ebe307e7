/*
 * Size constants and three composable functions that draw a selectable item against a composer
 * with explicit change flags. Each function folds three bits per argument from changed into a
 * dirty mask, calling composer.f, e, g or h for any slot the caller left at zero. That mask
 * decides whether content is emitted or only composer.T runs. SelectionContainer resolves insets
 * and passes its arguments as ContainerContent to the ContainerOverride read through
 * animationSpec. SelectionControl builds icon and label content, two animated values tied to
 * checked, a ripple and a shape, then hands them to SelectionControlLayout, which emits a root
 * node measured by ItemMeasurePolicy.
 */
package app.ui

import androidx.compose.material3.tokens.MotionSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import app.dispatch.DefaultValueFactory

@JvmField
val smallPadding: Float = 4f

@JvmField
val mediumPadding: Float = 8f

@JvmField
val iconSize: Float = h1.z_2.f

@JvmField
val checkboxSize: Float = h1.d0_2.b

@JvmField
val minPadding: Float = smallPadding

/**
 * Half the gap between checkboxSize and h1.y_2.d, which leaves equal space on both sides of an
 * item of width h1.y_2.d; for example, a box of 40 and an item of 24 give 8.
 */
@JvmField
val horizontalOffset: Float = (checkboxSize - h1.y_2.d) / 2

@JvmField
val verticalOffset: Float = (h1.d0_2.a - h1.y_2.d) / 2

@JvmField
val offset: Float = horizontalOffset

// Composition local holding the override that renders the container
@JvmField
val animationSpec = i1.f0_2<ContainerOverride>(DefaultValueFactory(27))

/**
 * Rendering is left to whatever ContainerOverride animationSpec resolves to, given a
 * ContainerContent that carries all six arguments; defaults bit 8 marks extraContent as omitted,
 * and null then replaces it.
 */
fun SelectionContainer(
    modifier: u1.p,
    containerColor: Long,
    contentColor: Long,
    extraContent: Function3<Any?, Any?, Any?, Any?>?,
    insets: f0.r1_2?,
    content: q1.b_2,
    composer: i1.t_2,
    changed: Int,
    defaults: Int
) {
    composer.b0(331386280)
    var dirty: Int
    // For the modifier slot, a caller value of 0 in bits 1-2 makes dirty take 4 or 2 from
    // composer.f(modifier) together with the caller's bits; any nonzero caller value is used as
    // is.
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(containerColor)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(contentColor)) 256 else 128)
    }
    val defaultExtra = defaults and 8
    var extra = extraContent
    if (defaultExtra != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(extraContent)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or 0x2000
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(content)) 131072 else 65536)
    }
    // The test below is false only when bit 0 of dirty is clear and each of the six slots holds
    // just its lower value (2, 16, 128, 1024, 8192, 65536, summing to 74898 = 0x12492); in that
    // case only composer.T runs.
    val resolvedInsets: f0.r1_2?
    if (composer.Q(dirty and 1, (0x12493 and dirty) != 74898)) {
        composer.V()
        // With bit 0 of changed set and composer.y() false, the insets are kept as passed;
        // otherwise the insets argument is ignored and rebuilt from g1.f0_2.k(composer), limited
        // to the f0.c_2.j or f0.c_2.e sides.
        if ((changed and 1) != 0 && !composer.y()) {
            composer.T()
            resolvedInsets = insets
        } else {
            extra = if (defaultExtra != 0) null else extra
            val navigationInsets = g1.f0_2.k(composer)
            val sides = f0.c_2.j or f0.c_2.e
            resolvedInsets = f0.u0_2(navigationInsets, sides)
        }
        composer.r()
        (composer.j(animationSpec) as ContainerOverride).render(
            ContainerContent(modifier, containerColor, contentColor, extra, resolvedInsets, content),
            composer,
            0
        )
    } else {
        composer.T()
        resolvedInsets = insets
    }
    // Restarts this group with the same arguments on recomposition
    val scope = composer.s()
    // The restart object captures the resolved extra and insets but the original changed and
    // defaults, so a restart with defaults bit 8 set turns extra into null again.
    if (scope != null) {
        scope.d = ContainerRestart(modifier, containerColor, contentColor, extra, resolvedInsets, content, changed, defaults)
    }
}

fun SelectionControl(
    checked: Boolean,
    interactionSource: ItemClickAction,
    colors: q1.b_2,
    text: u1.p,
    onTextClick: Function2<Any?, Any?, Any?>?,
    indeterminate: Boolean,
    selectionControl: ItemColors,
    composer: i1.t_2,
    changed: Int,
    defaults: Int
) {
    var indeterminate = indeterminate
    composer.b0(-1620317701)
    var flags: Int
    if ((changed and 6) == 0) {
        flags = (if (composer.g(checked)) 4 else 2) or changed
    } else {
        flags = changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or (if (composer.h(interactionSource)) 32 else 16)
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or (if (composer.f(text)) 2048 else 1024)
    }
    val flags2 = (if ((changed and 0x6000) == 0) flags or (if (composer.g(true)) 16384 else 8192) else flags) or
        (if (composer.h(onTextClick)) 131072 else 65536)
    // Bit 0x40 of defaults marks indeterminate as omitted: its slot is set to 0x180000 without
    // asking the composer, and it becomes true below unless the composer.T path is taken.
    val defaultEnabled = defaults and 0x40
    val flags3: Int
    if (defaultEnabled != 0) {
        flags3 = flags2 or 0x180000
    } else {
        flags3 = flags2 or (if (composer.g(indeterminate)) 1048576 else 524288)
    }
    val flags4 = flags3 or (if (composer.f(selectionControl)) 8388608 else 4194304)
    val dirty = if ((0x6000000 and changed) == 0) flags4 or (if (composer.f(null)) 67108864 else 33554432) else flags4
    // False only when bit 0 is clear and all nine slots hold just their lower value, totalling
    // 38347922 = 0x2492492; the whole body is then replaced by composer.T.
    if (composer.Q(dirty and 1, (dirty and 0x2492493) != 38347922)) {
        composer.V()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.T()
        } else if (defaultEnabled != 0) {
            indeterminate = true
        }
        composer.r()
        composer.Z(253288608)
        // The stored object is reused unless it is the i1.o_2.a sentinel, in which case
        // z.k_2.a(composer) supplies one; the Z and q(false) calls around it keep this lookup in
        // its own group.
        val cached = composer.L()
        val empty = i1.o_2.a
        val interaction = (if (cached === empty) z.k_2.a(composer) else cached) as d0.j
        composer.q(false)
        val tokens = MotionSchemeKeyTokens.DefaultEffects
        val effectsSpec = MotionTokens.spec(tokens, composer)
        val iconContent = q1.g_2.d(
            206057749,
            ItemIconContent(selectionControl, checked, effectsSpec, onTextClick, indeterminate, colors),
            composer
        )
        val labelContent: q1.b_2?
        if (onTextClick == null) {
            composer.Z(254215848)
            composer.q(false)
            labelContent = null
        } else {
            composer.Z(254215849)
            labelContent = q1.g_2.d(
                -2056532825,
                ItemLabelContent(selectionControl, checked, effectsSpec, onTextClick, 3),
                composer
            )
            composer.q(false)
        }
        val sized = androidx.compose.foundation.layout.c_2.a(
            androidx.compose.foundation.selection.b_2.a(text, checked, interaction, null, true, a3.h_2(4), interactionSource),
            Float.NaN,
            checkboxSize
        )
        val size = iconSize
        val padded = androidx.compose.foundation.layout.c_2.p(sized, size, 0.0f, 2)
        val boxPolicy = f0.m_2.d(u1.c_2.e, true)
        // The hash, the locals and the materialized modifier are collected before the node starts
        // and are then written through the s2.k_2 setters; the hash setter runs only when
        // composer.S is set or the stored value differs.
        val hash = composer.T.hashCode()
        val locals = composer.l()
        val materialized = u1.a_2.c(composer, padded)
        s2.l_2.q.javaClass
        val constructor = s2.k_2.b
        composer.d0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.n0()
        }
        i1.b_2.o(composer, boxPolicy, s2.k_2.f)
        i1.b_2.o(composer, locals, s2.k_2.e)
        val setHash = s2.k_2.g
        if (composer.S || composer.L() != hash) {
            j0.t_2.y(hash, composer, hash, setHash)
        }
        i1.b_2.o(composer, materialized, s2.k_2.d)
        // Both animations target 1.0f when checked and 0.0f otherwise; they differ only in spec,
        // DefaultEffects for the indicator and FastSpatial for the label.
        val indicatorProgress = x.e_2.b(if (checked) 1.0f else 0.0f, MotionTokens.spec(tokens, composer), composer, 0, 28)
        val labelProgress = x.e_2.b(
            if (!checked) 0.0f else 1.0f,
            MotionTokens.spec(MotionSchemeKeyTokens.FastSpatial, composer),
            composer,
            0,
            28
        )
        // The packed offset is half of density.P(size) minus density.P(h1.d0_2.b); for example, 48
        // and 40 give 4.0f, whose raw bits 0x40800000 become the long 0x4080000000000000.
        val density = composer.j(t2.p1_2.h) as o3.c_2
        // Horizontal offset in the high 32 bits, zero vertical offset in the low 32 bits
        val rippleOffset = ((density.P(size) - density.P(h1.d0_2.b)).toFloat() / 2).toRawBits().toLong() shl 32 or
            (0.0f.toRawBits().toLong() and 0xffffffffL)
        val rippleChanged = composer.f(interaction) or composer.e(rippleOffset)
        var indication = composer.L()
        // The ripple is rebuilt and stored only when composer.f(interaction) or
        // composer.e(rippleOffset) returns true, or when the stored value is the sentinel.
        if (rippleChanged || indication === empty) {
            indication = g1.s0_2(interaction, rippleOffset)
            composer.k0(indication)
        }
        val ripple = indication as g1.s0_2
        val shape: b2.l0_2
        if (onTextClick != null) {
            composer.Z(-1825624334)
            shape = ShapeTokens.shape(h1.y_2.a, composer)
            composer.q(false)
        } else {
            composer.Z(-1825528978)
            shape = ShapeTokens.shape(ShapeKeyTokens.CornerFull, composer)
            composer.q(false)
        }
        val indicationContent = q1.g_2.d(455696046, IndicationContent(8, shape, ripple), composer)
        val indicatorContent = q1.g_2.d(2137606782, IndicatorContent(indicatorProgress, selectionControl, shape, 2), composer)
        val progressChanged = composer.f(indicatorProgress)
        var progressReader = composer.L()
        // The readers are cached the same way as the ripple and are rebuilt only for a changed
        // animated object; the readers, not the animated values, are passed to the layout.
        if (progressChanged || progressReader === empty) {
            progressReader = AnimatedValueReader(indicatorProgress, 5)
            composer.k0(progressReader)
        }
        val indicatorAlpha = progressReader as Function0<*>
        val labelChanged = composer.f(labelProgress)
        var labelReader = composer.L()
        if (labelChanged || labelReader === empty) {
            labelReader = AnimatedValueReader(labelProgress, 6)
            composer.k0(labelReader)
        }
        // The last argument presets the first three slots to 6 (0x1b6) and moves indeterminate's
        // slot from bits 19-21 into the fifth slot: a recorded 1048576 becomes 16384 after shr 6,
        // and SelectionControlLayout keeps that value without asking the composer. indeterminate
        // itself is passed as showLabel.
        SelectionControlLayout(
            indicationContent,
            indicatorContent,
            iconContent,
            labelContent,
            indeterminate,
            indicatorAlpha,
            labelReader as Function0<*>,
            composer,
            (0xe000 and (dirty shr 6)) or 0x1b6
        )
        composer.q(true)
    } else {
        composer.T()
    }
    // Restarts this group with the same arguments on recomposition
    val scope = composer.s()
    if (scope != null) {
        scope.d = ItemRestart(checked, interactionSource, colors, text, onTextClick, indeterminate, selectionControl, changed, defaults)
    }
}

// Lays out the indication, the indicator, the icon and the optional label
fun SelectionControlLayout(
    indication: q1.b_2,
    indicator: q1.b_2,
    icon: q1.b_2,
    label: Function2<Any?, Any?, Any?>?,
    showLabel: Boolean,
    indicatorProgress: Function0<*>,
    labelProgress: Function0<*>,
    composer: i1.t_2,
    changed: Int
) {
    // Slots run in parameter order, from indication at mask 6 to labelProgress at 0x180000; only
    // slots passed as zero are filled from composer.h or composer.g, so the slots SelectionControl
    // presets skip those calls.
    composer.b0(-759267492)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(indication)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(indicator)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(icon)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(label)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(showLabel)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(indicatorProgress)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(labelProgress)) 1048576 else 524288)
    }
    // False only when bit 0 is clear and all seven slots hold their lower value, summing to 599186
    // = 0x92492; in that case only composer.T runs.
    if (composer.Q(dirty and 1, (0x92493 and dirty) != 599186)) {
        LayoutDefaults.spacing
        val layoutBlock = LayoutModifierBlock(0)
        val companionModifier = u1.m_2.a
        val root = androidx.compose.ui.layout.a_2.b(companionModifier, layoutBlock)
        val showLabelBits = 0xe000 and dirty
        // The measure policy is rebuilt only when label, labelProgress or showLabel has its slot
        // exactly at the higher value (2048, 1048576, 16384), or when nothing is stored yet; the
        // other arguments do not take part in this test.
        val policyChanged = (if ((dirty and 0x1c00) == 2048) 1 else 0) or
            (if ((dirty and 0x380000) == 1048576) 1 else 0) or
            (if (showLabelBits == 16384) 1 else 0)
        var policy = composer.L()
        val empty = i1.o_2.a
        if (policyChanged != 0 || policy === empty) {
            policy = ItemMeasurePolicy(labelProgress, label, showLabel)
            composer.k0(policy)
        }
        val measurePolicy = policy as q2.n0_2
        val hash = composer.T.hashCode()
        val locals = composer.l()
        val materialized = u1.a_2.c(composer, root)
        s2.l_2.q.javaClass
        val constructor = s2.k_2.b
        // The root node follows the same sequence as in SelectionControl: it is started, then
        // created from constructor when composer.S is set or reused otherwise, and then its
        // measure policy, locals, hash and modifier are set; everything up to the final
        // composer.q(true) is its content.
        composer.d0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.n0()
        }
        val setMeasurePolicy = s2.k_2.f
        i1.b_2.o(composer, measurePolicy, setMeasurePolicy)
        val setLocals = s2.k_2.e
        i1.b_2.o(composer, locals, setLocals)
        val setHash = s2.k_2.g
        if (composer.S || composer.L() != hash) {
            j0.t_2.y(hash, composer, hash, setHash)
        }
        val setModifier = s2.k_2.d
        i1.b_2.o(composer, materialized, setModifier)
        // Each child lambda receives its own slot shifted down to the first position and masked
        // with 0xe: indication takes bits 1-3 directly, indicator shifts by 3, icon by 6 and label
        // by 9.
        indication.invoke(composer, dirty and 0xe)
        indicator.invoke(composer, (dirty shr 3) and 0xe)
        val iconModifier = androidx.compose.ui.layout.a_2.c(companionModifier, "icon")
        val topStart = u1.c_2.a
        val iconPolicy = f0.m_2.d(topStart, false)
        val iconHash = composer.T.hashCode()
        val iconLocals = composer.l()
        val iconMaterialized = u1.a_2.c(composer, iconModifier)
        composer.d0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.n0()
        }
        i1.b_2.o(composer, iconPolicy, setMeasurePolicy)
        i1.b_2.o(composer, iconLocals, setLocals)
        if (composer.S || composer.L() != iconHash) {
            j0.t_2.y(iconHash, composer, iconHash, setHash)
        }
        i1.b_2.o(composer, iconMaterialized, setModifier)
        b6.a_2.v((dirty shr 6) and 0xe, icon, composer, true)
        if (label != null) {
            composer.Z(773116085)
            val labelModifier = androidx.compose.ui.layout.a_2.c(companionModifier, "label")
            // The label's layer block depends on showLabel and indicatorProgress, so it is rebuilt
            // when either slot is at its higher value (16384 or 131072) or nothing is stored;
            // labelProgress reaches only the measure policy.
            val layerChanged = (if (showLabelBits == 16384) 1 else 0) or (if ((dirty and 0x70000) == 131072) 1 else 0)
            var layerBlock = composer.L()
            if (layerChanged != 0 || layerBlock === empty) {
                layerBlock = LabelLayerBlock(showLabel, indicatorProgress)
                composer.k0(layerBlock)
            }
            val layered = androidx.compose.ui.graphics.a_2.a(labelModifier, layerBlock as Function1<*, *>)
            val labelPolicy = f0.m_2.d(topStart, false)
            val labelHash = composer.T.hashCode()
            val labelLocals = composer.l()
            val labelMaterialized = u1.a_2.c(composer, layered)
            composer.d0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.n0()
            }
            i1.b_2.o(composer, labelPolicy, setMeasurePolicy)
            i1.b_2.o(composer, labelLocals, setLocals)
            if (composer.S || composer.L() != labelHash) {
                j0.t_2.y(labelHash, composer, labelHash, setHash)
            }
            i1.b_2.o(composer, labelMaterialized, setModifier)
            label.invoke(composer, (dirty shr 9) and 0xe)
            // q(true) closes the label node and q(false) closes the group opened with key
            // 773116085; the null branch only opens and closes its own group.
            composer.q(true)
            composer.q(false)
        } else {
            composer.Z(773387087)
            composer.q(false)
        }
        composer.q(true)
    } else {
        composer.T()
    }
    // Restarts this group with the same arguments on recomposition
    val scope = composer.s()
    if (scope != null) {
        scope.d = ItemLayoutRestart(indication, indicator, icon, label, showLabel, indicatorProgress, labelProgress, changed)
    }
}
