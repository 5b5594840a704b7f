package app.adapters

import app.api.graphql.Predict
import app.api.graphql.VideoRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Unlike its wrapping adapter, both fields here are optional: missing keys or JSON nulls yield
 * null.
 */
object PredictionResultAdapter: Adapter<Predict> {
    val FIELD_NAMES = listOf("video", "status")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Predict {
        var video: VideoRef? = null
        var status: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() lets a JSON null decode to null before the nested object reader is
                // reached.
                0 -> video = IdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Predict(video, status)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Predict) {
        writer.name("video")
        // A null video is written as an explicit JSON null, not omitted.
        IdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.video)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
