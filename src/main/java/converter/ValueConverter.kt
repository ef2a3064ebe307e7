/*
 * Converts one input value in a way chosen by the integer variant fixed at construction, and each
 * call to invoke dispatches on that variant. Variants 0 to 12 rebuild geometry, locale and
 * text-style objects from saved list or scalar forms. Nested entries are passed through the
 * restore functions of the named savers, and false or null usually means an absent entry. Variants
 * 13 to 28 and the fallback act on the receiver they are given: they set builder options, write
 * animation values, set semantics flags, roles, actions and hidden marks, or only check the type.
 * Apart from the variant, nothing is shared between calls.
 */
package converter

import androidx.compose.material3.SheetValue
import config.OptionsBuilder
import config.OptionsScope
import font.FontStyleValue
import font.FontSynthesisValue
import font.FontWeightValue
import geometry.PackedPoint
import graphics.ColorValue
import graphics.ShadowSettings
import graphics.argbToColor
import handlers.HandlerLambda
import intl.LocaleItem
import intl.LocaleItemList
import layout.AnimatedPropertyScope
import nodes.NodeScope
import semantics.ActionPair
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import semantics.assignRole
import semantics.markHidden
import sheet.SheetAnimationKeys
import style.BaselineShiftValue
import style.GeometricTransform
import style.HyphenationValue
import style.LineAlignment
import style.LineBreakValue
import style.LineHeightMode
import style.LineHeightSettings
import style.LineTrim
import style.MotionLinearity
import style.TextAlignment
import style.TextDecorationValue
import style.TextDirectionValue
import style.TextIndentSettings
import style.TextMotionSettings
import unit.TextSize
import java.util.Locale

/**
 * Variant is a read-only field, so one instance performs the same conversion on every call; the
 * caller must pick a variant whose expected input type matches the values it will pass.
 */
