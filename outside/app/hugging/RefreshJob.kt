package app.hugging

import app.ui.coroutine.ResumeHandler

internal class RefreshJob(private val vm: HuggingViewModel) {
    suspend fun run() {
        val flow = vm.repository.stateFlow()
        flow.collect(ResumeHandler(10, vm))
    }
}
