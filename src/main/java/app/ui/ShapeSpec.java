/*
 * Describes an indication by whether it is bounded, a radius and a color, and builds the node that
 * draws it for a given interaction source. Equality compares all three values, the radius and
 * color through their own equality helpers, and the hash is built from the same three.
 */
package app.ui;

import graphics.AnimationSpecValue;
import indication.NodeFactory;
import interaction.InteractionSource;
import kotlin.ULong;
import node.Node;
import app.lazy2.ErrorMapper;
import unit.Dp;

public final class ShapeSpec implements NodeFactory {
    public final boolean bounded;
    public final float radius;
    public final long color;

    public ShapeSpec(boolean bounded, float radius, long color) {
        this.bounded = bounded;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public final Node create(InteractionSource source) {
        // The color source is created with mode 1 and keeps a reference back to this spec rather
        // than a copy of its color.
        ColorSource colorSource = new ColorSource(this, 1);
        return new IndicationNode(source, this.bounded, this.radius, colorSource);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShapeSpec) {
            ShapeSpec shapeSpec = (ShapeSpec) obj;
            boolean otherBounded = shapeSpec.bounded;
            if (this.bounded == otherBounded && Dp.equal(this.radius, shapeSpec.radius)) {
                return AnimationSpecValue.equal(this.color, shapeSpec.color);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the start value is 38161 or
        // 38347 before the radius is folded in. The color's Long.hashCode is added last.
        int hash = ErrorMapper.combine(Boolean.hashCode(this.bounded) * 31, this.radius, 961);
        int unused = AnimationSpecValue.DEFAULT;
        ULong.Companion companion = ULong.Companion;
        return Long.hashCode(this.color) + hash;
    }
}
