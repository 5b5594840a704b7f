package app.fielddesc;

import java.io.IOException;

/**
 * A two-argument consumer that may only throw {@link IOException}.
 */
public interface IoBiConsumer {

    /**
     * Implementations may throw no checked exception other than IOException.
     */
    public void accept(Object first, Object second) throws IOException;
}
