package com.callevel.videogen.ui.settings.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.layout.ButtonInputBinding
import base.HostActivity
import com.callevel.videogen.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import promo.PromoError
import promo.PromoSuccess

/** Bottom sheet for entering a promo code; apply redeems it and closes the sheet once it worked. */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class PromoBottomSheetFragment : Hilt_PromoBottomSheetFragment() {

    val viewModel: Lazy<PromoViewModel> = viewModels()
    var binding: ButtonInputBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ButtonInputBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.button.isEnabled = false
        binding!!.input.addTextChangedListener { binding!!.button.isEnabled = !it.isNullOrBlank() }
        binding!!.button.setOnClickListener {
            (requireActivity() as HostActivity).showLoading(true)
            viewModel.value.redeem(binding!!.input.text.toString())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.value.state.collect { state ->
                (requireActivity() as HostActivity).showLoading(false)
                if (state is PromoError) {
                    Snackbar.make(binding!!.root, state.error.localizedMessage ?: getString(R.string.error_generic), Snackbar.LENGTH_LONG).show()
                } else if (state == PromoSuccess) {
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
