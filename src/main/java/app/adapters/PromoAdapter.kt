package app.adapters

import app.api.graphql.PromoCode
import app.api.graphql.type.VideoStatus
import java.time.LocalDateTime
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PromoAdapter: Adapter<PromoCode> {
    /**
     * Each name's position in this list is the selectName index handled below; reorder both
     * together.
     */
    val FIELD_NAMES = listOf("expiryDate", "id", "amount", "type", "code", "createdAt", "maxUsage", "updatedAt", "usedCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromoCode {
        var expiryDate: LocalDateTime? = null
        var id: String? = null
        var amount: Int? = null
        var type: VideoStatus? = null
        var code: String? = null
        var createdAt: LocalDateTime? = null
        var maxUsage: Int? = null
        var updatedAt: LocalDateTime? = null
        var usedCount: Int? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Parsed as an instant, then shifted to the device's default zone: 12:00Z becomes
                // 14:00 on a device at UTC+2.
                0 -> expiryDate = java.time.LocalDateTime.ofInstant(java.time.Instant.parse(reader.nextString()), java.time.ZoneId.systemDefault())
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> {
                    // A JSON null type fails here; unrecognized raw values map to UNKNOWN__
                    // instead of failing.
                    val tmp = reader.nextString()!!
                    type = VideoStatus.values().firstOrNull { it.rawValue == tmp } ?: VideoStatus.UNKNOWN__
                }
                4 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> createdAt = java.time.LocalDateTime.ofInstant(java.time.Instant.parse(reader.nextString()), java.time.ZoneId.systemDefault())
                6 -> maxUsage = IntAdapter.fromJson(reader, customScalarAdapters)
                7 -> updatedAt = java.time.LocalDateTime.ofInstant(java.time.Instant.parse(reader.nextString()), java.time.ZoneId.systemDefault())
                8 -> usedCount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All nine fields are required; any absent one throws a NullPointerException and the whole
        // promo is rejected.
        return PromoCode(
            expiryDate = expiryDate!!,
            id = id!!,
            amount = amount!!,
            type = type!!,
            code = code!!,
            createdAt = createdAt!!,
            maxUsage = maxUsage!!,
            updatedAt = updatedAt!!,
            usedCount = usedCount!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromoCode) {
        // the date fields are written as the instants they are read from
        writer.name("expiryDate")
        DateTimeAdapter.toJson(writer, customScalarAdapters, value.expiryDate)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("amount")
        IntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("type")
        // The original unrecognized string is not kept after reading, so an UNKNOWN__ type cannot
        // reproduce it.
        writer.value(value.type.rawValue)
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("createdAt")
        DateTimeAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("maxUsage")
        IntAdapter.toJson(writer, customScalarAdapters, value.maxUsage)
        writer.name("updatedAt")
        DateTimeAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        writer.name("usedCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.usedCount)
    }
}
