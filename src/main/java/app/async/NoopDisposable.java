/*
 * A disposable result whose dispose does nothing, for when nothing must be released.
 */
package app.async;

import app.ui.lambdas2.DisposableResult;

public final class NoopDisposable implements DisposableResult {
    @Override
    public final void dispose() {
    }
}
