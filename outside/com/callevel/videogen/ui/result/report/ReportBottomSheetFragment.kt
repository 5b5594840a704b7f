package com.callevel.videogen.ui.result.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import bottomsheet.BottomSheetBase
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogReportBinding
import kotlinx.coroutines.launch
import app.ui.coroutine.ReportClickListener
import app.ui.coroutine.ReportStartedCollector
import app.ui.coroutine.ReportViewModel

@AndroidEntryPoint
class ReportBottomSheetFragment : BottomSheetBase() {
    private val viewModel: ReportViewModel by viewModels()
    private var binding: DialogReportBinding? = null
    private fun initViews() {
        binding!!.reportButton.setOnClickListener(ReportClickListener(0, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogReportBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        viewLifecycleOwner.lifecycleScope.launch(
            block = ReportStartedCollector(this@ReportBottomSheetFragment)
        )
    }
}
