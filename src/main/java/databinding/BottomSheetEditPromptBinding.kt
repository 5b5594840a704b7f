package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.callevel.videogen.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/** The edit-prompt sheet (bottomsheet_edit_prompt): one placeholder's text and its save button. */
class BottomSheetEditPromptBinding(private val root: LinearLayout) : ViewBinding {

    val editText: TextInputEditText = root.findViewById(R.id.editPromptText)
    val saveButton: MaterialButton = root.findViewById(R.id.editPromptSaveButton)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomSheetEditPromptBinding =
            BottomSheetEditPromptBinding(inflater.inflate(R.layout.bottomsheet_edit_prompt, parent, attachToParent) as LinearLayout)
    }
}
