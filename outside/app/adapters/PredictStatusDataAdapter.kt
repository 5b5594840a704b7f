package app.adapters

import app.api.graphql.PredictStatus
import app.api.graphql.StatusData
import app.api.support.Adapter
import app.api.support.Adapters
import app.api.support.CustomScalarAdapters
import app.api.support.JsonReader
import app.api.support.JsonWriter

object PredictStatusDataAdapter: Adapter<StatusData> {
    val RESPONSE_FIELDS = listOf("getPredictStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatusData {
        var getPredictStatus: PredictStatus? = null

        loop@ while (true) {
            when(reader.selectName(RESPONSE_FIELDS)) {
                0 -> getPredictStatus = Adapters.NonNull(PredictStatusAdapter).fromJson(reader, customScalarAdapters)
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
        Adapters.NonNull(PredictStatusAdapter).toJson(writer, customScalarAdapters,  value.predictStatus)
    }
}
