package app.paywall.cancel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.layout.FragmentPaywallCancelBinding
import app.views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.callevel.videogen.R

/**
 * Builds the binding for fragment_paywall_cancel. It keeps no state, so the single INFLATER can be
 * reused.
 */
class PaywallCancelBindingInflater :
    Function3<
            LayoutInflater,
            ViewGroup?,
            Boolean,
            FragmentPaywallCancelBinding
            > {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        createChild: Boolean
    ): FragmentPaywallCancelBinding {
        // Inflated unattached so container still supplies the layout params; the view is added
        // below only on request.
        val root =
            inflater.inflate(
                R.layout.fragment_paywall_cancel,
                container,
                false
            )

        // createChild true needs a non-null container, or the !! throws NullPointerException.
        if (createChild)
            container!!.addView(root)

        // Views are checked in this order, and the first missing one throws NullPointerException
        // naming its ID, so the layout and this list must change together.
        val buttonCancel =
            ViewLookup.findChildView<MaterialButton>(root, R.id.button_cancel)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.button_cancel)
                )
        val buttonManage =
            ViewLookup.findChildView<MaterialButton>(root, R.id.button_manage)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.button_manage)
                )
        val cancelBanner =
            ViewLookup.findChildView<MaterialTextView>(root, R.id.cancel_banner)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.cancel_banner)
                )
        val cancelDescription =
            ViewLookup.findChildView<MaterialTextView>(root, R.id.cancel_description)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.cancel_description)
                )
        val cancelTitle =
            ViewLookup.findChildView<MaterialTextView>(root, R.id.cancel_title)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.cancel_title)
                )
        // required in the layout, but not kept in the binding
        ViewLookup.findChildView<Guideline>(root, R.id.guideline_left)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        root.resources.getResourceName(R.id.guideline_left)
            )
        // lottie_bg must exist too, though the binding does not hold it.
        ViewLookup.findChildView<LottieAnimationView>(root, R.id.lottie_bg)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        root.resources.getResourceName(R.id.lottie_bg)
            )
        val lottieDescr =
            ViewLookup.findChildView<MaterialTextView>(root, R.id.lottie_descr)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.lottie_descr)
                )
        val lottieMin =
            ViewLookup.findChildView<MaterialTextView>(root, R.id.lottie_min)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.lottie_min)
                )
        val lottieTitle =
            ViewLookup.findChildView<MaterialTextView>(root, R.id.lottie_title)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.lottie_title)
                )
        // guideline_right is only checked for presence, like guideline_left.
        ViewLookup.findChildView<Guideline>(root, R.id.guideline_right)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        root.resources.getResourceName(R.id.guideline_right)
            )
        val renderButton =
            ViewLookup.findChildView<MaterialButton>(root, R.id.render_button)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.render_button)
                )
        val txtPrice =
            ViewLookup.findChildView<MaterialTextView>(root, R.id.txt_price)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.txt_price)
                )

        // The layout root must be a ConstraintLayout or this cast throws; the argument order must
        // match the binding's constructor.
        return FragmentPaywallCancelBinding(
            root as ConstraintLayout,
            buttonCancel,
            buttonManage,
            cancelBanner,
            cancelDescription,
            cancelTitle,
            lottieDescr,
            lottieMin,
            lottieTitle,
            renderButton,
            txtPrice
        )
    }

    companion object {

        @JvmField
        val INFLATER =
            PaywallCancelBindingInflater()
    }
}
