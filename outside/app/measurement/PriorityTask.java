package app.measurement;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Orders a priority queue: prioritized tasks first, then lower sequence first, which is
 * first-in-first-out.
 */
public final class PriorityTask extends FutureTask implements Comparable {
    public final long sequence;
    public final String exceptionMessage;
    public final boolean prioritized;
    public final TaskRunner2 runner;

    public PriorityTask(TaskRunner2 runner, Runnable runnable, boolean prioritized, String exceptionMessage) {
        super(runnable, null);
        // The counter is shared by all tasks, so distinct tasks get distinct sequences until it
        // wraps.
        this.sequence = TaskRunner2.sequenceCounter.getAndIncrement();
        this.runner = runner;
        this.exceptionMessage = exceptionMessage;
        this.prioritized = prioritized;
        // After Long.MAX_VALUE, getAndIncrement wraps to Long.MIN_VALUE, so newer tasks would sort
        // ahead of older ones. This is only logged.
        if (this.sequence == Long.MAX_VALUE) {
            runner.getLogger().error.log("Tasks index overflow");
        }
    }

    // Prioritized tasks first, then by creation order.
    public final int compareTo(Object obj) {
        PriorityTask other = (PriorityTask) obj;
        boolean otherPrioritized = other.prioritized;
        boolean thisPrioritized = this.prioritized;
        if (thisPrioritized != otherPrioritized) {
            return thisPrioritized ? -1 : 1;
        }
        long thisSequence = this.sequence;
        long otherSequence = other.sequence;
        if (thisSequence < otherSequence) {
            return -1;
        }
        if (thisSequence > otherSequence) {
            return 1;
        }
        // Comparing a task with itself also reaches this and logs.
        this.runner.getLogger().internalError.logValue(Long.valueOf(thisSequence), "Two tasks share the same index. index");
        return 0;
    }

    /**
     * Every failure is logged with this task's message, then stored so get() rethrows it.
     */
    public final void setException(Throwable throwable) {
        this.runner.getLogger().error.logValue(throwable, this.exceptionMessage);
        super.setException(throwable);
    }

    public PriorityTask(TaskRunner2 runner, Callable callable, boolean prioritized) {
        super(callable);
        this.sequence = TaskRunner2.sequenceCounter.getAndIncrement();
        this.runner = runner;
        this.exceptionMessage = "Task exception on worker thread";
        this.prioritized = prioritized;
        if (this.sequence == Long.MAX_VALUE) {
            runner.getLogger().error.log("Tasks index overflow");
        }
    }
}
