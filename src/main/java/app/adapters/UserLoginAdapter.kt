package app.adapters

import app.api.graphql.UserLogin
import app.api.graphql.UserLoginData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UserLoginAdapter: Adapter<UserLoginData> {
    val FIELD_NAMES: List<String> = listOf("userLogin")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoginData {
        var userLogin: UserLogin? = null
        while (true) {
            // Reading stops at the first selectName result other than 0.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> userLogin = TokenAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // userLogin is required; absence throws here, and TokenAdapter also throws if the token is
        // missing.
        return UserLoginData(userLogin!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLoginData) {
        writer.name("userLogin")
        TokenAdapter.obj().toJson(writer, customScalarAdapters, value.userLogin)
    }
}
