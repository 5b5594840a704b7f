package app.adapters

import app.api.graphql.DeleteVideoFromLibrary
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2

object VideoVisibilityAdapter: a_2<DeleteVideoFromLibrary> {
    val FIELD_NAMES = listOf("id", "isVisible")
    override fun j(reader: d_2, customScalarAdapters: g_2): DeleteVideoFromLibrary {
        var id: String? = null
        var isVisible: Boolean? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> id = c_2.a.j(reader, customScalarAdapters)
                1 -> isVisible = c_2.c.j(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeleteVideoFromLibrary(
            id = id!!,
            isVisible = isVisible!!
        )
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: DeleteVideoFromLibrary) {
        writer.G("id")
        c_2.a.g(writer, customScalarAdapters, value.id)
        writer.G("isVisible")
        c_2.c.g(writer, customScalarAdapters, value.isVisible)
    }
}
