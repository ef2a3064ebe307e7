/*
 * Each invoke reads or writes the single state through getValue and setValue, so the whole
 * behaviour is picked by the caseIndex given at construction. Most cases write a fixed value and
 * return Unit. A few return the stored value or an object built from it, so the caller must know
 * which kind each index yields.
 */
package app.ui;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Small actions on a single state holder; caseIndex selects the action.
public final class StateToggler implements Function0 {
    public final int caseIndex;
    /**
     * Its stored type depends on the case: a Boolean for the flip and set cases, a Function1 for
     * 2, 6 and 7, a Function0 for 8 and a List for 12.
     */
    public final i1.g1_2 state;

    public StateToggler(i1.g1_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                i1.g1_2 record = state;
                // Cases 0 and 10 flip the Boolean; a null stored value fails on unboxing with
                // NullPointerException.
                record.setValue(!(Boolean) record.getValue());
                return Unit.INSTANCE;
            }
            case 1:
                return (q2.x_2) state.getValue();
            case 2: {
                // Case 2 creates a new f1.p, passes it to the stored Function1 and returns that
                // same object.
                f1.p coverageMap = new f1.p();
                ((Function1) state.getValue()).invoke(coverageMap);
                return coverageMap;
            }
            case 3:
                // Cases 3, 11, 15, 20, 21, 22 and 24 write FALSE; cases 4, 5, 9, 14, 16, 19, 23
                // and 25 to 28 write TRUE.
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                return new h0.i((Function1) state.getValue());
            case 7:
                return new i0.g_2((Function1) state.getValue());
            case 8:
                // Case 8 calls the stored Function0 and returns its result cast to j0.y_2.
                return (j0.y_2) ((Function0) state.getValue()).invoke();
            case 9:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10: {
                i1.g1_2 contentScale = state;
                contentScale.setValue(!(Boolean) contentScale.getValue());
                return Unit.INSTANCE;
            }
            case 11:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12: {
                i1.c3_2 startCaptureRecording = state;
                // Case 12 returns the stored List, or null when state itself is null.
                List pressState = startCaptureRecording != null ? (List) startCaptureRecording.getValue() : null;
                return pressState;
            }
            case 13: {
                Boolean value = (Boolean) state.getValue();
                // A null stored value throws NullPointerException here instead of being returned.
                value.booleanValue();
                return value;
            }
            case 14:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                // Cases 17 and 18 clear the value to null.
                state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                state.setValue(null);
                return Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Any index not listed, including negatives and values from 29 up, sets TRUE.
            default:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
