package app.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import sheet.SideSheetEdge;
import util.MathUtils;

/**
 * Sets the sheet's margin on every animation frame by interpolating with the animated fraction.
 */
public final class SideSheetAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int targetMargin;
    public final View view;

    public SideSheetAnimator(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams params, int targetMargin, View view) {
        this.behavior = behavior;
        this.params = params;
        this.targetMargin = targetMargin;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Read from behavior on each frame instead of being cached at construction.
        SideSheetEdge edge = behavior.a;
        float animatedFraction = animator.getAnimatedFraction();
        int margin = MathUtils.lerp(targetMargin, animatedFraction, 0);
        edge.setMargin(params, margin);
        // Changing margin fields alone does not move the view; requestLayout makes the parent lay
        // it out with the new margin.
        view.requestLayout();
    }
}
