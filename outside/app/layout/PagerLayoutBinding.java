package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

/**
 * Binds a ViewPager2 and a MaterialButton under one ConstraintLayout root, which getRoot returns
 * unchanged.
 */
public final class PagerLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final ViewPager2 pager;

    public PagerLayoutBinding(ConstraintLayout root, MaterialButton button, ViewPager2 pager) {
        this.root = root;
        this.button = button;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
