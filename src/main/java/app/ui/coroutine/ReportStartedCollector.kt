package app.ui.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.result.report.ReportBottomSheetFragment

/**
 * Collects only while STARTED; outcomes emitted while stopped are lost.
 */
suspend fun ReportBottomSheetFragment.collectState() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.value.uiState.collect { outcome ->
            handleReportOutcome(outcome)
        }
    }
}
