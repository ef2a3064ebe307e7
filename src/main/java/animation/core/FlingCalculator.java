/*
 * Builds, once at class load, a 101-entry table that maps one cubic curve onto another, and
 * answers fling queries by reading one segment of it. For each target i/100 the static block
 * bisects for the parameter t at which the first curve reaches the target within 1e-5, then stores
 * the second curve's value at that t. calculateFling clamps its input, picks the segment
 * containing it and returns the segment slope with an interpolated value.
 */
package animation.core;

import app.lazy2.ErrorMapper;

import kotlin.ranges.RangesKt;

public abstract class FlingCalculator {
    public static final float[] SPLINE_TABLE = new float[101];

    static {
        // filled alongside the spline table but never kept
        float[] inverseTable = new float[101];

        // The lower bounds sit outside the loop because targets rise with i and both curves rise
        // with t, so each bisection can start from the previous lower bound instead of 0.
        float low1 = 0.0f;
        float low2 = 0.0f;

        for (int i = 0; i < 100; i++) {
            float target = (float) i / 100;
            float high1 = 1.0f;
            float mid1;
            float inv1;
            float coef1;
            float cube1;
            float value1;

            // bisect for the parameter where the first curve reaches target
            while (true) {
                mid1 = ((high1 - low1) / 2.0f) + low1;
                inv1 = 1.0f - mid1;
                coef1 = mid1 * 3.0f * inv1;
                cube1 = mid1 * mid1 * mid1;
                // First curve: 3t(1-t)(0.175(1-t) + 0.35t) + t^3, which is 0 at t = 0 and 1 at t =
                // 1.
                value1 = ((mid1 * 0.35000002f) + (inv1 * 0.175f)) * coef1 + cube1;
                if (Math.abs(value1 - target) < 1.0E-5d) {
                    break;
                }
                if (value1 > target) {
                    high1 = mid1;
                } else {
                    low1 = mid1;
                }
            }

            // second curve evaluated at that parameter
            SPLINE_TABLE[i] = ((inv1 * 0.5f) + mid1) * coef1 + cube1;

            float high2 = 1.0f;
            float mid2;
            float inv2;
            float coef2;
            float cube2;

            // bisect for the parameter where the second curve reaches target
            while (true) {
                mid2 = ((high2 - low2) / 2.0f) + low2;
                inv2 = 1.0f - mid2;
                coef2 = mid2 * 3.0f * inv2;
                cube2 = mid2 * mid2 * mid2;
                float blend2 = (inv2 * 0.5f) + mid2;
                float value2 = (blend2 * coef2) + cube2;
                if (Math.abs(value2 - target) < 1.0E-5d) {
                    break;
                }
                if (value2 > target) {
                    high2 = mid2;
                } else {
                    low2 = mid2;
                }
            }

            // first curve evaluated at that parameter
            inverseTable[i] = ((mid2 * 0.35000002f) + (inv2 * 0.175f)) * coef2 + cube2;
        }

        // The loop stops at index 99, so the last entry is set to both curves' value at t = 1.
        inverseTable[100] = 1.0f;
        SPLINE_TABLE[100] = 1.0f;
    }

    public static FlingResult calculateFling(float f) {

        float velocity = 0.0f;
        float distance = 1.0f;
        // Input is clamped to [0, 1] and the index is floor(100 * progress); for example, 0.257
        // gives index 25 and a segment start of 0.25.
        float progress = RangesKt.coerceIn(f, 0.0f, 1.0f);
        float steps = 100;
        int index = (int) (steps * progress);

        // Progress 1.0 gives index 100, which skips this block and returns the defaults of
        // distance 1 and velocity 0.
        if (index < 100) {
            float start = index / steps;
            int next = index + 1;
            float[] table = SPLINE_TABLE;
            float startValue = table[index];
            // The velocity is the segment slope, (table[26] - table[25]) / 0.01 for index 25; the
            // distance comes from ErrorMapper.interpolate, given the progress, segment start,
            // slope and start value.
            velocity = (table[next] - startValue) / ((next / steps) - start);
            distance = ErrorMapper.interpolate(progress, start, velocity, startValue);
        }
        return new FlingResult(distance, velocity);
    }
}
