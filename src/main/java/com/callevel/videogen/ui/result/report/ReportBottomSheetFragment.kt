package com.callevel.videogen.ui.result.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.layout.DialogReportBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.ui.coroutine.ReportViewModel
import app.ui.coroutine.collectState
import result.ReportOutcome

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ReportBottomSheetFragment : Hilt_ReportBottomSheetFragment() {
    /**
     * Created on first access to value, so the first tap on the report button creates the view
     * model.
     */
    val viewModel: Lazy<ReportViewModel> = viewModels()
    private var binding: DialogReportBinding? = null
    private fun initViews() {
        // binding is assigned in onCreateView, which runs before onViewCreated, so this call must
        // stay after it.
        binding!!.reportButton.setOnClickListener { viewModel.value.report() }
    }

    // A sent report thanks the user and closes the sheet
    fun handleReportOutcome(outcome: ReportOutcome) {
        // A failed outcome leaves the sheet open with no message, so the user can try again.
        if (outcome.success) {
            Toast.makeText(requireContext(), 2132017655, Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogReportBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        // Collection runs in the view's lifecycle scope, so it is cancelled when the sheet's view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectState() }
    }
}
