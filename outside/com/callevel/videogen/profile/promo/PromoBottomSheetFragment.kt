package com.callevel.videogen.profile.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import databinding.BottomsheetPromoBinding

import kotlinx.coroutines.launch

/**
 * Bottom sheet for entering a promo code. Text changes and apply clicks are
 * forwarded to [PromoViewModel].
 */
@AndroidEntryPoint
class PromoBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment, so the state survives re-creating the sheet's view.
     */
    private val viewModel: PromoViewModel by viewModels()
    private var binding: BottomsheetPromoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = BottomsheetPromoBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null text is sent as an empty string, so the view model never receives null.
        binding!!.editText.addTextChangedListener {
            viewModel.onPromoChanged(it?.toString().orEmpty())
        }

        binding!!.applyButton.setOnClickListener { viewModel.onApply() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED and restart on each
            // return, so no view updates or dismiss calls happen while the sheet is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        val binding = binding ?: return@collect
                        binding.applyButton.isEnabled = state.isApplyEnable

                        // setText fires the text watcher, so writing the same text would echo it
                        // back to the view model and reset the cursor while typing.
                        if (binding.editText.text?.toString() != state.promo) {
                            binding.editText.setText(state.promo)
                        }
                    }
                }

                launch {
                    viewModel.dismiss.collect { dismiss() }
                }
            }
        }
    }
}
