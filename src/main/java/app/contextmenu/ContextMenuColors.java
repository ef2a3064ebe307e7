/*
 * Holds five long color values for the context menu code, with equality, hashing and text built
 * field by field. equals compares each field through AnimationSpecValue.areEqual. hashCode folds
 * the same five fields with multiplier 31 through ErrorMapper.combineHash, and toString lists each
 * field under its label.
 */
package app.contextmenu;

import app.lazy2.ErrorMapper;

import graphics.AnimationSpecValue;

import kotlin.ULong;

import strings.UrlUtils;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
        // Fields are compared in declaration order, and evaluation stops at the first mismatch.
        return AnimationSpecValue.areEqual(this.backgroundColor, contextMenuColors.backgroundColor) && AnimationSpecValue.areEqual(this.textColor, contextMenuColors.textColor) && AnimationSpecValue.areEqual(this.iconColor, contextMenuColors.iconColor) && AnimationSpecValue.areEqual(this.disabledTextColor, contextMenuColors.disabledTextColor) && AnimationSpecValue.areEqual(this.disabledIconColor, contextMenuColors.disabledIconColor);
    }

    @Override
    public final int hashCode() {
        int i = AnimationSpecValue.defaultValue;
        ULong.Companion companion = ULong.Companion;
        // The background hash times 31 seeds the chain. Text, icon and disabled text colors are
        // folded in turn with 31, and the disabled icon hash is added last rather than folded.
        return Long.hashCode(this.disabledIconColor) + ErrorMapper.combineHash(ErrorMapper.combineHash(ErrorMapper.combineHash(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each call receives one field and the label of the next field, so the text runs label,
        // value, next label. The final value is appended separately and closed with a parenthesis.
        UrlUtils.appendColor(this.backgroundColor, ", textColor=", builder);
        UrlUtils.appendColor(this.textColor, ", iconColor=", builder);
        UrlUtils.appendColor(this.iconColor, ", disabledTextColor=", builder);
        UrlUtils.appendColor(this.disabledTextColor, ", disabledIconColor=", builder);
        builder.append((Object) AnimationSpecValue.asString(this.disabledIconColor));
        builder.append(')');
        return builder.toString();
    }
}
