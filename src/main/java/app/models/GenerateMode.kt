package app.models

enum class GenerateMode {
    IMAGE_TO_VIDEO,
    TEXT_TO_VIDEO
}
