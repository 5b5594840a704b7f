package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

// The subscriptions paywall (fragment_paywall_subscriptions): purchase, close, restore, terms and privacy
public final class PaywallBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView benefits;
    public final MaterialButton purchaseButton;
    public final RecyclerView packages;
    public final PlayerView playerView;
    public final MaterialTextView privacyText;
    public final MaterialButton closeButton;
    public final MaterialButton restorePurchasesButton;
    public final MaterialTextView titleText;
    public final MaterialTextView termsText;

    public PaywallBinding(ConstraintLayout root, RecyclerView offersRecyclerView, MaterialButton primaryButton,
                          RecyclerView packagesRecyclerView, PlayerView videoPlayerView, MaterialTextView subtitleText,
                          MaterialButton secondaryButton, MaterialButton restorePurchasesButton,
                          MaterialTextView titleText, MaterialTextView termsAndPrivacyText) {
        this.root = root;
        this.benefits = offersRecyclerView;
        this.purchaseButton = primaryButton;
        this.packages = packagesRecyclerView;
        this.playerView = videoPlayerView;
        this.privacyText = subtitleText;
        this.closeButton = secondaryButton;
        this.restorePurchasesButton = restorePurchasesButton;
        this.titleText = titleText;
        this.termsText = termsAndPrivacyText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
