package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds a LinearProgressIndicator under a ConstraintLayout root; getRoot returns the root, not the
 * indicator.
 */
public final class ProgressLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearProgressIndicator progressIndicator;

    public ProgressLayoutBinding(ConstraintLayout root, LinearProgressIndicator progressIndicator) {
        this.root = root;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
