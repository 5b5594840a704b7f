package app.hugging

import kotlinx.coroutines.flow.update

internal class RefreshJob(private val vm: HuggingViewModel) {
    suspend fun run() {
        val flow = vm.repository.getUserFlow()
        // Each user emission overwrites the balance and subscription flag and keeps the other
        // fields.
        flow.collect { user ->
            vm.mutableUiState.update { it.copy(creditBalance = user.membership.totalCredit, hasActiveSub = user.membership.hasActiveSub) }
        }
    }
}
