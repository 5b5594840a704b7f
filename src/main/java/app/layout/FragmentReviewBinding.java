package app.layout;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class FragmentReviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton continueButton;

    public FragmentReviewBinding(ConstraintLayout root, MaterialButton continueButton) {
        this.root = root;
        this.continueButton = continueButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
