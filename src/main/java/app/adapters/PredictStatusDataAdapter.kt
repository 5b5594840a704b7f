package app.adapters

import app.api.graphql.PredictStatus
import app.api.graphql.StatusData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Top-level adapter for getPredictStatus. obj() opens and closes the nested object around
 * PredictStatusAdapter.
 */
object PredictStatusDataAdapter: Adapter<StatusData> {
    val RESPONSE_FIELDS = listOf("getPredictStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatusData {
        // This is null until the key is read. If the key is missing, the !! below throws
        // NullPointerException.
        var getPredictStatus: PredictStatus? = null

        loop@ while (true) {
            when(reader.selectName(RESPONSE_FIELDS)) {
                0 -> getPredictStatus = PredictStatusAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return StatusData(
            predictStatus = getPredictStatus!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StatusData
    ) {
        writer.name("getPredictStatus")
        PredictStatusAdapter.obj().toJson(writer, customScalarAdapters,  value.predictStatus)
    }
}
