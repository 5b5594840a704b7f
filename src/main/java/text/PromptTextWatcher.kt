package text

import android.text.Editable
import android.text.TextWatcher
import com.callevel.videogen.ui.generate.GenerateFragment

// Kind 4 hands Home's prompt to its view model
class PromptTextWatcher(private val kind: Int, private val fragment: GenerateFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.onPromptChanged(s?.toString().orEmpty())
    }
}
