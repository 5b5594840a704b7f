package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

// The cancel offer paywall (fragment_paywall_cancel): the offer, its old and discounted price, and its buttons
public final class FragmentPaywallCancelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton cancelInStoreButton;
    public final MaterialButton closeButton;
    public final MaterialTextView headlineText;
    public final MaterialTextView descriptionText;
    public final MaterialTextView titleText;
    public final MaterialTextView privacyText;
    public final MaterialTextView priceLabelText;
    public final MaterialTextView termsText;
    public final MaterialButton purchaseButton;
    public final MaterialTextView priceText;

    public FragmentPaywallCancelBinding(ConstraintLayout root, MaterialButton buttonCancel, MaterialButton buttonManage,
                                        MaterialTextView cancelBanner, MaterialTextView cancelDescription,
                                        MaterialTextView cancelTitle, MaterialTextView lottieDescr, MaterialTextView lottieMin,
                                        MaterialTextView lottieTitle, MaterialButton renderButton, MaterialTextView txtPrice) {
        this.root = root;
        this.cancelInStoreButton = buttonCancel;
        this.closeButton = buttonManage;
        this.headlineText = cancelBanner;
        this.descriptionText = cancelDescription;
        this.titleText = cancelTitle;
        this.privacyText = lottieDescr;
        this.priceLabelText = lottieMin;
        this.termsText = lottieTitle;
        this.purchaseButton = renderButton;
        this.priceText = txtPrice;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
