/*
 * One-argument callback whose kind picks an action on a target object. target is not final, so the
 * no-argument constructor makes a kind 3 instance whose target can be set later. Kinds 0, 1, 6 and
 * any kind above 6 take a Throwable they never inspect and call into the target; kinds 2 to 5 use
 * the argument.
 */
package app.engine;

import b2.c0_2;

import ep.p;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import m2.y_2;

import mj.w0_2;

import app.async.p1_2;
import app.async.r0_2;

import q2.l1_2;
import q2.x_2;

public final class CallbackAction implements Function1 {
    public final int kind;
    public Object target;

    public CallbackAction() {
        kind = 3;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    // The cast throws ClassCastException for a non-Throwable argument even though
                    // the value goes unused; null passes.
                    Throwable e = (Throwable) o;
                    ((w0_2) this.target).a();
                    return Unit.a;
                }
            case 1:
                {
                    Throwable e = (Throwable) o;
                    ((p) this.target).c();
                    return Unit.a;
                }
            case 2:
                {
                    // The element is fetched and discarded and null is returned; an out-of-range
                    // index throws IndexOutOfBoundsException.
                    int index = ((Number) o).intValue();
                    ((List) this.target).get(index);
                    return null;
                }
            case 3:
                {
                    boolean booleanValue = (Boolean) o;
                    // A null target, as the no-argument constructor leaves it, makes this a no-op.
                    y_2 holder = (y_2) this.target;
                    if (holder != null) {
                        holder.c = booleanValue;
                    }
                    return Unit.a;
                }
            case 4:
                {
                    x_2 coordinates = (x_2) o;
                    p1_2 layoutData = ((r0_2) this.target).d();
                    if (layoutData != null) {
                        layoutData.c = coordinates;
                    }
                    return Unit.a;
                }
            case 5:
                {
                    float[] matrix = ((c0_2) o).a;
                    x_2 coordinates = (x_2) this.target;
                    // The matrix from c0_2.a is passed on only while coordinates.G() is true;
                    // otherwise nothing happens.
                    if (coordinates.G()) {
                        l1_2.g(coordinates).l(coordinates, matrix);
                    }
                    return Unit.a;
                }
            case 6:
                {
                    Throwable e = (Throwable) o;
                    // Calls resumeWith with Unit whatever the Throwable, null included.
                    mj.k_2 continuation = (mj.k_2) this.target;
                    int resultMarker = Result.s;
                    Unit unit = Unit.a;
                    continuation.resumeWith(unit);
                    return unit;
                }
            default:
                {
                    Throwable e = (Throwable) o;
                    ((hb.b_2) this.target).a();
                    return Unit.a;
                }
        }
    }

    public CallbackAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
