package app.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

/**
 * The variant decides the root type: variants 0 to 2 treat container as a ConstraintLayout, and
 * any other value treats it as a CropImageView.
 */
public final class CropBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup container;
    public final View cropView;

    /**
     * The view comes first in the argument list but is stored in cropView; the view group becomes
     * the root.
     */
    public CropBinding(int variant, View view, ViewGroup viewGroup) {
        this.variant = variant;
        this.container = viewGroup;
        this.cropView = view;
    }

    @Override
    public final View getRoot() {
        // Each cast throws ClassCastException if container is not the type its variant expects.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.container;
            case 1:
                return (ConstraintLayout) this.container;
            case 2:
                return (ConstraintLayout) this.container;
            default:
                return (CropImageView) this.container;
        }
    }
}
