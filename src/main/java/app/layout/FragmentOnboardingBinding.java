package app.layout;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton continueButton;
    public final ViewPager2 pager;

    public FragmentOnboardingBinding(ConstraintLayout root, MaterialButton continueButton, ViewPager2 pager) {
        this.root = root;
        this.continueButton = continueButton;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
