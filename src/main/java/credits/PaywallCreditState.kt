package credits

import app.base.LoadState
import app.base.UiState
import com.revenuecat.purchases.Package

/** A credit pack of the credits paywall. */
data class CreditOption(val title: String, val paywallProduct: Package, val isSelected: Boolean)

data class CreditContent(val title: String, val options: List<CreditOption>, val benefits: List<String>)

data class PaywallCreditState(
    val content: CreditContent?,
    override val state: LoadState,
    val error: Throwable?,
) : UiState
