package app.adapters

import app.api.graphql.DeleteVideoFromLibrary
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoVisibilityAdapter: Adapter<DeleteVideoFromLibrary> {
    /**
     * The indices handled below follow this list's order.
     */
    val FIELD_NAMES = listOf("id", "isVisible")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteVideoFromLibrary {
        var id: String? = null
        var isVisible: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Reading stops at the first selectName result other than 0.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both id and isVisible are required; either one missing throws a NullPointerException
        // here.
        return DeleteVideoFromLibrary(
            id = id!!,
            isVisible = isVisible!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteVideoFromLibrary) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("isVisible")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
    }
}
