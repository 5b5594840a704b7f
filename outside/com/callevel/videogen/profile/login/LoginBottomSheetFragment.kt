package com.callevel.videogen.profile.login

import X3.k_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.callevel.videogen.profile.ProfileFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentLoginBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginBottomSheetFragment : k_2() {

    private var _binding: FragmentLoginBinding? = null

    private val viewModel by viewModels<LoginViewModel>()

    companion object {

        private fun LoginBottomSheetFragment.updateSubmitButton() {
            binding.submitButton.isEnabled = binding.emailEditText.text.isNullOrBlank().not()
                    && binding.emailEditText.text.toString().length >= 5
                    && binding.passwordEditText.text.isNullOrBlank().not()
                    && binding.passwordEditText.text.toString().length >= 5
        }
    }

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            emailEditText.addTextChangedListener { updateSubmitButton() }
            passwordEditText.addTextChangedListener { updateSubmitButton() }

            submitButton.setOnClickListener {
                viewModel.onSubmitButtonClicked(
                    emailEditText.text.toString(),
                    passwordEditText.text.toString()
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.collectLoginEvents {
                launch {
                    val parentFragment = requireParentFragment()
                    if (parentFragment is ProfileFragment) {
                        parentFragment.binding.loadingBar.isGone =
                            viewModel.loginState.value.isLoading.not()
                    }
                    if(viewModel.loginState.value.isLoading) {
                        binding.submitButton.isEnabled = false
                    }else{
                        updateSubmitButton()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
