package app.assisted.img2vid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.layout.FragmentImg2vidGenerateBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Inflates the fragment layout and binds its views. It matches the (inflater, parent, attach)
 * factory shape, so it can be passed wherever a binding factory is expected.
 */
object FragmentImg2vidGenerateBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentImg2vidGenerateBinding {

  override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentImg2vidGenerateBinding {
    // Always inflates with attach set to false, so the returned view is the layout root itself.
    // Attaching, if requested, is done by hand below.
    val view = inflater.inflate(0x7f0d004e, container, false)
    if (attachToParent) {
      // A null container with attachToParent true throws NullPointerException.
      container!!.addView(view)
    }

    // Fails with the resource name of the first required view that is missing
    fun <T: View> requireViewById(@IdRes id: Int): T {
      return view.findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    // Views that are looked up but not kept must still exist. The lookup order decides which
    // missing ID is reported first.
    requireViewById<MaterialTextView>(0x7f0a0077)
    val appbarLayout = requireViewById<AppBarLayout>(0x7f0a0088)
    val backButton = requireViewById<MaterialButton>(0x7f0a00c0)
    val btnExamples = requireViewById<MaterialButton>(0x7f0a00da)
    val btnInfo = requireViewById<MaterialButton>(0x7f0a0100)
    val btnPrompt = requireViewById<MaterialButton>(0x7f0a011c)
    val editPrompt = requireViewById<TextInputEditText>(0x7f0a014c)
    requireViewById<ImageView>(0x7f0a01f4)
    val frameImagePlaceholder = requireViewById<MaterialCardView>(0x7f0a01f5)
    val groupPlaceholder = requireViewById<Group>(0x7f0a01f6)
    val btnGen = requireViewById<MaterialButton>(0x7f0a01fd)
    val imgPreview = requireViewById<ShapeableImageView>(0x7f0a01ff)
    requireViewById<TextInputLayout>(0x7f0a0201)
    val btnRemoveImage = requireViewById<MaterialButton>(0x7f0a0202)
    val imgRootDraft = requireViewById<Group>(0x7f0a028a)
    requireViewById<MaterialTextView>(0x7f0a02ab)
    requireViewById<MaterialCardView>(0x7f0a02f5)
    requireViewById<MaterialTextView>(0x7f0a0309)
    val toolCenterTitle = requireViewById<MaterialToolbar>(0x7f0a03c9)

    // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
    return FragmentImg2vidGenerateBinding(view as ConstraintLayout, appbarLayout, backButton, btnExamples, btnInfo, btnPrompt, (editPrompt), frameImagePlaceholder, groupPlaceholder, btnGen, (imgPreview), btnRemoveImage, imgRootDraft, toolCenterTitle)
  }
}
