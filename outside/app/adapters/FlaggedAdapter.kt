package app.adapters

import app.api.graphql.FlaggedData
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2

object FlaggedAdapter: a_2<FlaggedData> {
    val FIELD_NAMES = listOf("flagged")
    override fun j(reader: d_2, customScalarAdapters: g_2): FlaggedData {
        var flagged: Boolean? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> flagged = c_2.c.j(reader, customScalarAdapters)
                else -> break
            }
        }
        return FlaggedData(flagged!!)
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: FlaggedData) {
        writer.G("flagged")
        c_2.c.g(writer, customScalarAdapters, value.flagged)
    }
}
