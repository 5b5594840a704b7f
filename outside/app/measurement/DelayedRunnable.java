package app.measurement;

import com.google.android.gms.internal.measurement.K1_2;

/**
 * Carries the wall time when the pause was posted (startTime) and the pause timestamp (endTime).
 */
public final class DelayedRunnable implements Runnable {
    public final K1_2 owner;
    public final long startTime;
    public final long endTime;

    public DelayedRunnable(K1_2 owner, long startTime, long endTime) {
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        TaskScheduler scheduler = ((MeasurementController) this.owner.r).getScheduler();
        TaskRunner task = new TaskRunner(1);
        task.payload = this;  // Sets this as the task payload
        scheduler.submit(task);
    }
}
