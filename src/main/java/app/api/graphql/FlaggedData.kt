package app.api.graphql

data class FlaggedData(val flagged: Boolean)
