package app.api.graphql

import app.adapters.Img2VideoAdapter

data class GenerateImageToVideoMutation(
    val prompt: o4.a_2,
    val image: s2.h_2
) : s2.p_2 {
    override fun a() = "GenerateImageToVideo"

    override fun b() = s2.c_2.b(Img2VideoAdapter)

    override fun d() = "mutation GenerateImageToVideo(${'$'}prompt: String, ${'$'}image: Upload!) { img2Video(prompt: ${'$'}prompt, image: ${'$'}image, model: GEN3) { status video { id } } }"

    override fun c() = "e15faaaf8ec64c28ff5c57930994a12acd8744bc092868b5de74b5f5b2612a8f"

    override fun e(writer: w2.e_2, customScalarAdapters: s2.g_2) {
        // The prompt is only written when it is present
        if (prompt is s2.u_2) {
            writer.G("prompt")
            s2.c_2.c(s2.c_2.f).u(writer, customScalarAdapters, prompt)
        }
        writer.G("image")
        s2.c_2.e.g(writer, customScalarAdapters, image)
    }
}
