package app.adapters

import app.api.graphql.UserLogin
import app.api.graphql.UserLoginData
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2

object UserLoginAdapter: a_2<UserLoginData> {
    val FIELD_NAMES: List<String> = listOf("userLogin")
    override fun j(reader: d_2, customScalarAdapters: g_2): UserLoginData {
        var userLogin: UserLogin? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> userLogin = c_2.b(TokenAdapter).j(reader, customScalarAdapters)
                else -> break
            }
        }
        return UserLoginData(userLogin!!)
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: UserLoginData) {
        writer.G("userLogin")
        c_2.b(TokenAdapter).g(writer, customScalarAdapters, value.userLogin)
    }
}
