package app.result

import android.app.Activity
import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.navgraph.GraphScopedFragment
import app.paywall.PaywallErrorResult
import app.splash.LoginRoute
import app.splash.MainRoute
import app.splash.SplashRoute
import com.google.android.gms.internal.measurement.K1_2
import com.revenuecat.purchases.PurchasesError
import com.callevel.videogen.R
import com.callevel.videogen.ui.generate.GenerateFragment
import com.callevel.videogen.ui.generate.builder.PromptBuilderBottomSheetFragment
import com.callevel.videogen.ui.history.HistoryFragment
import com.callevel.videogen.ui.onboarding.ReviewFragment
import com.callevel.videogen.ui.onboarding.WelcomeFragment
import com.callevel.videogen.ui.paywall.PaywallActivity
import com.callevel.videogen.ui.paywall.subscriptions.SubscriptionsPaywallFragment
import com.callevel.videogen.ui.result.ResultFragment
import com.callevel.videogen.ui.result.report.ReportBottomSheetFragment
import com.callevel.videogen.ui.settings.SettingsFragment
import com.callevel.videogen.ui.settings.login.LoginBottomSheetFragment
import com.callevel.videogen.ui.settings.managesub.survey.CancelSurveyFragment
import com.callevel.videogen.ui.settings.promo.PromoBottomSheetFragment
import com.callevel.videogen.ui.splash.SplashFragment
import com.callevel.videogen.ui.studio.StudioFragment
import com.callevel.videogen.ui.studio.assisted.img2vid.AssistedImg2VidGenerateFragment
import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment
import com.callevel.videogen.ui.studio.hugging.HuggingMakerFragment
import java.util.Locale
import kotlin.jvm.functions.Function0

/**
 * One Function0 serves many call sites. `kind` picks the branch and fixes how `receiver` and
 * `source` are cast, so a mismatched pair throws ClassCastException when invoked.
 */
