package managesub

/** Where the cancel flow goes on from the survey. */
enum class CancelFlowScreen { CancelOffer }
