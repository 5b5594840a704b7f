package json

import jsonvalue.JsonValue
import jsonwriter.JsonNumber
import jsonwriter.JsonWriter

/**
 * Each override returns this wrapper rather than the delegate, so chained calls keep reaching
 * recordValue here.
 */
internal class ValueCapturingJsonWriter(
    private val delegate: JsonWriter,
) : JsonWriter by delegate {

    /**
     * Keyed by JSON path, so a second value recorded at the same path replaces the first.
     */
    val recordedValues = mutableMapOf<String, JsonValue>()

    override fun beginArray(): JsonWriter = apply { delegate.beginArray() }

    override fun endArray(): JsonWriter = apply { delegate.endArray() }

    override fun beginObject(): JsonWriter = apply { delegate.beginObject() }

    override fun endObject(): JsonWriter = apply { delegate.endObject() }

    override fun name(name: String): JsonWriter = apply { delegate.name(name) }

    override fun value(value: String): JsonWriter = apply { delegate.value(value) }

    override fun value(value: Boolean): JsonWriter = apply { delegate.value(value) }

    override fun value(value: Double): JsonWriter = apply { delegate.value(value) }

    override fun value(value: Int): JsonWriter = apply { delegate.value(value) }

    override fun value(value: Long): JsonWriter = apply { delegate.value(value) }

    override fun value(value: JsonNumber): JsonWriter = apply { delegate.value(value) }

    override fun nullValue(): JsonWriter = apply { delegate.nullValue() }

    // Keeps the value under the current path and writes null in its place.
    override fun recordValue(value: JsonValue): JsonWriter {
        // Read the path before writing null, because writing the value moves the delegate's path
        // on to the next position.
        recordedValues[delegate.path] = value
        delegate.nullValue()
        return this
    }
}
