package app.adapters

import app.api.graphql.Img2Video
import app.api.graphql.Img2VideoData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object Img2VideoAdapter: Adapter<Img2VideoData> {
    val FIELD_NAMES: List<String> = listOf("img2Video")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Img2VideoData {
        var img2Video: Img2Video? = null
        // Reading stops at the first selectName result other than 0.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> img2Video = VideoResultAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // img2Video is required; if it is absent the !! throws, even though its inner fields are
        // nullable.
        return Img2VideoData(img2Video!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Img2VideoData) {
        writer.name("img2Video")
        VideoResultAdapter.obj().toJson(writer, customScalarAdapters, value.img2Video)
    }
}
