/*
 * Combines two tasks into one returned task backed by a fresh TimeoutConfig source. A single
 * TaskOutcomeListener is registered on both inputs. It is built with the completion handle, an
 * AtomicBoolean that starts false and is shared between both registrations, and the source.
 */
package tasks;

import callbacks.TaskOutcomeListener;

import executors.ImmediateExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

import taskcore.FontWeightItem;
import taskcore.ParagraphStyle;
import taskcore.TaskHandle;
import taskcore.TimeoutConfig;

public abstract class TaskRaces {
    /**
     * One shared instance serves as the executor for every listener registration made here.
     */
    public static final ImmediateExecutor directExecutor = new ImmediateExecutor(0);

    // Both tasks report to one shared listener; the returned task belongs to the shared source.
    public static ParagraphStyle firstCompleted(FontWeightItem first, FontWeightItem second) {
        TimeoutConfig source = new TimeoutConfig();
        TaskHandle completion = new TaskHandle(source.task);
        AtomicBoolean done = new AtomicBoolean(false);
        TaskOutcomeListener listener = new TaskOutcomeListener(completion, done, source, 1);
        ImmediateExecutor executor = directExecutor;
        // The same listener object receives the completion of each input task, so it sees both
        // outcomes.
        first.addOnCompleteListener(executor, listener);
        second.addOnCompleteListener(executor, listener);
        return completion.task;
    }
}
