package app.api.graphql

import app.adapters.PredictStatusDataAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * As a data class, two queries for the same videoId are equal. The variable-free queries compare
 * by class.
 */
data class GetGenerateStatusQuery(
    val videoId: String
) : Query<StatusData> {
    override fun name() = "GetGenerateStatus"

    override fun adapter() = PredictStatusDataAdapter.obj()

    /**
     * Only progress and status are selected. videoId pairs with the video { id } that the generate
     * mutations select.
     */
    override fun document() = "query GetGenerateStatus(${'$'}videoId: String!) { getPredictStatus(videoId: ${'$'}videoId) { progress status } }"

    override fun id() = "c6dde3648477945bbe12b662b98e3994a53c0f138866334becf1a3cc8ea437b8"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("videoId")
        StringAdapter.toJson(writer, customScalarAdapters, videoId)
    }

    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
