package app.adapters

import app.api.graphql.Img2Video
import app.api.graphql.VideoId
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2

object VideoResultAdapter: a_2<Img2Video> {
    val FIELD_NAMES: List<String> = listOf("status", "video")
    override fun j(reader: d_2, customScalarAdapters: g_2): Img2Video {
        var status: String? = null
        var video: VideoId? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> status = c_2.f.j(reader, customScalarAdapters)
                1 -> video = c_2.a(c_2.b(VideoIdAdapter)).j(reader, customScalarAdapters)
                else -> break
            }
        }
        return Img2Video(status, video)
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: Img2Video) {
        writer.G("status")
        c_2.f.g(writer, customScalarAdapters, value.status)
        writer.G("video")
        c_2.a(c_2.b(VideoIdAdapter)).g(writer, customScalarAdapters, value.video)
    }
}
