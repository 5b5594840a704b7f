package app.adapters

import app.api.graphql.FlaggedData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlaggedAdapter: Adapter<FlaggedData> {
    val FIELD_NAMES = listOf("flagged")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlaggedData {
        var flagged: Boolean? = null
        while (true) {
            // Any selectName result other than 0 ends reading.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> flagged = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // flagged is required; if it was never read, this !! throws a NullPointerException.
        return FlaggedData(flagged!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlaggedData) {
        writer.name("flagged")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.flagged)
    }
}
