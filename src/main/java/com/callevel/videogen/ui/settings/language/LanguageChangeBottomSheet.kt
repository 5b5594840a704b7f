package com.callevel.videogen.ui.settings.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.layout.SettingsCardBinding
import kotlinx.coroutines.launch
import app.models.AppLanguage

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class LanguageChangeBottomSheet : Hilt_LanguageChangeBottomSheet() {

    private var _binding: SettingsCardBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    lateinit var language: AppLanguage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SettingsCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // English, Finnish and Swedish each check their own button; any other value, System
        // included, checks the title button.
        language = AppLanguage.current()
        // Set radio button selection based on current language
        when (language) {
            AppLanguage.English -> (binding.toggle as RadioButton).isChecked = true
            AppLanguage.Finnish -> (binding.summary as RadioButton).isChecked = true
            AppLanguage.Swedish -> (binding.secondaryButton as RadioButton).isChecked = true
            else -> (binding.title as RadioButton).isChecked = true
        }
        // Seeds updates with the current language so the collector below applies the button state
        // from the start.
        AppLanguage.updates.value = language

        (binding.card as RadioGroup).setOnCheckedChangeListener(LanguageCheckedListener(this))
        // Saves the value last collected from updates; the collector disables this button while
        // that value is System.
        binding.primaryButton.setOnClickListener {
            AppLanguage.set(language)
            dismiss()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            AppLanguage.updates.collect { updated ->
                language = updated
                // Button state
                binding.primaryButton.isEnabled = updated != AppLanguage.System
            }
        }
    }
}
