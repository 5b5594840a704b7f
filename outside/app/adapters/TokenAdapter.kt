package app.adapters

import app.api.graphql.UserLogin
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2

object TokenAdapter: a_2<UserLogin> {
    val FIELD_NAMES = listOf("token")
    override fun j(reader: d_2, customScalarAdapters: g_2): UserLogin {
        var token: String? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> token = c_2.a.j(reader, customScalarAdapters)
                else -> break
            }
        }
        return UserLogin(token!!)
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: UserLogin) {
        writer.G("token")
        c_2.a.g(writer, customScalarAdapters, value.token)
    }
}
