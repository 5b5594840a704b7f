package app.imageload

import kotlinx.coroutines.flow.update

/**
 * Each user update overwrites only the credit balance and subscription flag.
 */
suspend fun PromptBuilderViewModel.ObserveGenerateFlowJob() {
    userRepository.getUserFlow().collect { user ->
        uiState.update { it.copy(creditBalance = user.membership.totalCredit, hasActiveSub = user.membership.hasActiveSub) }
    }
}
