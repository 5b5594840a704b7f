package app.measurement;

import android.os.Handler;

public abstract class DelayedHandlerTask {
    /**
     * Shared by every instance. It is volatile so the double-checked creation in getHandler()
     * publishes a fully built handler.
     */
    public static volatile com.google.android.gms.internal.measurement.S_2 handler;
    public final tasks.TaskRunnable runnable;
    public final MeasurementContext measurementContext;
    public volatile long scheduledAt;

    public DelayedHandlerTask(MeasurementContext measurementContext) {
        checks.Checks.checkNotNull(measurementContext);
        this.measurementContext = measurementContext;
        this.runnable = new tasks.TaskRunnable(this, measurementContext, 1, false);
    }

    // Lazily creates the shared main-looper handler.
    public final Handler getHandler() {
        com.google.android.gms.internal.measurement.S_2 current;
        if (handler != null) {
            return handler;
        }
        // The second check under the class lock stops racing threads from each creating their own
        // handler.
        synchronized (DelayedHandlerTask.class) {
            if (handler == null) {
                handler = new com.google.android.gms.internal.measurement.S_2(this.measurementContext.getContext().getMainLooper(), 0);
            }
            current = handler;
        }
        return current;
    }

    public abstract void execute();

    public final void cancel() {
        this.scheduledAt = 0;
        getHandler().removeCallbacks(this.runnable);
    }

    public final void schedule(long delayMillis) {
        // Cancelling first keeps at most one pending post of this runnable and resets scheduledAt.
        cancel();
        // A negative delay only cancels and schedules nothing.
        if (delayMillis >= 0) {
            this.measurementContext.getClock().getClass();
            this.scheduledAt = System.currentTimeMillis();
            // postDelayed returns false if the handler rejects the post; that case is only logged.
            if (!getHandler().postDelayed(this.runnable, delayMillis)) {
                this.measurementContext.getLogger().error.logValue(delayMillis, "Failed to schedule delayed post. time");
            }
        }
    }
}
