package app.fielddesc;

/**
 * Adds no members; same contract as IoBiConsumer under a separate type.
 */
public interface ValueConsumer extends IoBiConsumer {
}
