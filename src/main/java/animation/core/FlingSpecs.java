/*
 * Shared default springs, plus factories for enter and exit transitions that wrap one
 * ClaimProgressSerializer built from a float and an animation spec. Every default spring here is
 * built with the same first two arguments, 0 and 400.
 */
package animation.core;

import motion.AnimationSpec;
import motion.AnimationSpecs;
import motion.CompositionKey;
import motion.SpringSpec;

import units.IntPair;
import units.IntSize;

public abstract class FlingSpecs {

    public static final CompositionKey DefaultSpring = new CompositionKey(Address2.toVector, Address2.fromVector);
    public static final SpringSpec DefaultFloatSpring = AnimationSpecs.spring(
            0.0f, 400.0f, null, 5);

    /**
     * (4294967295L & 1L) evaluates to 1, so this packs the value 1 into both halves of the pair;
     * the size spring at 478 uses the same packing.
     */
    public static final SpringSpec DefaultOffsetSpring = AnimationSpecs.spring(0.0f, 400.0f, new IntPair((4294967295L & 1L) | (1L << 32)), 1);
    public static final SpringSpec DefaultSizeSpring = AnimationSpecs.spring(
            0.0f, 400.0f,
            new IntSize((4294967295L & 1L) | (1L << 32)), 1);

    public static final EnterTransition enter(float f, AnimationSpec spring) {
        return new EnterTransition(new TransitionData(new ClaimProgressSerializer(f, spring), null, null, null, null, 62));
    }

    /**
     * When bit 1 of mask is set, a fresh default spring replaces the argument; otherwise the
     * argument is used exactly as passed. Both factories start from 0.
     */
    public static EnterTransition enterWithDefaults(AnimationSpec animationSpec, int mask) {
        AnimationSpec spring;
        if ((mask & 1) != 0) {
            spring = AnimationSpecs.spring(
                    0.0f, 400.0f, null, 5);
        } else {
            spring = animationSpec;
        }
        return FlingSpecs.enter(0.0f, spring);
    }

    public static ExitTransition exitWithDefaults(AnimationSpec animationSpec, int mask) {
        AnimationSpec spring;
        if ((mask & 1) != 0) {
            spring = AnimationSpecs.spring(
                    0.0f, 400.0f, null, 5);
        } else {
            spring = animationSpec;
        }
        // Builds the same data shape as enter, wrapped as an ExitTransition instead.
        return new ExitTransition(new TransitionData(new ClaimProgressSerializer(0.0f, spring), null, null, null, null, 62));
    }
}
