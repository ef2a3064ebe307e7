/*
 * Layout node that reports either its child's measured size or an animated size moving toward it.
 * Lookahead passes use the measured size directly. In the main pass, with no deferred animation
 * the measured size is used and remembered; otherwise a deferred animation aimed at the measured
 * size supplies the size, and the resulting animation state is shared with the size transition
 * scope. Sizes are packed into one long, with width in the high 32 bits and height in the low 32.
 */
package animation.core;

import app.ui.lambdas2.MutableState;

import headers.HeaderMap;

import layout.LayoutScope;
import layout.MeasureResult;
import layout.Measurable;
import layout.Placeable;

import motion.AnimationState;
import motion.DeferredAnimation;

import nodes.BaseLayoutNode;

import units.IntSize;

public final class AnimatedSizeNode extends BaseLayoutNode {
    public long lastSize;
    public SizeTransitionScope animatedSizeModifier;
    public DeferredAnimation lookaheadScope;
    public MutableState sizeAnimation;

    @Override
    public final void onAttach() {
        // Resets the remembered size to a shared initial value each time the node is attached.
        this.lastSize = androidx.compose.animation.a_2.a;
    }

    @Override
    public final MeasureResult measure(LayoutScope measureP, Measurable measurMeasure, long lookaheadConstraints) {
        Placeable placeable = measurMeasure.measure(lookaheadConstraints);
        long size = 0;
        if (measureP.isLookingAhead()) {
            int width = placeable.width;
            // Masking the height keeps a negative int from filling the high half with sign bits;
            // width 100 and height 50 pack to (100 << 32) | 50.
            size = (((long) width) << 32) | (placeable.height & 0xffffffffL);
        } else {
            DeferredAnimation lookaheadScope = this.lookaheadScope;
            if (lookaheadScope == null) {
                int width2 = placeable.width;
                long longWidth = (((long) width2) << 32);
                long mask = placeable.height & 0xffffffffL;
                size = longWidth | mask;
                // lastSize is written only in main passes, never during lookahead.
                this.lastSize = size;
            } else {
                int width2 = placeable.width;
                long longWidth = ((long) width2) << 32;
                long mask = placeable.height & 0xffffffffL;
                long measuredSize = mask | longWidth;
                // Both lambdas capture the same measured size and differ only in their final
                // argument; the animation built from them is also stored on the scope so other
                // code can read it.
                SizeTargetLambda lambda2 = new SizeTargetLambda(this, measuredSize, 0);
                SizeTargetLambda lambda = new SizeTargetLambda(this, measuredSize, 1);
                AnimationState animation = lookaheadScope.animate(lambda2, lambda);
                this.animatedSizeModifier.sizeAnimation = animation;
                long animatedSize = ((IntSize) animation.getValue()).packed;
                this.lastSize = ((IntSize) animation.getValue()).packed;
                size = animatedSize;
            }
        }
        // Unpacks the chosen size: the arithmetic shift recovers the width and the low-32-bit mask
        // recovers the height.
        int iWidth = (int) (size >> 32);
        int iHeight = (int) (size & 0xffffffffL);
        PlacementLambda placement = new PlacementLambda(this, placeable, size);
        return measureP.layout(iWidth, iHeight, HeaderMap.EMPTY, placement);
    }

    public AnimatedSizeNode(int i) {
        super(i);
    }
}
