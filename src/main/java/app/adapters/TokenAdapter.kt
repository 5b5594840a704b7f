package app.adapters

import app.api.graphql.UserLogin
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenAdapter: Adapter<UserLogin> {
    val FIELD_NAMES = listOf("token")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLogin {
        var token: String? = null
        while (true) {
            // Any selectName result other than 0 ends reading.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // token is required; if it is absent this !! throws a NullPointerException.
        return UserLogin(token!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLogin) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
