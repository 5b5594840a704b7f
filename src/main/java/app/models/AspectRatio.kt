package app.models

enum class AspectRatio {
    SQUARE
}
