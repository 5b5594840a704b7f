package app.adapters

import app.api.graphql.Predict
import app.api.graphql.PredictData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PredictAdapter: Adapter<PredictData> {
    val FIELD_NAMES: List<String> = listOf("predict")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PredictData {
        var predict: Predict? = null
        // Reading stops at the first selectName result other than 0.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> predict = PredictionResultAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // predict is required; if it is absent the !! throws, even though its inner fields are
        // nullable.
        return PredictData(predict!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PredictData) {
        writer.name("predict")
        PredictionResultAdapter.obj().toJson(writer, customScalarAdapters, value.predict)
    }
}
