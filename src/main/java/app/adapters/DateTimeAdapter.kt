package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

// The schema's date scalar: an ISO-8601 instant, read in the device's time zone (as PromoAdapter does).
object DateTimeAdapter : Adapter<LocalDateTime> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalDateTime =
        LocalDateTime.ofInstant(Instant.parse(reader.nextString()), ZoneId.systemDefault())

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalDateTime) {
        writer.value(value.atZone(ZoneId.systemDefault()).toInstant().toString())
    }
}
