package app.fielddesc;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;
    public final Map properties;

    public FieldDescriptor(
            String name,
            Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Empty properties, so it equals any descriptor with the same name and no properties.
     */
    public static FieldDescriptor withName(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FieldDescriptor)) {
            return false;
        } else {
            FieldDescriptor other = (FieldDescriptor) o;
            // A null name or properties throws NullPointerException here, since the constructor
            // accepts nulls.
            return this.name.equals(other.name) && this.properties.equals(other.properties);
        }
    }

    @Override
    public final int hashCode() {
        return properties.hashCode() + name.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Only property values are printed, so descriptors differing only in keys print alike.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
