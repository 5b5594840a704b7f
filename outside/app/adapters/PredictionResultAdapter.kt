package app.adapters

import app.api.graphql.Predict
import app.api.graphql.VideoRef
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2

object PredictionResultAdapter: a_2<Predict> {
    val FIELD_NAMES = listOf("video", "status")
    override fun j(reader: d_2, customScalarAdapters: g_2): Predict {
        var video: VideoRef? = null
        var status: String? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> video = c_2.a(c_2.b(IdAdapter)).j(reader, customScalarAdapters)
                1 -> status = c_2.f.j(reader, customScalarAdapters)
                else -> break
            }
        }
        return Predict(video, status)
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: Predict) {
        writer.G("video")
        c_2.a(c_2.b(IdAdapter)).g(writer, customScalarAdapters, value.video)
        writer.G("status")
        c_2.f.g(writer, customScalarAdapters, value.status)
    }
}
