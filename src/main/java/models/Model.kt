package models

// The video models the What's New screen presents
enum class Model(val displayName: String) {
    GEN3("Gen-3 Alpha"),
    LUMA("Luma Dream Machine")
}
