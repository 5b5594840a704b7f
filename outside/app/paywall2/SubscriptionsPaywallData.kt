package app.paywall2

data class SubscriptionsPaywallData(
    val title: String,
    val packages: List<PackageUiModel>,
    val benefits: List<String>,
)
