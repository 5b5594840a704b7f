package app.adapters

import app.api.graphql.Login
import app.api.graphql.LoginData
import app.api.graphql.User
import app.api.graphql.UserTotalCredit
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.time.LocalDateTime

object LoginAdapter : Adapter<LoginData> {
    val FIELD_NAMES = listOf("login")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginData {
        var login: Login? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> login = LoginResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoginData(login)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginData) {
        writer.name("login")
        LoginResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.login)
    }
}

object LoginResultAdapter : Adapter<Login> {
    val FIELD_NAMES = listOf("token", "user")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Login {
        var token: String? = null
        var user: User? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> user = LoginUserAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Login(token!!, user!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Login) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        writer.name("user")
        LoginUserAdapter.obj().toJson(writer, customScalarAdapters, value.user)
    }
}

object LoginUserAdapter : Adapter<User> {
    val FIELD_NAMES = listOf("isPremium", "premiumExpiryDate", "totalCredit")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
        var isPremium: Boolean? = null
        var premiumExpiryDate: LocalDateTime? = null
        var totalCredit: UserTotalCredit? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> isPremium = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> premiumExpiryDate = DateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                2 -> totalCredit = UserProfileTotalCreditAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return User(isPremium!!, premiumExpiryDate, totalCredit!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
        writer.name("isPremium")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isPremium)
        writer.name("premiumExpiryDate")
        DateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.premiumExpiryDate)
        writer.name("totalCredit")
        UserProfileTotalCreditAdapter.obj().toJson(writer, customScalarAdapters, value.totalCredit)
    }
}
