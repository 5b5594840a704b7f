package app.measurement;

import app.delegate.SessionDelegate;
import com.google.android.gms.internal.measurement.K1_2;

/**
 * Mode 0 handles a pause. Every other mode handles a resume.
 */
public final class ScreenStateTask implements Runnable {
    public final int mode;
    public final long timestamp;
    public final MeasurementController owner;

    public ScreenStateTask(MeasurementController owner, long timestamp, int mode) {
        this.mode = mode;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MeasurementController owner = this.owner;
                owner.checkScheduler();
                owner.ensureInitialized();

                /* Log the pause event */
                owner.getLogger().info.logWithValue(this.timestamp, "Activity paused, time");

                /* Delay session stop handling */
                K1_2 pending = owner.pauseTracker;
                MeasurementController controller = (MeasurementController) pending.r;
                ((AppContext) controller.context).clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                DelayedRunnable delayed = new DelayedRunnable(pending, currentTimeMillis, this.timestamp);
                // Stored in pending.q so a later resume can find and cancel it.
                pending.q = delayed;
                // Session stop handling waits 2000 ms. A resume inside that window removes the
                // callback first.
                controller.handler.postDelayed(delayed, 2000L);

                /* Flush any tracked session data if enabled */
                if (((AppContext) owner.context).config.isEnabled()) {
                    ((EngagementListener) owner.engagement.listener).flushSession();
                }
                break;
            default:
                MeasurementController owner2 = this.owner;
                owner2.checkScheduler();
                owner2.ensureInitialized();

                /* Log the resume event */
                owner2.getLogger().info.logWithValue(this.timestamp, "Activity resumed, time");

                AppContext app = (AppContext) owner2.context;
                // The flag picks which state forces a restart: needsReset, or otherwise the
                // session flag.
                final boolean useBackgroundFlag = app.config.getBoolean(null, ConfigFlags.RESUME_USES_BACKGROUND_FLAG);
                final AppConfig config = app.config;
                EngagementTracker tracker = owner2.engagement;

                /* Restart engagement tracking depending on config */
                if (useBackgroundFlag) {
                    if (config.isEnabled() || owner2.needsReset) {
                        ((MeasurementController) tracker.owner).checkScheduler();
                        ((EngagementListener) tracker.listener).flushSession();
                        // Both fields move to the resume time, so the next engagement is measured
                        // from here and not across the pause.
                        tracker.startTime = this.timestamp;
                        tracker.position = this.timestamp;
                    }
                } else if (config.isEnabled() || owner2.getSessionState().sessionFlag.get()) {
                    ((MeasurementController) tracker.owner).checkScheduler();
                    ((EngagementListener) tracker.listener).flushSession();
                    tracker.startTime = this.timestamp;
                    tracker.position = this.timestamp;
                }

                /* Cancel the pending pause task */
                K1_2 pending2 = owner2.pauseTracker;
                MeasurementController controller2 = (MeasurementController) pending2.r;
                controller2.checkScheduler();
                DelayedRunnable queued = (DelayedRunnable) pending2.q;

                // q is null when no pause was ever posted. It is not cleared after removal, so a
                // stale runnable may be removed again harmlessly.
                if (queued != null) {
                    controller2.handler.removeCallbacks(queued);
                }

                // Cleared only after the pending stop is cancelled.
                controller2.getSessionState().sessionFlag.set(false);
                controller2.checkScheduler();
                controller2.needsReset = false;

                /* Retry trigger registration if enabled */
                if (((AppContext) controller2.context).config.getBoolean(null, ConfigFlags.RETRY_TRIGGER_URIS_IN_FOREGROUND)
                        && controller2.getEventLogger().enabled) {
                    controller2.getLogger().info.log("Retrying trigger URI registration in foreground");
                    controller2.getEventLogger().retryTriggerRegistration();
                }

                SessionDelegate sessionDelegate = owner2.sessionDelegate;

                ((MeasurementController) sessionDelegate.owner).checkScheduler();

                BaseComponent resumed = (MeasurementController) sessionDelegate.owner;
                // The session is updated only while analytics is enabled.
                if (((AppContext) resumed.context).isAnalyticsEnabled()) {
                    ((AppContext) resumed.context).clock.getClass();
                    sessionDelegate.updateSession(System.currentTimeMillis(), false);
                }

                break;
        }
    }
}
