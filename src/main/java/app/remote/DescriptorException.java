package app.remote;

/**
 * Exception carrying an {@link ErrorDescriptor} and an additional detail string.
 */
public final class DescriptorException extends Exception {

    public final ErrorDescriptor descriptor;
    /**
     * Extra detail stored beside the descriptor; not part of getMessage().
     */
    public final String propertyName;

    public DescriptorException(String message,
            ErrorDescriptor descriptor,
            String propertyName) {
        super(message);
        this.descriptor = descriptor;
        this.propertyName = propertyName;
    }
}
