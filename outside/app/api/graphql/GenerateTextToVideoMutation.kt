package app.api.graphql

import app.adapters.PredictAdapter

data class GenerateTextToVideoMutation(
    val prompt: String
) : s2.p_2 {
    override fun a() = "GenerateTextToVideo"

    override fun b() = s2.c_2.b(PredictAdapter)

    override fun d() = "mutation GenerateTextToVideo(${'$'}prompt: String!) { predict(prompt: ${'$'}prompt, model: GEN3) { video { id } status } }"

    override fun c() = "77768053899073036a515749892c35fdb6ab267692b87f80097e689fc12ee22e"

    override fun e(writer: w2.e_2, customScalarAdapters: s2.g_2) {
        writer.G("prompt")
        s2.c_2.a.g(writer, customScalarAdapters, prompt)
    }
}
