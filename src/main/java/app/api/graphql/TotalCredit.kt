package app.api.graphql

data class UserProfileTotalCredit(val dailyCredit: Int, val total: Int)

typealias UserTotalCredit = UserProfileTotalCredit
