package app.base

import analytics.AnalyticManager
import analytics.ScreenType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.paywall.PaywallActivityArgs
import app.paywall.PaywallResult
import app.paywall.PlanId
import com.callevel.videogen.ui.main.MainViewModel
import contract.PaywallResultContract
import javax.inject.Inject

/** A screen with its view binding; it logs its screen type when shown and hands the system bar insets on. */
abstract class BaseFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : Fragment() {

    @Inject
    lateinit var analyticManager: AnalyticManager

    private var _binding: B? = null
    val binding: B get() = checkNotNull(_binding)

    internal open val screenType: ScreenType? = null

    val mainViewModel: MainViewModel by activityViewModels()

    private val paywallLauncher = registerForActivityResult(PaywallResultContract()) { handleResult(it) }

    /** Opens the paywall for a placement; how it ended comes back to [handleResult]. */
    fun showPaywall(plan: PlanId) {
        paywallLauncher.launch(PaywallActivityArgs(offeringId = DEFAULT_OFFERING_ID, placementId = plan.id))
    }

    open fun handleResult(result: PaywallResult) {}

    open fun onInsetsChanged(top: Int, bottom: Int) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            onInsetsChanged(bars.top, bars.bottom)
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        screenType?.let { analyticManager.logEvent(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        // The offering shown where a placement has none of its own
        const val DEFAULT_OFFERING_ID = "default"
    }
}
