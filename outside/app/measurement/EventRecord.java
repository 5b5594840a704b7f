package app.measurement;

/**
 * Holds the event reference as given; nothing is copied.
 */
public final class EventRecord {
    public final long id;
    public final long timestamp;
    public final boolean flagged;
    public final com.google.android.gms.internal.measurement.f1_2 event;

    public EventRecord(long id, long timestamp, boolean flagged, com.google.android.gms.internal.measurement.f1_2 event) {
        this.id = id;
        this.timestamp = timestamp;
        this.flagged = flagged;
        this.event = event;
    }
}
