/*
 * Runs one disposal step, chosen by kind, on a target given at construction when a() is called.
 * Each kind casts the target to a different type, so a kind paired with the wrong target fails
 * with ClassCastException. Most steps call into the target or objects it holds, skipping held
 * objects that are null.
 */
package app.activity;

import android.view.ActionMode;

import androidx.lifecycle.x0_2;

import app.activity.a_2;

import app.ui.r6_2;
import app.ui.zd_2;

import app.ui.lambdas2.l0_2;

import app.lazy2.e0_2;
import app.lazy2.j0_2;
import app.lazy2.w_2;

import s1.r;

import s3.z_2;

import t2.r1_2;

import z0.p0_2;

public final class DisposableAction implements l0_2 {
    public final int kind;
    public final Object target;

    public DisposableAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                {
                    // Unlike the null checks in other kinds, a missing launcher here is an error,
                    // not a skip.
                    e.g_2 launcher = ((a_2) this.target).a;
                    if (launcher == null) {
                        throw new IllegalStateException("Launcher has not been initialized");
                    }
                    launcher.b();
                    return;
                }
            case 1:
                ((BackCallback) this.target).remove();
                return;
            case 2:
                ((PredictiveBackCallback) this.target).remove();
                return;
            case 3:
                {
                    // The dialog is dismissed before its y field's d() runs; kind 10 follows the
                    // same order.
                    r6_2 dialog = (r6_2) this.target;
                    dialog.dismiss();
                    dialog.y.d();
                    return;
                }
            case 4:
                {
                    mj.k_2 continuation = ((zd_2) this.target).c;
                    if (continuation != null) {
                        continuation.e(null);
                    }
                    return;
                }
            // Only drops the reference held in d; nothing is called on it.
            case 5:
                ((w_2) this.target).d = null;
                return;
            case 6:
                {
                    j0_2 request = (j0_2) this.target;
                    // The pending object's c flag is set false before the request lets go of it,
                    // so anything still holding it sees the change.
                    cd.i pending = request.c;
                    if (pending != null) {
                        pending.c = false;
                    }
                    request.c = null;
                    return;
                }
            case 7:
                ((e0_2) this.target).f = true;
                return;
            // Nothing happens beyond the cast and getClass, which throw on a wrong-typed or null
            // target.
            case 8:
                {
                    ((k9.a_2) this.target).getClass();
                    return;
                }
            case 9:
                ((p0_2) this.target).n();
                return;
            case 10:
                {
                    s3.w_2 dialog = (s3.w_2) this.target;
                    dialog.dismiss();
                    dialog.x.d();
                    return;
                }
            case 11:
                {
                    // The x0_2.i call with null runs after popup.d() and before the view is
                    // removed through popup.E.
                    z_2 popup = (z_2) this.target;
                    popup.d();
                    popup.getClass();
                    x0_2.i(popup, null);
                    popup.E.removeViewImmediate(popup);
                    return;
                }
            case 12:
                {
                    t0.f_2 toolbar = (t0.f_2) this.target;
                    r tracker = toolbar.e;
                    // Each part is released only if present: the tracker's h handle, then the
                    // tracker, then any ActionMode, whose reference is then cleared.
                    ae.c_2 handle = tracker.h;
                    if (handle != null) {
                        handle.d();
                    }
                    tracker.a();
                    ActionMode actionMode = toolbar.h;
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    toolbar.h = null;
                    return;
                }
            case 13:
                {
                    ((r1_2) this.target).s.invoke();
                    return;
                }
            default:
                {
                    // The value is read from the holder's c state at disposal time and closed only
                    // when non-null.
                    v0.b_2 value = (v0.b_2) ((v0.c_2) this.target).c.getValue();
                    if (value != null) {
                        value.close();
                    }
                    return;
                }
        }
    }
}
