package app.adapters

import app.api.graphql.PredictStatus
import app.api.graphql.type.PredictStatusEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PredictStatusAdapter : Adapter<PredictStatus> {
    /**
     * Index 0 is progress and index 1 is status, matching the when branches below.
     */
    val RESPONSE_FIELDS = listOf("progress", "status")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PredictStatus {
        var progress: Int? = null
        var status: PredictStatusEnum? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> progress = IntAdapter.fromJson(reader, customScalarAdapters)
                // Unrecognised raw values fall back to UNKNOWN__
                1 -> status = reader.nextString()!!.let { rawValue ->
                    PredictStatusEnum.values().find { it.rawValue == rawValue } ?: PredictStatusEnum.UNKNOWN__
                }
                else -> break@loop
            }
        }
        // Both fields are required, so an absent key makes its !! throw. A JSON null status also
        // throws, through the !! on nextString.
        return PredictStatus(
            progress = progress!!,
            status = status!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PredictStatus
    ) {
        writer.name("progress")
        IntAdapter.toJson(writer, customScalarAdapters, value.progress)
        writer.name("status")
        // An unrecognised status was replaced by UNKNOWN__ on read. Writing it back emits
        // UNKNOWN__'s raw value, not the string originally received.
        writer.value(value.status.rawValue)
    }
}
