package app.paywall2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.layout.PaywallBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * Has the same (inflater, parent, attach) shape as an inflate function, so it can be passed as a
 * function value.
 */
object PaywallBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PaywallBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): PaywallBinding {
        // Inflated unattached so the view is added only when attachToParent is true; parent must
        // then be non-null, or the !! throws.
        val root = inflater.inflate(2131558483, parent, false)
        if (attachToParent) parent!!.addView(root)

        // Views that are only checked for presence are not kept in the binding
        ViewBindings.findChildViewById<MaterialTextView>(root, 2131361936)
            ?: missingId(root, 2131361936)
        val offersRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131361966)
            ?: missingId(root, 2131361966)
        val primaryButton      = ViewBindings.findChildViewById<MaterialButton>(root, 2131362016)
            ?: missingId(root, 2131362016)
        ViewBindings.findChildViewById<Guideline>(root, 2131362138)
            ?: missingId(root, 2131362138)
        val packagesRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131362490)
            ?: missingId(root, 2131362490)
        ViewBindings.findChildViewById<Guideline>(root, 2131362516)
            ?: missingId(root, 2131362516)
        val videoPlayerView    = ViewBindings.findChildViewById<PlayerView>(root, 2131362519)
            ?: missingId(root, 2131362519)
        val subtitleText       = ViewBindings.findChildViewById<MaterialTextView>(root, 2131362527)
            ?: missingId(root, 2131362527)
        ViewBindings.findChildViewById<MaterialTextView>(root, 2131362533)
            ?: missingId(root, 2131362533)
        val secondaryButton    = ViewBindings.findChildViewById<MaterialButton>(root, 2131362571)
            ?: missingId(root, 2131362571)
        ViewBindings.findChildViewById<Guideline>(root, 2131362685)
            ?: missingId(root, 2131362685)
        val restorePurchasesButton = ViewBindings.findChildViewById<MaterialButton>(root, 2131362694)
            ?: missingId(root, 2131362694)
        val titleText          = ViewBindings.findChildViewById<MaterialTextView>(root, 2131362725)
            ?: missingId(root, 2131362725)
        val termsAndPrivacyText = ViewBindings.findChildViewById<MaterialTextView>(root, 2131362754)
            ?: missingId(root, 2131362754)
        ViewBindings.findChildViewById<MaterialButton>(root, 2131362776)
            ?: missingId(root, 2131362776)
        ViewBindings.findChildViewById<Guideline>(root, 2131362792)
            ?: missingId(root, 2131362792)

        // The cast requires the layout root to be a ConstraintLayout. Argument order must match
        // the PaywallBinding constructor.
        return PaywallBinding(
            root as ConstraintLayout,
            offersRecyclerView,
            primaryButton,
            packagesRecyclerView,
            videoPlayerView,
            subtitleText,
            secondaryButton,
            restorePurchasesButton,
            titleText,
            termsAndPrivacyText,
        )
    }

    /**
     * Every lookup above, including the presence-only ones, ends here when absent, so a layout
     * missing any ID fails with that view's resource name.
     */
    private fun missingId(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
