/*
 * Immutable pair of floats returned by FlingCalculator, holding the interpolated distance
 * coefficient and the segment slope used as the velocity coefficient, with value-based equality
 * and hashing.
 */
package animation.core;

import app.lazy2.ErrorMapper;

public final class FlingResult {

    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingResult)) {
            return false;
        }
        FlingResult flingResult = (FlingResult) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode, so equal objects always hash alike.
        if (Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) != 0) {
            return false;
        }
        return Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient) == 0;
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(this.distanceCoefficient);
        // Hash is 31 * hash(distance) + hash(velocity), so swapping the two values usually changes
        // the result.
        return Float.hashCode(this.velocityCoefficient) + (hash * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
        sb.append(this.distanceCoefficient);
        sb.append(", velocityCoefficient=");
        // ErrorMapper.finish receives the builder, the velocity and the closing parenthesis, and
        // produces the final text.
        return ErrorMapper.finish(sb, this.velocityCoefficient, ')');
    }
}
