package app.fielddesc;

import java.io.IOException;

/**
 * Both writes return a ValueWriter, which allows chained calls.
 */
public interface ValueWriter {

    public ValueWriter writeString(String value) throws IOException;

    public ValueWriter writeBoolean(boolean value) throws IOException;
}
