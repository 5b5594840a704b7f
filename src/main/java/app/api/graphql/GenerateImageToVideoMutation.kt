package app.api.graphql

import app.adapters.Img2VideoAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.UploadAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Because prompt is an Optional, it can be left out (Absent) or sent as an explicit null
 * (Present(null)).
 */
data class GenerateImageToVideoMutation(
    val prompt: Optional<String?>,
    val image: Upload
) : Mutation<Img2VideoData> {
    override fun name() = "GenerateImageToVideo"

    override fun adapter() = Img2VideoAdapter.obj()

    /**
     * The model is fixed to GEN3 in the query text rather than passed as a variable. $image is
     * required but $prompt is not.
     */
    override fun document() = "mutation GenerateImageToVideo(${'$'}prompt: String, ${'$'}image: Upload!) { img2Video(prompt: ${'$'}prompt, image: ${'$'}image, model: GEN3) { status video { id } } }"

    override fun id() = "e15faaaf8ec64c28ff5c57930994a12acd8744bc092868b5de74b5f5b2612a8f"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The prompt is only written when it is present
        if (prompt is Optional.Present) {
            writer.name("prompt")
            // present() unwraps the Optional, so Present(null) is written as JSON null.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, prompt)
        }
        writer.name("image")
        UploadAdapter.toJson(writer, customScalarAdapters, image)
    }

    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
