package app.adapters

import app.api.graphql.GetUserProfileData
import app.api.graphql.UserProfile
import app.api.graphql.UserProfileTotalCredit
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.time.LocalDateTime

object GetUserProfileAdapter : Adapter<GetUserProfileData> {
    val FIELD_NAMES = listOf("getUserProfile")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserProfileData {
        var getUserProfile: UserProfile? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> getUserProfile = UserProfileAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetUserProfileData(getUserProfile!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserProfileData) {
        writer.name("getUserProfile")
        UserProfileAdapter.obj().toJson(writer, customScalarAdapters, value.getUserProfile)
    }
}

object UserProfileAdapter : Adapter<UserProfile> {
    val FIELD_NAMES = listOf("totalCredit", "premiumExpiryDate", "isPremium")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserProfile {
        var totalCredit: UserProfileTotalCredit? = null
        var premiumExpiryDate: LocalDateTime? = null
        var isPremium: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> totalCredit = UserProfileTotalCreditAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> premiumExpiryDate = DateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                2 -> isPremium = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UserProfile(totalCredit!!, premiumExpiryDate, isPremium!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserProfile) {
        writer.name("totalCredit")
        UserProfileTotalCreditAdapter.obj().toJson(writer, customScalarAdapters, value.totalCredit)
        writer.name("premiumExpiryDate")
        DateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.premiumExpiryDate)
        writer.name("isPremium")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isPremium)
    }
}

object UserProfileTotalCreditAdapter : Adapter<UserProfileTotalCredit> {
    val FIELD_NAMES = listOf("dailyCredit", "total")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserProfileTotalCredit {
        var dailyCredit: Int? = null
        var total: Int? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> dailyCredit = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UserProfileTotalCredit(dailyCredit!!, total!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserProfileTotalCredit) {
        writer.name("dailyCredit")
        IntAdapter.toJson(writer, customScalarAdapters, value.dailyCredit)
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
}
