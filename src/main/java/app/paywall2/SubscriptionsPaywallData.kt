package app.paywall2

data class PaywallData(
    val title: String,
    val packages: List<PackageUiModel>,
    val benefits: List<String>,
)
