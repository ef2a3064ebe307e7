/*
 * Immutable holder that pairs two integers with a composable lambda and only stores them in final
 * fields.
 */
package app.actions2;

import androidx.compose.runtime.internal.ComposableLambda;

public final class TaggedHolder {
    public final int first;
    public final int second;
    public final ComposableLambda source;

    public TaggedHolder(int first, int second, ComposableLambda source) {
        this.first = first;
        this.second = second;
        this.source = source;
    }
}
