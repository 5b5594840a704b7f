package di

import billing.BillingManager
import billing.GenerationCreditsManager
import billing.PurchaseHistoryManager
import app.billing.SubscriptionManager
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import delegate.DelegateHolder
import explore.ui.ExploreViewModel
import factory.ViewModelFactory
import generation.GenerationViewModel
import app.history.HistoryViewModel
import hugging.HuggingViewModel
import app.assisted.img2vid.AssistedImg2VidViewModel
import javax.inject.Provider
import main.MainViewModel
import meme.MemeViewModel
import memedata.MemeBuilder
import onboarding.OnboardingViewModel
import paywall.PaywallViewModel
import app.preferences.UserRepository
import profile.ProfileViewModel
import app.promo.PromoViewModel
import app.imageload.PromptBuilderViewModel
import app.ui.coroutine.ReportViewModel
import repository.GenerateRepository
import repository.HistoryRepository
import repository.RemoteRepository
import app.result.ResultViewModel
import screen.ScreenSource
import settings.SettingsViewModel
import state.ScreenStateHolder
import templates.TemplatePreviewViewModel
import templates.TemplatesViewModel
import app.evrerex.EvreRexGenerateViewModel

/**
 * Builds screen-level objects from two sources. Repositories and context come from the singleton
 * component. The logger, SavedStateHandle and product and purchase repositories come from the
 * fragment component. Each get() constructs a new top-level object, and helpers made inline here
 * are never shared between calls.
 */
