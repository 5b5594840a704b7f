package app.remote;

/**
 * Exception carrying an {@link ErrorInfo} and an additional detail string.
 */
public final class DescriptorException extends Exception {

    public final ErrorInfo descriptor;
    public final String propertyName;

    public DescriptorException(String message,
            ErrorInfo descriptor,
            String propertyName) {
        super(message);
        this.descriptor = descriptor;
        this.propertyName = propertyName;
    }
}
