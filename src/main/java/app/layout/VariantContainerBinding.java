package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.card.MaterialCardView;

/**
 * getRoot casts container for variants 0 to 3 and returns first for any other value.
 */
public final class VariantContainerBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup container;
    public final View first;
    public final View second;

    public VariantContainerBinding(ViewGroup container, View first, View second, int variant) {
        this.variant = variant;
        this.container = container;
        this.first = first;
        this.second = second;
    }

    /**
     * Variant 4 stores the card in first and the first layout in container, so getRoot returns
     * first for it.
     */
    public VariantContainerBinding(MaterialCardView container, ConstraintLayout first, ConstraintLayout second) {
        this.variant = 4;
        this.container = first;
        this.first = container;
        this.second = second;
    }

    /** A video of History: a checkable card holding a progress indicator and the thumbnail. */
    public static VariantContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_history_video, parent, false);
        if (attachToParent) parent.addView(root);
        // Variant 3 roots at container, which is the inflated card here; the progress view goes
        // into first and the thumbnail into second.
        return new VariantContainerBinding((MaterialCardView) root, root.findViewById(R.id.progress), root.findViewById(R.id.thumbnail), 3);
    }

    @Override
    public final View getRoot() {
        // A variant that does not match the stored view type throws ClassCastException.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.container;
            case 1:
                return (MaterialCardView) this.container;
            case 2:
                return (ConstraintLayout) this.container;
            case 3:
                return (MaterialCardView) this.container;
            default:
                return (MaterialCardView) this.first;
        }
    }
}
