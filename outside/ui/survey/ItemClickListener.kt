package ui.survey

import N1.E_2
import android.view.View
import app.history.VideoAdapter
import app.history.HistoryVideoUiItem
import app.models.Category
import app.models.Video
import app.paywall2.PackageAdapter
import app.paywall2.PackageUiModel
import com.callevel.videogen.ui.paywall.subscriptions.SubscriptionsPaywallFragment
import explore.ui.StudioCategoryAdapter
import explore.ui.StudioExampleAdapter
import kotlinx.coroutines.flow.update

/**
 * One listener serves several adapters. type picks the branch, and owner and item must have the
 * types that branch casts to, or onClick throws ClassCastException.
 */
class ItemClickListener(
    private val owner: E_2,
    private val item: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                owner as AnswerAdapter

                item as Answer

                owner.onItemCheckedChange.invoke(item)
            }

            1 -> {
                owner as StudioExampleAdapter

                item as Video

                owner.onVideoClick(owner.category, item)
            }

            2 -> {
                owner as StudioCategoryAdapter

                item as Category

                owner.onCategoryClick(item)
            }

            3 -> {
                owner as VideoAdapter

                item as HistoryVideoUiItem

                owner.onItemClick(item.video)
            }

            else -> {
                // Any type other than 0 to 3 is handled as a package click.
                owner as PackageAdapter

                item as PackageUiModel

                // clickListener.target must be a SubscriptionsPaywallFragment.
                val fragment = owner.clickListener.target as SubscriptionsPaywallFragment

                val subscriptionsViewModel = fragment.viewModel

                subscriptionsViewModel.selectedPackage = item.aPackage

                subscriptionsViewModel.uiState.update { uiState ->
                    uiState.copy(
                        data = uiState.data.copy(
                            packages = uiState.data.packages.map {
                                // Every package with the clicked identifier is marked selected and
                                // all others are cleared.
                                it.withSelection(it.aPackage.identifier == item.aPackage.identifier)
                            }
                        )
                    )
                }
            }
        }
    }
}
