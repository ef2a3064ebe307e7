/*
 * Holds an observable active flag in snapshot state and hands itself out as a child's parent data,
 * so a parent measure policy can find it with a type check and read the flag.
 */
package animation.core;

import app.ui.lambdas2.ComposerUtils;
import app.ui.lambdas2.SnapshotMutableState;

import layout.ParentDataElement;

public final class ActiveFlag implements ParentDataElement {
    public final SnapshotMutableState state;

    public ActiveFlag(boolean active) {
        this.state = ComposerUtils.mutableStateOf(active);
    }

    @Override
    public final Object parentData() {
        return this;
    }
}
