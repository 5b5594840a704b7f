package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

// The cancel offer paywall (fragment_paywall_cancel): the offer, its old (restoreText) and discounted price, the
// offer's button (cancelButton), the store's subscriptions (keepButton), terms and privacy (refundText)
public final class FragmentPaywallCancelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton keepButton;
    public final MaterialButton closeButton;
    public final MaterialTextView headlineText;
    public final MaterialTextView descriptionText;
    public final MaterialTextView titleText;
    public final MaterialTextView refundText;
    public final MaterialTextView restoreText;
    public final MaterialTextView termsText;
    public final MaterialButton cancelButton;
    public final MaterialTextView priceText;

    public FragmentPaywallCancelBinding(ConstraintLayout root, MaterialButton buttonCancel, MaterialButton buttonManage,
                                        MaterialTextView cancelBanner, MaterialTextView cancelDescription,
                                        MaterialTextView cancelTitle, MaterialTextView lottieDescr, MaterialTextView lottieMin,
                                        MaterialTextView lottieTitle, MaterialButton renderButton, MaterialTextView txtPrice) {
        this.root = root;
        this.keepButton = buttonCancel;
        this.closeButton = buttonManage;
        this.headlineText = cancelBanner;
        this.descriptionText = cancelDescription;
        this.titleText = cancelTitle;
        this.refundText = lottieDescr;
        this.restoreText = lottieMin;
        this.termsText = lottieTitle;
        this.cancelButton = renderButton;
        this.priceText = txtPrice;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
