package app.adapters

import app.api.graphql.DeleteVideoFromLibrary
import app.api.graphql.DeleteVideoFromLibraryData
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2

object DeleteVideoFromLibraryAdapter: a_2<DeleteVideoFromLibraryData> {
    val FIELD_NAMES = listOf("deleteVideoFromLibrary")
    override fun j(reader: d_2, customScalarAdapters: g_2): DeleteVideoFromLibraryData {
        var deleteVideoFromLibrary: DeleteVideoFromLibrary? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> deleteVideoFromLibrary = c_2.b(VideoVisibilityAdapter).j(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeleteVideoFromLibraryData(deleteVideoFromLibrary!!)
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: DeleteVideoFromLibraryData) {
        writer.G("deleteVideoFromLibrary")
        c_2.b(VideoVisibilityAdapter).g(writer, customScalarAdapters, value.deleteVideoFromLibrary)
    }
}
