package result

data class ReportOutcome(val success: Boolean)
