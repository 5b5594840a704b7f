package app.fielddesc;

import java.io.IOException;

/**
 * Every write returns a FieldWriter, which allows chained calls; I/O failures are checked.
 */
public interface FieldWriter {

    public FieldWriter writeBoolean(FieldDescriptor fd, boolean value) throws IOException;

    public FieldWriter writeObject(FieldDescriptor fd, Object value) throws IOException;

    public FieldWriter writeDouble(FieldDescriptor fd, double value) throws IOException;

    public FieldWriter writeLong(FieldDescriptor fd, long value) throws IOException;

    public FieldWriter writeInt(FieldDescriptor fd, int value) throws IOException;
}