class ValueConverter(@JvmField val variant: Int) : Function1<Any?, Any?> {
    /**
     * A value of the wrong type throws ClassCastException at the cast, and a null where a non-null
     * result is required throws NullPointerException at the !! operator.
     */
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> {
                // False is checked before the list cast because the Boolean marker for an
                // unspecified point is not a List.
                if (value == false) {
                    // Both halves hold the NaN bit pattern: the unspecified point
                    PackedPoint(9205357640488583168L)
                } else {
                    // The list holds the x coordinate at index 0 and y at index 1, both as Float.
                    val list = value as List<Any?>
                    val x = (list[0] as Float?)!!
                    val y = (list[1] as Float?)!!
                    // X takes the high 32 bits and y the low 32; the mask stops a negative y from
                    // sign-extending over x, e.g. x = 1.0f and y = -1.0f pack to
                    // 0x3F800000BF800000.
                    val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    PackedPoint(packed)
                }
            }
            1 -> {
                val list = value as List<Any?>
                // The list is preallocated to the input size because every entry yields exactly
                // one item or the call throws.
                val items = ArrayList<LocaleItem>(list.size)
                for (i in 0 until list.size) {
                    val item = list[i]
                    // An absent entry becomes null here and is rejected by the !! below, so a
                    // saved list cannot hold gaps.
                    val restored = if (item == false || item == null) {
                        null
                    } else {
                        (localeSaver.restore as Function1<Any, Any?>).invoke(item) as LocaleItem?
                    }
                    items.add(restored!!)
                }
                LocaleItemList(items)
            }
            2 -> {
                val list = value as List<Any?>
                // This is the same restore loop as variant 1, but it uses rangeSaver and returns
                // the bare ArrayList without a wrapper type.
                val items = ArrayList<RangeItem>(list.size)
                for (i in 0 until list.size) {
                    val item = list[i]
                    val restored = if (item == false || item == null) {
                        null
                    } else {
                        (rangeSaver.restore as Function1<Any, Any?>).invoke(item) as RangeItem?
                    }
                    items.add(restored!!)
                }
                items
            }
            3 -> {
                val tag = value as String
                // Locale.forLanguageTag does not throw on an ill-formed tag; it drops the first
                // ill-formed subtag and everything after it.
                val locale = Locale.forLanguageTag(tag)
                LocaleItem(locale)
            }
            4 -> {
                val list = value as List<Any?>
                // The list layout is [alignment, trim, mode]; the mode entry is only required to
                // be non-null and is not passed on.
                val alignment = (list[0] as LineAlignment?)!!.value
                val trim = (list[1] as LineTrim?)!!.value
                (list[2] as LineHeightMode?)!!
                // The constructor takes trim first and alignment second, the reverse of their
                // order in the list.
                LineHeightSettings(trim, alignment)
            }
            // Variants 5 and 6 require a non-null string and wrap it directly.
            5 -> TextValueAnnotation((value as String?)!!)
            6 -> LabelAnnotation((value as String?)!!)
            7 -> {
                val list = value as List<Any?>
                // The list layout is [text, styles]; text is required, while styles may be absent
                // and is then passed as null.
                val text = (list[0] as String?)!!
                val stylesValue = list[1]
                val styles = if (stylesValue == false || stylesValue == null) {
                    null
                } else {
                    (linkStylesSaver.restore as Function1<Any, Any?>).invoke(stylesValue) as AnnotationStyles?
                }
                StyledTextAnnotation(text, styles)
            }
            8 -> {
                val list = value as List<Any?>
                val alignment = (list[0] as TextAlignment?)!!.value
                val direction = (list[1] as TextDirectionValue?)!!.value
                val lineHeightValue = list[2]
                // Only null counts as missing here, so a null line height throws, while false is
                // handed to textUnitSaver.restore.
                val lineHeight = (if (lineHeightValue != null) {
                    textUnitSaver.restore.invoke(lineHeightValue) as TextSize?
                } else {
                    null
                })!!.packedValue
                val indentValue = list[3]
                val indent = if (indentValue == false || indentValue == null) {
                    null
                } else {
                    (textIndentSaver.restore as Function1<Any, Any?>).invoke(indentValue) as TextIndentSettings?
                }
                val platformValue = list[4]
                val platformStyle = if (platformValue == false || platformValue == null) {
                    null
                } else {
                    (platformParagraphStyleSaver.restore as Function1<Any, Any?>).invoke(platformValue) as PlatformParagraphOptions?
                }
                val lineHeightStyleValue = list[5]
                val lineHeightStyle = if (lineHeightStyleValue == false || lineHeightStyleValue == null) {
                    null
                } else {
                    (lineHeightStyleSaver.restore as Function1<Any, Any?>).invoke(lineHeightStyleValue) as LineHeightSettings?
                }
                val lineBreakValue = list[6]
                // Line break is required: an absent entry yields null and throws when the value is
                // unwrapped.
                val lineBreak = (if (lineBreakValue == false || lineBreakValue == null) {
                    null
                } else {
                    (lineBreakSaver.restore as Function1<Any, Any?>).invoke(lineBreakValue) as LineBreakValue?
                })!!.value
                val hyphens = (list[7] as HyphenationValue?)!!.value
                val motionValue = list[8]
                val motion = if (motionValue == false || motionValue == null) {
                    null
                } else {
                    (textMotionSaver.restore as Function1<Any, Any?>).invoke(motionValue) as TextMotionSettings?
                }
                // Indices 0 to 8 map in order to the constructor arguments; indent, platform
                // style, line-height style and motion may be null.
                TextParagraphStyle(alignment, direction, lineHeight, indent, platformStyle, lineHeightStyle, lineBreak, hyphens, motion)
            }
            9 -> {
                val list = value as List<Any?>
                val colorValue = list[0]
                // False stands for the unspecified color and an Int is read as ARGB; null throws
                // at the unwrap.
                val color = (if (colorValue != null) {
                    if (colorValue == false) {
                        ColorValue(ColorValue.unspecified)
                    } else {
                        ColorValue(argbToColor(colorValue as Int))
                    }
                } else {
                    null
                })!!.value
                val fontSizeValue = list[1]
                val fontSize = (if (fontSizeValue != null) {
                    textUnitSaver.restore.invoke(fontSizeValue) as TextSize?
                } else {
                    null
                })!!.packedValue
                val fontWeightValue = list[2]
                val fontWeight = if (fontWeightValue == false || fontWeightValue == null) {
                    null
                } else {
                    (fontWeightSaver.restore as Function1<Any, Any?>).invoke(fontWeightValue) as FontWeightValue?
                }
                // Style and synthesis are cast directly without a saver, and index 5 is never
                // read; the constructor gets null in that argument slot.
                val fontStyle = list[3] as FontStyleValue?
                val fontSynthesis = list[4] as FontSynthesisValue?
                val featureSettings = list[6] as String?
                val letterSpacingValue = list[7]
                val letterSpacing = (if (letterSpacingValue != null) {
                    textUnitSaver.restore.invoke(letterSpacingValue) as TextSize?
                } else {
                    null
                })!!.packedValue
                val baselineShiftValue = list[8]
                val baselineShift = if (baselineShiftValue == false || baselineShiftValue == null) {
                    null
                } else {
                    (baselineShiftSaver.restore as Function1<Any, Any?>).invoke(baselineShiftValue) as BaselineShiftValue?
                }
                val transformValue = list[9]
                val transform = if (transformValue == false || transformValue == null) {
                    null
                } else {
                    (geometricTransformSaver.restore as Function1<Any, Any?>).invoke(transformValue) as GeometricTransform?
                }
                val localeListValue = list[10]
                val localeList = if (localeListValue == false || localeListValue == null) {
                    null
                } else {
                    (localeListSaver.restore as Function1<Any, Any?>).invoke(localeListValue) as LocaleItemList?
                }
                val backgroundValue = list[11]
                // Background follows the same three-way rule as color at index 0.
                val background = (if (backgroundValue != null) {
                    if (backgroundValue == false) {
                        ColorValue(ColorValue.unspecified)
                    } else {
                        ColorValue(argbToColor(backgroundValue as Int))
                    }
                } else {
                    null
                })!!.value
                val decorationValue = list[12]
                val decoration = if (decorationValue == false || decorationValue == null) {
                    null
                } else {
                    (textDecorationSaver.restore as Function1<Any, Any?>).invoke(decorationValue) as TextDecorationValue?
                }
                val shadowValue = list[13]
                val shadow = if (shadowValue == false || shadowValue == null) {
                    null
                } else {
                    (shadowSaver.restore as Function1<Any, Any?>).invoke(shadowValue) as ShadowSettings?
                }
                // Only color, font size, letter spacing and background are unwrapped to primitive
                // values; every other optional argument may be null.
                TextSpanStyle(
                    color,
                    fontSize,
                    fontWeight,
                    fontStyle,
                    fontSynthesis,
                    null,
                    featureSettings,
                    letterSpacing,
                    baselineShift,
                    transform,
                    localeList,
                    background,
                    decoration,
                    shadow
                )
            }
            10 -> {
                val list = value as List<Any?>
                // The list layout is [flag, mode]; mode must be non-null but is not passed on.
                val flag = (list[0] as Boolean?)!!
                (list[1] as PlatformParagraphMode?)!!
                PlatformParagraphOptions(flag)
            }
            // The Int is wrapped unchanged, with no range check.
            11 -> LineBreakValue(value as Int)
            12 -> {
                val list = value as List<Any?>
                // The list layout is [linearity, subpixel], and both entries are required.
                val linearity = (list[0] as MotionLinearity?)!!.value
                val subpixel = (list[1] as Boolean?)!!
                TextMotionSettings(linearity, subpixel)
            }
            13 -> {
                // This branch mutates the builder in place, turning strict and lenient off and
                // encodeDefaults on, and returns Unit rather than the builder.
                val builder = value as OptionsBuilder
                builder.strict = false
                builder.lenient = false
                builder.encodeDefaults = true
                Unit
            }
            14 -> {
                // Variants 14, 18, 22, 24 and 27 only check the argument's type and return Unit.
                value as OptionsScope
                Unit
            }
            15 -> {
                // The horizontal value is read from the bounds at call time, so it follows the
                // current size, and the vertical value is reset to zero on each call.
                val scope = value as AnimatedPropertyScope
                // The upper 32 bits of the packed size hold the width
                scope.setInt(SheetAnimationKeys.horizontalOffset, (scope.bounds().packedSize() shr 32).toInt())
                scope.setFloat(SheetAnimationKeys.verticalOffset, 0.0f)
                Unit
            }
            16 -> {
                // For any SheetValue, variants 16 and 28 return true without inspecting it.
                value as SheetValue
                true
            }
            17 -> {
                // This assigns role code 0 to the receiver.
                assignRole(value as SemanticsReceiver, 0)
                Unit
            }
            18 -> {
                value as SemanticsReceiver
                Unit
            }
            19 -> {
                // This returns the Int unchanged, as an identity conversion.
                val number = value as Int
                number
            }
            20 -> {
                // Variants 20 and 21 behave identically and set flagKey to true.
                SemanticsKeys.flagKey.set(value as SemanticsReceiver, true)
                Unit
            }
            21 -> {
                SemanticsKeys.flagKey.set(value as SemanticsReceiver, true)
                Unit
            }
            22 -> {
                value as SemanticsReceiver
                Unit
            }
            23 -> {
                val receiver = value as SemanticsReceiver
                // Both actions are separate HandlerLambda instances of variant 19.
                val actions = ActionPair(HandlerLambda(19), HandlerLambda(19))
                SemanticsKeys.actionsKey.set(receiver, actions)
                Unit
            }
            24 -> {
                value as SemanticsReceiver
                Unit
            }
            25 -> {
                // Variants 25 and 26 match the fallback branch and mark the receiver hidden.
                markHidden(value as SemanticsReceiver)
                Unit
            }
            26 -> {
                markHidden(value as SemanticsReceiver)
                Unit
            }
            27 -> {
                value as NodeScope
                Unit
            }
            28 -> {
                value as SheetValue
                true
            }
            else -> {
                // Any variant outside 0 to 28, negative ones included, lands here and requires a
                // SemanticsReceiver.
                markHidden(value as SemanticsReceiver)
                Unit
            }
        }
    }
}
