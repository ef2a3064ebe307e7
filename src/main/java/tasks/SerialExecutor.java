/*
 * Runs work on a wrapped ExecutorService in two ways. The execute method hands a runnable straight
 * to the service. The enqueue method appends it to a chain by continuing from the current tail
 * task with continueWithTask. The tail field starts as an already completed task and is only
 * replaced under lock.
 */
package tasks;

import adapters.RunnableContinuation;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import render.SectionRendererKt;

import taskcore.ParagraphStyle;

public final class SerialExecutor implements Executor {
    public final Object lock;
    public final ExecutorService executor;
    public ParagraphStyle tail;

    public SerialExecutor(ExecutorService executorService) {
        this.lock = new Object();
        this.tail = SectionRendererKt.completedTask(null);
        this.executor = executorService;
    }

    // Chains the runnable after the previously queued task.
    public final ParagraphStyle enqueue(Runnable command) {
        ParagraphStyle task;
        synchronized (this.lock) {
            // Reading and replacing tail inside one synchronized block stops two callers from both
            // continuing from the same tail.
            tail = tail.continueWithTask(this.executor, new RunnableContinuation(command, 10));
            task = tail;
        }
        return task;
    }

    @Override
    public final void execute(Runnable command) {
        // Goes straight to the service, so this runnable is not ordered against the enqueued
        // chain.
        this.executor.execute(command);
    }
}
