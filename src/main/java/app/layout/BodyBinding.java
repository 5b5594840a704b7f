package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

/** The general card of Settings: its rows, the credits button and the signed-in email. */
public final class BodyBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ConstraintLayout languageRow;
    public final ConstraintLayout promoRow;
    public final ConstraintLayout rateRow;
    public final ConstraintLayout shareRow;
    public final ConstraintLayout websiteRow;
    public final MaterialButton creditsInfoButton;
    public final MaterialDivider firstDivider;
    public final MaterialDivider secondDivider;
    public final MaterialDivider thirdDivider;
    public final MaterialButton rateButton;
    public final MaterialTextView userEmailText;

    public BodyBinding(MaterialCardView root, ConstraintLayout languageRow, ConstraintLayout promoRow, ConstraintLayout rateRow, ConstraintLayout shareRow, ConstraintLayout websiteRow, MaterialButton creditsInfoButton, MaterialDivider firstDivider, MaterialDivider secondDivider, MaterialDivider thirdDivider, MaterialButton rateButton, MaterialTextView userEmailText) {
        this.root = root;
        this.languageRow = languageRow;
        this.promoRow = promoRow;
        this.rateRow = rateRow;
        this.shareRow = shareRow;
        this.websiteRow = websiteRow;
        this.creditsInfoButton = creditsInfoButton;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.rateButton = rateButton;
        this.userEmailText = userEmailText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
