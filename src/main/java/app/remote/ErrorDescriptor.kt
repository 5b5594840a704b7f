package app.remote

// The error code a GraphQL error carries in extensions.code; codes the app has no case for read as UNKNOWN.
enum class ErrorDescriptor {
    MODERATION_VIOLATION,
    UNKNOWN
}
