/*
 * Keeps a snapshot list of the interactions that are currently active, fed by a flow of
 * interaction events. A start event is added to the list. The matching end or cancel event removes
 * the start event it carries as its origin, so the list holds starts that have not yet ended. Kind
 * 0 handles hover, focus and StateValue events, while every other kind also handles drags. Events
 * of any other type leave the list as it is.
 */
package app.ui;

import flow.collect.FlowCollector;
import interaction.DragCancel;
import interaction.DragStart;
import interaction.DragStop;
import interaction.Focus;
import interaction.HoverEnter;
import interaction.HoverExit;
import interaction.Interaction;
import interaction.PressCancel;
import interaction.Release;
import interaction.StateValue;
import interaction.Unfocus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import snapshots.StateList;

public final class StateListCollector implements FlowCollector {
    /**
     * Only 0 is handled on its own; any other value selects the branch that also tracks drags.
     */
    public final int kind;
    public final StateList list;

    public StateListCollector(StateList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    /**
     * Returns Unit right after updating the list, without suspending.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                {
                    Interaction it = (Interaction) value;
                    boolean isHoverEnter = it instanceof HoverEnter;
                    StateList list = this.list;
                    if (isHoverEnter) {
                        list.add(it);
                    } else if (it instanceof HoverExit) {
                        // Example: HoverEnter h is added, giving [h]; the HoverExit whose origin
                        // is h then removes h, leaving the list empty.
                        list.remove(((HoverExit) it).origin);
                    } else if (it instanceof Focus) {
                        list.add(it);
                    } else if (it instanceof Unfocus) {
                        list.remove(((Unfocus) it).origin);
                    } else if (it instanceof StateValue) {
                        // StateValue is the start event here; Release and PressCancel both end it
                        // by removing their origin.
                        list.add(it);
                    } else if (it instanceof Release) {
                        list.remove(((Release) it).origin);
                    } else if (it instanceof PressCancel) {
                        list.remove(((PressCancel) it).origin);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Interaction it = (Interaction) value;
                    boolean isHoverEnter = it instanceof HoverEnter;
                    StateList list = this.list;
                    if (isHoverEnter) {
                        list.add(it);
                    } else if (it instanceof HoverExit) {
                        list.remove(((HoverExit) it).origin);
                    } else if (it instanceof Focus) {
                        list.add(it);
                    } else if (it instanceof Unfocus) {
                        list.remove(((Unfocus) it).origin);
                    } else if (it instanceof StateValue) {
                        list.add(it);
                    } else if (it instanceof Release) {
                        list.remove(((Release) it).origin);
                    } else if (it instanceof PressCancel) {
                        list.remove(((PressCancel) it).origin);
                    } else if (it instanceof DragStart) {
                        list.add(it);
                    } else if (it instanceof DragStop) {
                        list.remove(((DragStop) it).origin);
                    } else if (it instanceof DragCancel) {
                        list.remove(((DragCancel) it).origin);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
