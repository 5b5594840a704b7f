package app.api.graphql

import app.adapters.PredictStatusDataAdapter

data class GetGenerateStatusQuery(
    val videoId: String
) : s2.v_2 {
    override fun a() = "GetGenerateStatus"

    override fun b() = s2.c_2.b(PredictStatusDataAdapter)

    override fun d() = "query GetGenerateStatus(${'$'}videoId: String!) { getPredictStatus(videoId: ${'$'}videoId) { progress status } }"

    override fun c() = "c6dde3648477945bbe12b662b98e3994a53c0f138866334becf1a3cc8ea437b8"

    override fun e(writer: w2.e_2, customScalarAdapters: s2.g_2) {
        writer.G("videoId")
        s2.c_2.a.g(writer, customScalarAdapters, videoId)
    }
}