internal class FeatureProviderFactory(
  private val singletonComponent: SingletonComponent,
  private val fragmentComponent: FragmentComponent,
  private val id: Int,
) : Provider<Any> {
  override fun get(): Any {
    // Valid ids run from 0 to 20; any other id throws AssertionError carrying the id.
    when (id) {
      0 -> {
        // Ids 0, 1, 4, 14 and 15 take the fragment component's SavedStateHandle, so they depend on
        // that component's saved state.
        return ProfileViewModel((this.singletonComponent.provideRemoteRepositoryProvider.get() as RemoteRepository), this.fragmentComponent.loggerUIEventSender(), (this.singletonComponent.provideUserRepositoryProvider.get() as UserRepository), this.fragmentComponent.savedStateHandle)
      }
      1 -> {
        return AssistedImg2VidViewModel((this.singletonComponent.provideRemoteRepositoryProvider.get() as RemoteRepository), this.fragmentComponent.loggerUIEventSender(), (this.singletonComponent.provideUserRepositoryProvider.get() as UserRepository), ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.applicationContextModule), this.fragmentComponent.savedStateHandle)
      }
      2 -> {
        return SettingsViewModel((this.singletonComponent.provideGenerateRepositoryProvider.get() as GenerateRepository), this.fragmentComponent.loggerUIEventSender(), (this.singletonComponent.provideUserRepositoryProvider.get() as UserRepository), ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.applicationContextModule))
      }
      3 -> {
        return HistoryViewModel((this.singletonComponent.provideGenerateRepositoryProvider.get() as GenerateRepository), (this.singletonComponent.provideHistoryRepositoryProvider.get() as HistoryRepository))
      }
      4 -> {
        return HuggingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.applicationContextModule), (this.singletonComponent.provideUserRepositoryProvider.get() as UserRepository), (this.fragmentComponent.subscriptionManagerProvider.get() as SubscriptionManager), (this.singletonComponent.provideRemoteRepositoryProvider.get() as RemoteRepository), this.fragmentComponent.savedStateHandle)
      }
      5 -> {
        // A fresh SubscriptionManager per call, built only from the fragment component's logger.
        return SubscriptionManager(this.fragmentComponent.loggerUIEventSender())
      }
      6 -> {
        // The DelegateHolder is made inline, so each ExploreViewModel gets its own wrapper around
        // the history repository.
        return ExploreViewModel(DelegateHolder((this.fragmentComponent.singletonComponent.provideHistoryRepositoryProvider.get() as HistoryRepository)), this.singletonComponent.provideScreenSourceProvider.get() as ScreenSource)
      }
      7 -> {
        // MemeBuilder, BillingManager and its PurchaseHistoryManager are all created anew per
        // call. Some arguments come from singletonComponent and others from
        // fragmentComponent.singletonComponent, so both paths must expose the same bindings.
        return MemeViewModel(
          MemeBuilder((this.fragmentComponent.singletonComponent.provideGenerateRepositoryProvider.get() as GenerateRepository), (this.fragmentComponent.singletonComponent.provideUserRepositoryProvider.get() as UserRepository)),
          (this.singletonComponent.provideUserRepositoryProvider.get() as UserRepository),
          (this.singletonComponent.provideGenerateRepositoryProvider.get() as GenerateRepository),
          (this.singletonComponent.provideScreenSourceProvider.get() as ScreenSource),
          BillingManager(
            ApplicationContextModule_ProvideContextFactory.provideContext(this.fragmentComponent.singletonComponent.applicationContextModule),
            (this.fragmentComponent.singletonComponent.provideScreenSourceProvider.get() as ScreenSource),
            (this.fragmentComponent.singletonComponent.provideUserRepositoryProvider.get() as UserRepository),
            (this.fragmentComponent.singletonComponent.provideGenerateRepositoryProvider.get() as GenerateRepository),
            (this.fragmentComponent.singletonComponent.provideRemoteRepositoryProvider.get() as RemoteRepository),
            this.fragmentComponent.productRepository(),
            this.fragmentComponent.purchaseRepository(),
            PurchaseHistoryManager((this.fragmentComponent.singletonComponent.provideHistoryRepositoryProvider.get() as HistoryRepository), this.fragmentComponent.purchaseRepository(), this.fragmentComponent.productRepository()),
          ),
        )
      }
      8 -> {
        return PaywallViewModel((this.singletonComponent.provideUserRepositoryProvider.get() as UserRepository), (this.singletonComponent.provideScreenSourceProvider.get() as ScreenSource))
      }
      9 -> {
        return ScreenStateHolder()
      }
      10 -> {
        return OnboardingViewModel()
      }
      11 -> {
        return MainViewModel()
      }
      12 -> {
        // GenerationCreditsManager is built here and not shared with the one built for id 16.
        // purchaseRepository() and productRepository() are called once for the view model and
        // again for the manager.
        return GenerationViewModel(
          this.fragmentComponent.purchaseRepository(),
          (this.singletonComponent.provideUserRepositoryProvider.get() as UserRepository),
          this.fragmentComponent.productRepository(),
          GenerationCreditsManager(this.fragmentComponent.purchaseRepository(), this.fragmentComponent.productRepository(), (this.fragmentComponent.singletonComponent.provideGenerateRepositoryProvider.get() as GenerateRepository), (this.fragmentComponent.singletonComponent.provideUserRepositoryProvider.get() as UserRepository)),
          (this.singletonComponent.provideScreenSourceProvider.get() as ScreenSource),
        )
      }
      13 -> {
        // This PurchaseHistoryManager is separate from the one inside the meme BillingManager.
        return PromoViewModel(PurchaseHistoryManager((this.fragmentComponent.singletonComponent.provideHistoryRepositoryProvider.get() as HistoryRepository), this.fragmentComponent.purchaseRepository(), this.fragmentComponent.productRepository()), (this.singletonComponent.provideScreenSourceProvider.get() as ScreenSource))
      }
      14 -> {
        // Locals fix the history-then-generate order of the provider calls. The constructor takes
        // the generate repository first.
        val historyRepository = this.singletonComponent.provideHistoryRepositoryProvider.get() as HistoryRepository
        val generateRepository = this.singletonComponent.provideGenerateRepositoryProvider.get() as GenerateRepository
        return ReportViewModel(this.fragmentComponent.savedStateHandle, generateRepository, historyRepository)
      }
      15 -> {
        return ResultViewModel(this.fragmentComponent.savedStateHandle, (this.singletonComponent.provideGenerateRepositoryProvider.get() as GenerateRepository), (this.singletonComponent.provideHistoryRepositoryProvider.get() as HistoryRepository))
      }
      16 -> {
        // The factory receives its own GenerationCreditsManager, separate from the one given to
        // GenerationViewModel.
        return ViewModelFactory(
          (this.singletonComponent.provideUserRepositoryProvider.get() as UserRepository),
          GenerationCreditsManager(this.fragmentComponent.purchaseRepository(), this.fragmentComponent.productRepository(), (this.fragmentComponent.singletonComponent.provideGenerateRepositoryProvider.get() as GenerateRepository), (this.fragmentComponent.singletonComponent.provideUserRepositoryProvider.get() as UserRepository)),
        )
      }
      17 -> {
        return EvreRexGenerateViewModel((this.singletonComponent.provideRemoteRepositoryProvider.get() as RemoteRepository), (this.singletonComponent.provideUserRepositoryProvider.get() as UserRepository))
      }
      18 -> {
        return PromptBuilderViewModel()
      }
      19 -> {
        return TemplatesViewModel()
      }
      20 -> {
        return TemplatePreviewViewModel()
      }
      else -> throw AssertionError(id)
    }
  }
}
