package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * One class for two layouts. The constructor used fixes variant at 0 or 1, and most slots are
 * typed View because each layout puts a different widget in them.
 */
public final class VariantLayoutBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final MaterialCardView card;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    /**
     * Holds a BottomNavigationView in variant 0 and a MaterialCardView in variant 1, so check the
     * variant before casting it.
     */
    public final FrameLayout frame;
    public final View icon;
    public final View badge;
    public final View progress;
    public final View secondaryProgress;
    public final View divider;

    /**
     * Variant 0: both progress slots hold CircularProgressIndicators and icon and badge hold
     * ImageViews.
     */
    public VariantLayoutBinding(ConstraintLayout root, BottomNavigationView frame, ImageView icon, CircularProgressIndicator progress, MaterialCardView card, CircularProgressIndicator secondaryProgress, View divider, MaterialTextView title, MaterialTextView subtitle, ImageView badge) {
        this.variant = 0;
        this.root = root;
        this.frame = frame;
        this.icon = icon;
        this.progress = progress;
        this.card = card;
        this.secondaryProgress = secondaryProgress;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
    }

    /**
     * Variant 1: card, title and subtitle keep their variant 0 types, while the remaining slots
     * hold cards and text views.
     */
    public VariantLayoutBinding(ConstraintLayout root, MaterialCardView card, MaterialTextView title, MaterialTextView subtitle, MaterialCardView frame, MaterialTextView icon, MaterialTextView badge, MaterialCardView progress, MaterialTextView secondaryProgress, MaterialTextView divider) {
        this.variant = 1;
        this.root = root;
        this.card = card;
        this.title = title;
        this.subtitle = subtitle;
        this.frame = frame;
        this.icon = icon;
        this.badge = badge;
        this.progress = progress;
        this.secondaryProgress = secondaryProgress;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        // Both branches return root, so the variant never changes what getRoot gives.
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
