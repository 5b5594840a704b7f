package app.models

enum class CategoryType {
    Img2Vid,
    Hugging,
    EvreRex
}
