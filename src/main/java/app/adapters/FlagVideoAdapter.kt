package app.adapters

import app.api.graphql.FlagVideoData
import app.api.graphql.FlaggedData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object FlagVideoAdapter: Adapter<FlagVideoData> {
    val FIELD_NAMES = listOf("flagVideo")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlagVideoData {
        var flagVideo: FlaggedData? = null
        while (true) {
            // Reading stops at the first selectName result other than 0.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> flagVideo = FlaggedAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // flagVideo is required; when it is absent this !! throws a NullPointerException.
        return FlagVideoData(flagVideo!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlagVideoData) {
        writer.name("flagVideo")
        // obj() wraps the nested value in its own object.
        FlaggedAdapter.obj().toJson(writer, customScalarAdapters, value.flagVideo)
    }
}
