package app.adapters

import app.api.graphql.VideoId
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2

object VideoIdAdapter: a_2<VideoId> {
    val FIELD_NAMES = listOf("id")
    override fun j(reader: d_2, customScalarAdapters: g_2): VideoId {
        var id: String? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> id = c_2.a.j(reader, customScalarAdapters)
                else -> break
            }
        }
        return VideoId(id!!)
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: VideoId) {
        writer.G("id")
        c_2.a.g(writer, customScalarAdapters, value.id)
    }
}
