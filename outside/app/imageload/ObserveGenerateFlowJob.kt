package app.imageload

import app.ui.coroutine.ResumeHandler

suspend fun PromptBuilderViewModel.ObserveGenerateFlowJob() {
    generateHolder.stateFlow().collect(ResumeHandler(14, this@ObserveGenerateFlowJob))
}
