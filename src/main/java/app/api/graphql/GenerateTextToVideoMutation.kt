package app.api.graphql

import app.adapters.PredictAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Unlike the image mutation, prompt is a required String here and is always written.
 */
data class GenerateTextToVideoMutation(
    val prompt: String
) : Mutation<PredictData> {
    override fun name() = "GenerateTextToVideo"

    override fun adapter() = PredictAdapter.obj()

    /**
     * The model is pinned to GEN3 inside the query text. Changing it means editing this document,
     * not adding a variable.
     */
    override fun document() = "mutation GenerateTextToVideo(${'$'}prompt: String!) { predict(prompt: ${'$'}prompt, model: GEN3) { video { id } status } }"

    override fun id() = "77768053899073036a515749892c35fdb6ab267692b87f80097e689fc12ee22e"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("prompt")
        StringAdapter.toJson(writer, customScalarAdapters, prompt)
    }

    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
