package app.adapters

import app.api.graphql.Img2Video
import app.api.graphql.Img2VideoData
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2

object Img2VideoAdapter: a_2<Img2VideoData> {
    val FIELD_NAMES: List<String> = listOf("img2Video")
    override fun j(reader: d_2, customScalarAdapters: g_2): Img2VideoData {
        var img2Video: Img2Video? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> img2Video = c_2.b(VideoResultAdapter).j(reader, customScalarAdapters)
                else -> break
            }
        }
        return Img2VideoData(img2Video!!)
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: Img2VideoData) {
        writer.G("img2Video")
        c_2.b(VideoResultAdapter).g(writer, customScalarAdapters, value.img2Video)
    }
}
