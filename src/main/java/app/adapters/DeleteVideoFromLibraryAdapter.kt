package app.adapters

import app.api.graphql.DeleteVideoFromLibrary
import app.api.graphql.DeleteVideoFromLibraryData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object DeleteVideoFromLibraryAdapter: Adapter<DeleteVideoFromLibraryData> {
    val FIELD_NAMES = listOf("deleteVideoFromLibrary")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteVideoFromLibraryData {
        var deleteVideoFromLibrary: DeleteVideoFromLibrary? = null
        // The loop ends at the first selectName result other than 0.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> deleteVideoFromLibrary = VideoVisibilityAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The field is required: if it never appeared, the !! throws and the whole response fails.
        return DeleteVideoFromLibraryData(deleteVideoFromLibrary!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteVideoFromLibraryData) {
        writer.name("deleteVideoFromLibrary")
        // obj() writes the nested value as its own JSON object.
        VideoVisibilityAdapter.obj().toJson(writer, customScalarAdapters, value.deleteVideoFromLibrary)
    }
}
