package app.models

enum class MediaType {
    VIDEO
}
