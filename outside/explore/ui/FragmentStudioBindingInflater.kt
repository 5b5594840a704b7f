package explore.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.callevel.videogen.databinding.FragmentStudioBinding
import d8.D_2
import kotlin.jvm.internal.FunctionReferenceImpl
import p8.p_2

/**
 * Function reference of arity 3 to FragmentStudioBinding's inflate, callable through p_2; the
 * signature string must match that inflate exactly.
 */
internal class FragmentStudioBindingInflater(
  arity: Int,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), p_2 {
  override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
    val inflater = p0 as LayoutInflater
    val parent = p1 as ViewGroup?
    val attachToParent = p2 as Boolean
    // The view is always inflated unattached so that every required-view check runs first;
    // attaching is done by hand below.
    val view = inflater.inflate(2131558492, parent, false)
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws.
      parent!!.addView(view)
    }
    // id is set just before each lookup, so on failure it still holds the ID of the first view
    // that was missing.
    var id = 2131361928
    if ((D_2.m(view, 2131361928) as AppBarLayout?) != null) {
      id = 2131361984
      val firstButton = D_2.m(view, 2131361984) as MaterialButton?
      if (firstButton != null) {
        id = 2131361986
        val secondButton = D_2.m(view, 2131361986) as MaterialButton?
        if (secondButton != null) {
          id = 2131362245
          val textView = D_2.m(view, 2131362245) as MaterialTextView?
          if (textView != null) {
            id = 2131362539
            val progressIndicator = D_2.m(view, 2131362539) as CircularProgressIndicator?
            if (progressIndicator != null) {
              id = 2131362649
              val recyclerView = D_2.m(view, 2131362649) as RecyclerView?
              if (recyclerView != null) {
                id = 2131362763
                // The barrier only has to be present; it is not passed to the binding.
                if ((D_2.m(view, 2131362763) as Barrier?) != null) {
                  return FragmentStudioBinding(
                    view as ConstraintLayout, firstButton, secondButton, textView, progressIndicator, recyclerView)
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the lookups above returned null.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  companion object {
    @JvmField
    val INFLATER = FragmentStudioBindingInflater(
      3,
      FragmentStudioBinding::class.java,
      "inflate",
      "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/callevel/videogen/databinding/FragmentStudioBinding;",
      0,
    )
  }
}
