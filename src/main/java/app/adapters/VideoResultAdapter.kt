package app.adapters

import app.api.graphql.Img2Video
import app.api.graphql.VideoId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VideoResultAdapter: Adapter<Img2Video> {
    /**
     * status comes first here, the reverse of PredictionResultAdapter; indices below and write
     * order follow this list.
     */
    val FIELD_NAMES: List<String> = listOf("status", "video")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Img2Video {
        var status: String? = null
        var video: VideoId? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null video into null; a present video still needs its
                // id.
                1 -> video = VideoIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields may be null, so a response without either still decodes.
        return Img2Video(status, video)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Img2Video) {
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("video")
        VideoIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
}
