package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

// The flash sale paywall (fragment_paywall_flash_sale)
public final class FragmentRalvoTroBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView limitedOfferBadge;
    public final MaterialTextView minutesText;
    public final MaterialTextView secondsText;
    public final MaterialTextView headlineText;
    public final MaterialTextView titleText;
    public final MaterialTextView descriptionText;
    public final MaterialTextView priceText;
    public final MaterialTextView priceNoteText;
    public final RecyclerView list;
    public final MaterialButton purchaseButton;
    public final MaterialButton closeButton;
    public final MaterialButton restoreButton;
    public final MaterialTextView termsText;
    public final MaterialTextView privacyText;

    private FragmentRalvoTroBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.limitedOfferBadge = root.findViewById(R.id.limitedOfferBadge);
        this.minutesText = root.findViewById(R.id.minutesText);
        this.secondsText = root.findViewById(R.id.secondsText);
        this.headlineText = root.findViewById(R.id.headlineText);
        this.titleText = root.findViewById(R.id.titleText);
        this.descriptionText = root.findViewById(R.id.descriptionText);
        this.priceText = root.findViewById(R.id.priceText);
        this.priceNoteText = root.findViewById(R.id.priceNoteText);
        this.list = root.findViewById(R.id.benefitsList);
        this.purchaseButton = root.findViewById(R.id.purchaseButton);
        this.closeButton = root.findViewById(R.id.rateRowChevron);
        this.restoreButton = root.findViewById(R.id.restoreButton);
        this.termsText = root.findViewById(R.id.termsText);
        this.privacyText = root.findViewById(R.id.privacyText);
    }

    public static FragmentRalvoTroBinding bind(View root) {
        return new FragmentRalvoTroBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
