package app.models

enum class AspectRatio {
    SQUARE;

    companion object {
        fun fromValue(value: app.api.graphql.type.AspectRatio?): AspectRatio? =
            values().find { it.name == value?.rawValue }
    }
}
