package gatekeeper

/**
 * A named boolean flag; as a data class, equality compares both name and value.
 */
data class GateKeeper(
    val name: String,
    val value: Boolean
)
