package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry

/** A Hilt view model shared by the screens of one navigation graph (hilt-navigation-fragment is not served). */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(
    crossinline backStackEntry: () -> NavBackStackEntry
): Lazy<VM> {
    val entry = lazy { backStackEntry() }
    return createViewModelLazy(
        VM::class,
        { entry.value.viewModelStore },
        { entry.value.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), entry.value.defaultViewModelProviderFactory) }
    )
}
