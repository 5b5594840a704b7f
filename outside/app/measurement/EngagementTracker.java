package app.measurement;

import android.os.Bundle;
import common.Assertions;
import common.Util;
import extractor.ExtractorInput;
import extractor.SeekMap;
import extractor.StreamMetadata;
import extractor.TableSeekMap;
import seeker.StreamSeeker;
import source.SourceHandle;

/**
 * Serves two roles through untyped fields. For engagement, owner is a MeasurementController and
 * listener an EngagementListener. For seeking, owner is a SeekTable and listener StreamMetadata.
 * Wrong setup for a role throws ClassCastException.
 */
public final class EngagementTracker implements StreamSeeker {

    public Object owner;

    public Object listener;

    public long startTime;

    public long position;

    public EngagementTracker(int offset, long playbackPositionUs) {
        Assertions.checkState((SourceHandle) this.listener == null);
        this.startTime = playbackPositionUs;
        // For example, offset 100 and position 5000 give position 5100.
        this.position = playbackPositionUs + offset;
    }

    public EngagementTracker(String text, byte[] bytes, long startTime, long position) {
        this.listener = text;
        this.owner = bytes;
        this.startTime = startTime;
        this.position = position;
    }

    @Override
    public SeekMap createSeekMap() {
        boolean hasStart = true;
        // -1 marks an unknown start, and createSeekMap then fails the state check.
        if (this.startTime == -1) {
            hasStart = false;
        }
        Assertions.checkState(hasStart);
        return new TableSeekMap(0, this.startTime, (StreamMetadata) this.listener);
    }

    public EngagementTracker() {
    }

    public boolean recordEngagement(long now, boolean force, boolean reset) {
        // Extract owner and state
        MeasurementController owner = (MeasurementController) this.owner;
        owner.checkScheduler(); // Ensure accessed on scheduler
        owner.ensureReady();

        AppContext app = (AppContext) owner.context;

        // If analytics is enabled, update the last-seen timestamp
        if (app.isAnalyticsEnabled()) {
            SessionState sessionState = owner.getSessionState();
            app.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            sessionState.lastSeen.set(currentTimeMillis);
        }

        // Calculate engagement duration
        long duration = now - startTime;

        // If not forcing and duration is too short, log and skip the event
        if (!force && duration < 1000L) {
            ServiceLogger logger = owner.getLogger();
            logger.info.logWithValue(duration, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }

        // Unless reset, measure since the last recorded position
        if (!reset) {
            // Reports time since the last recorded position and advances it. Position 4000 and now
            // 6500 give 2500 ms. With reset, duration stays now - startTime and position is left
            // as is.
            duration = now - position;
            position = now;
        }

        // Log engagement time
        ServiceLogger logger = owner.getLogger();
        logger.info.logWithValue(duration, "Recording user engagement, ms");

        // Create bundle and add engagement time
        Bundle bundle = new Bundle();
        bundle.putLong("_et", duration);

        boolean userConsent = app.config.isEnabled();
        // withConsent receives the negation of isEnabled.
        EventUtils.sendEvent(owner.getDataStore().withConsent(!userConsent), bundle, true);

        // Forward event only if it's not a reset engagement
        if (!reset) {
            owner.getEventLogger().logEvent("auto", "_e", bundle);
        }

        // Update engagement tracking state
        startTime = now;
        EngagementListener listener = (EngagementListener) this.listener;
        listener.flushSession();
        listener.scheduleTimeout((Long) ConfigFlags.ENGAGEMENT_INTERVAL.get(null));

        return true;
    }

    @Override
    public long read(ExtractorInput input) {
        long pending = this.position;
        // Reports a pending position only once, encoded as -(pending + 2), so 300 becomes -302.
        // Later calls return -1, which the encoding never produces.
        if (pending >= 0) {
            this.position = -1L;
            return -(pending + 2);
        }
        return -1L;
    }

    @Override
    public void startSeek(long target) {
        SeekTable table = (SeekTable) this.owner;
        long[] points = (long[]) table.points;
        long point = points[Util.binarySearchFloor(points, target, true)];
        // Position becomes a table point rather than target itself, so the next read reports that
        // point.
        this.position = point;
    }
}