class FragmentLambda(
    private val receiver: Any,
    private val kind: Int,
    private val source: Any
) : Function0<Any> {
    // The flag is accepted but not used by the resulting action.
    constructor(state: D1.p_2, entry: D1.m_2, ignored: Boolean) : this(state, 3, entry)

    /**
     * The action branches (3, 9, 23) return Unit; every other branch returns the value it builds.
     */
    override fun invoke(): Any {
        return when (kind) {
            23 -> {
                val error = source as PurchasesError
                val result = PaywallErrorResult(error)
                val activity = receiver as PaywallActivity
                // The error is carried in the result intent, so RESULT_OK is set even for a
                // failure. setResult must come before finish() or the caller may not receive it.
                activity.setResult(Activity.RESULT_OK, PaywallActivity.buildResultIntent(result))
                activity.finish()
                Unit
            }
            22 -> k3.k_2.c((receiver as WelcomeFragment).r0(), ((source as Lazy<*>).value as D1.m_2).B)
            21 -> k3.k_2.c((receiver as ReviewFragment).r0(), ((source as Lazy<*>).value as D1.m_2).B)
            // Reading `value` resolves the Lazy. Its default factory is used when the resolved
            // owner provides one, otherwise the fragment's own. Branches 0–2, 4, 7, 8, 10–13 and
            // else follow the same rule.
            20 -> {
                ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as HistoryFragment).defaultViewModelProviderFactory
            }
            19 -> k3.k_2.c((receiver as PromptBuilderBottomSheetFragment).r0(), ((source as Lazy<*>).value as D1.m_2).B)
            18 -> k3.k_2.c((receiver as GenerateFragment).r0(), ((source as Lazy<*>).value as D1.m_2).B)
            17 -> {
                val context = receiver as Context
                Z8.k_2.v(context, (source as i0.b_2).a)
            }
            16 -> {
                // Maps alternative (and, if enabled, lower-cased) element names to their indices.
                val c = source as O8.c_2
                val theMap = LinkedHashMap<String, Int>()
                val theJson = c.a
                val use = theJson.m
                val descriptor = receiver as L8.g_2
                // Lower-casing applies only when flag `m` is set and `c()` equals `L8.l_2.c`.
                val ignoreCase = use && descriptor.c() == L8.l_2.c
                P8.o_2.n(descriptor, c)
                val elementsCount = descriptor.d()
                for (index in 0 until elementsCount) {
                    // singleOrNull gives null for zero or several matching annotations, and then
                    // no alternative names are added for that element.
                    val jsonNames = descriptor.h(index).filterIsInstance<O8.v_2>().singleOrNull()
                    jsonNames?.names?.forEach { variantName ->
                        val finalVariant = if (ignoreCase) variantName.lowercase(Locale.ROOT) else variantName
                        P8.o_2.e(theMap, descriptor, finalVariant, index)
                    }
                    // Without ignoreCase the element's own name is not added here; only
                    // alternative names are.
                    val targetName = if (ignoreCase) descriptor.e(index).lowercase(Locale.ROOT) else null
                    if (targetName != null) {
                        P8.o_2.e(theMap, descriptor, targetName, index)
                    }
                }
                // An empty result returns the shared emptyMap, not the allocated LinkedHashMap.
                if (theMap.isEmpty()) emptyMap<String, Int>() else theMap
            }
            15 -> {
                val serializer = receiver as N8.z_2<*>
                val values = serializer.a
                // Sized to `values.size`; names are added in array order, each with `false`.
                val descriptor: N8.d0_2 = N8.y_2(source as String, values.size)
                for (element in values) {
                    descriptor.k(element.name, false)
                }
                descriptor
            }
            14 -> N8.j(
                ((receiver as K1_2).q as (v8.c_2<*>) -> Any?).invoke(source as v8.c_2<*>) as J8.a_2<Any?>
            )
            13 -> {
                ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as HuggingMakerFragment).defaultViewModelProviderFactory
            }
            12 -> {
                ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as AssistedEvreRexGenerateFragment).defaultViewModelProviderFactory
            }
            11 -> {
                ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as AssistedImg2VidGenerateFragment).defaultViewModelProviderFactory
            }
            10 -> {
                ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as StudioFragment).defaultViewModelProviderFactory
            }
            0 -> {
                ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as ResultFragment).defaultViewModelProviderFactory
            }
            1 -> {
                ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as ReportBottomSheetFragment).defaultViewModelProviderFactory
            }
            2 -> {
                ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as SettingsFragment).defaultViewModelProviderFactory
            }
            // The secondary constructor builds this branch; its Boolean argument never reaches
            // here.
            3 -> {
                (receiver as D1.p_2).e(source as D1.m_2)
                Unit
            }
            4 -> {
                ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as LoginBottomSheetFragment).defaultViewModelProviderFactory
            }
            5 -> k3.k_2.c((receiver as CancelSurveyFragment).r0(), ((source as Lazy<*>).value as D1.m_2).B)
            6 -> k3.k_2.c((receiver as GraphScopedFragment).r0(), ((source as Lazy<*>).value as D1.m_2).B)
            7 -> {
                ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as GraphScopedFragment).defaultViewModelProviderFactory
            }
            8 -> {
                ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as PromoBottomSheetFragment).defaultViewModelProviderFactory
            }
            9 -> {
                val fragment = receiver as SplashFragment
                val state = source as SplashRoute
                val navOptions: D1.a_2
                val destId: Int
                // Both vals must be assigned in every branch, so this when must stay exhaustive
                // over SplashRoute.
                when (state) {
                    is LoginRoute -> {
                        navOptions = D1.a_2((R.id.action_splashFragment_to_onboardingActivity))
                        destId = R.id.loginFragment
                    }
                    is MainRoute -> {
                        navOptions = D1.a_2((2131361902))
                        destId = R.id.mainFragment
                    }
                }
                ((q4.e_2.k(fragment)).n((navOptions)))
                q4.e_2.k(fragment).i().v((destId))
                Unit
            }
            else -> {
                ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as SubscriptionsPaywallFragment).defaultViewModelProviderFactory
            }
        }
    }
}
