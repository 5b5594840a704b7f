package app.adapters

import app.api.graphql.FlagVideoData
import app.api.graphql.FlaggedData
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2

object FlagVideoAdapter: a_2<FlagVideoData> {
    val FIELD_NAMES = listOf("flagVideo")
    override fun j(reader: d_2, customScalarAdapters: g_2): FlagVideoData {
        var flagVideo: FlaggedData? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> flagVideo = c_2.b(FlaggedAdapter).j(reader, customScalarAdapters)
                else -> break
            }
        }
        return FlagVideoData(flagVideo!!)
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: FlagVideoData) {
        writer.G("flagVideo")
        c_2.b(FlaggedAdapter).g(writer, customScalarAdapters, value.flagVideo)
    }
}
