package app.layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText

/** The Image-to-Video generator (fragment_img2vid_generate), in the order its inflater looks the views up. */
class FragmentImg2vidGenerateBinding(
    private val root: ConstraintLayout,
    val appBarLayout: AppBarLayout,
    val creditText: MaterialButton,
    val randomPromptButton: MaterialButton,
    val guideButton: MaterialButton,
    val clearPromptButton: MaterialButton,
    val promptInput: TextInputEditText,
    val addImageCard: MaterialCardView,
    val imagePlaceholder: Group,
    val generateButton: MaterialButton,
    val imagePreview: ShapeableImageView,
    val removeImageButton: MaterialButton,
    val imageGroup: Group,
    val toolbar: MaterialToolbar,
) : ViewBinding {
    override fun getRoot(): View = root
}
