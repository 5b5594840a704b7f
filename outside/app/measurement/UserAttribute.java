package app.measurement;

/**
 * consumed is the only mutable field, and it always starts false.
 */
public final class UserAttribute {
    public final String key;
    public final String value;
    public final long timestamp;
    public boolean consumed;
    public final boolean flagged;
    public final long secondaryTimestamp;

    /**
     * Parameter order differs from the full constructor: timestamp comes before value. flagged
     * defaults to false and secondaryTimestamp to 0.
     */
    public UserAttribute(String key, long timestamp, String value) {
        this(key, value, timestamp, false, 0L);
    }

    public UserAttribute(String key, String value, long timestamp, boolean flagged, long secondaryTimestamp) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
        this.consumed = false;
        this.flagged = flagged;
        this.secondaryTimestamp = secondaryTimestamp;
    }
}
