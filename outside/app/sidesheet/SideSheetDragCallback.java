package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import sheet.SideSheetEdge;

// Edge 0 works on the left margin of the sheet, any other value on the right margin.
public final class SideSheetDragCallback extends SideSheetEdge {
    /**
     * 0 selects the left branch in every method below; any other value selects the right branch.
     */
    public final int edge;
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior sideSheetBehavior, int edge) {
        super();
        this.edge = edge;
        this.behavior = sideSheetBehavior;
    }

    @Override
    public final boolean shouldHide(View view, float velocity) {
        switch (this.edge) {
            case 0:
                float left = view.getLeft();
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // Projects the edge by velocity times behavior.k and compares only the magnitude,
                // so the sign of the sum does not matter.
                float abs = Math.abs((velocity * sideSheetBehavior.k) + left);
                // getClass() has no effect here beyond throwing NullPointerException when the
                // behavior is null.
                sideSheetBehavior.getClass();
                // False only when the projected value lies within 0.5 of zero. For example, left
                // -100, velocity -2 and k 10 give 120, so true.
                return abs > (0.5f);
            default:
                float right = view.getRight();
                SideSheetBehavior sheetBehavior = this.behavior;
                float absRight = Math.abs((velocity * sheetBehavior.k) + right);
                sheetBehavior.getClass();
                return absRight > (0.5f);
        }
    }

    /**
     * Writes only the margin of the selected edge; the opposite margin is left as is.
     */
    @Override
    public final void setMargin(
            ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
        switch (edge) {
            case 0:
                marginLayoutParams.leftMargin = margin;
                break;
            default:
                marginLayoutParams.rightMargin = margin;
                break;
        }
    }

    @Override
    public final void applyMargin(
            ViewGroup.MarginLayoutParams marginLayoutParams, int sheetLeft, int sheetRight) {
        // In both branches the margin changes only when sheetLeft is at most behavior.m; otherwise
        // it keeps its old value.
        switch (edge) {
            case 0:
                if (sheetLeft <= behavior.m) {
                    marginLayoutParams.leftMargin = sheetRight;
                }
                break;
            default:
                SideSheetBehavior sideSheetBehavior = behavior;
                if (sheetLeft <= sideSheetBehavior.m) {
                    // For example, m 1080 and sheetLeft 800 give a right margin of 280.
                    marginLayoutParams.rightMargin = sideSheetBehavior.m - sheetLeft;
                }
                break;
        }
    }

    /**
     * Uses the same field per edge as setMargin, so a value read here can be written back
     * unchanged.
     */
    @Override
    public final int getMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (edge) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final float calculateFraction(int position) {
        switch (edge) {
            case 0:
                // Float division: min -300, max 0 and position -150 give 0.5. Equal max and min
                // yield NaN or infinity, not an exception.
                float minPosition = getMinPosition();
                return (position - minPosition) / (getMaxPosition() - minPosition);
            default:
                // With m 1080, max 780 and position 930, the fraction is 150 / 300 = 0.5.
                float parentWidth = behavior.m;
                return (parentWidth - position) / (parentWidth - getMaxPosition());
        }
    }

    @Override
    public final int getEdgeMargin(
            ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (edge) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final int getMaxPosition() {
        switch (edge) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // Clamped at 0, so a negative sum never becomes the maximum.
                return Math.max(0, sideSheetBehavior.n + sideSheetBehavior.o);
            default:
                SideSheetBehavior sheetBehavior = this.behavior;
                // For example, m 1080, l 300 and o 0 give 780; results below 0 become 0.
                return Math.max(0, (sheetBehavior.m - sheetBehavior.l) - sheetBehavior.o);
        }
    }

    @Override
    public final int getMinPosition() {
        switch (edge) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // For example, l 300 and o 16 give -316; unlike the maximum, this is not clamped.
                return (-sideSheetBehavior.l) - sideSheetBehavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override
    public final int getReferenceSize() {
        switch (edge) {
            case 0:
                return behavior.o;
            default:
                return behavior.m;
        }
    }

    @Override
    public final int getHiddenPosition() {
        switch (edge) {
            case 0:
                return -behavior.l;
            default:
                // Reuses getMaxPosition, so it shares that method's clamp at 0.
                return getMaxPosition();
        }
    }

    @Override
    public final int getOffsetFromEdge(View view) {
        switch (edge) {
            case 0:
                return view.getRight() + behavior.o;
            default:
                return view.getLeft() - behavior.o;
        }
    }

    @Override
    public final int getParentEdge(CoordinatorLayout coordinatorLayout) {
        switch (edge) {
            case 0:
                return coordinatorLayout.getLeft();
            default:
                return coordinatorLayout.getRight();
        }
    }

    @Override
    public final int getDirection() {
        // Returns 1 for the left edge and 0 for any other; callers only ever see these two values.
        switch (edge) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final boolean isSlidingOut(float velocity) {
        // Zero velocity counts as sliding out on neither edge.
        switch (edge) {
            case 0:
                return velocity > 0.0f;
            default:
                return velocity < 0.0f;
        }
    }

    @Override
    public final boolean isMostlyHidden(View view) {
        switch (edge) {
            case 0:
                // Integer division truncates: max 0 and min -300 put the threshold at 150, and a
                // right edge of exactly 150 is not counted.
                return view.getRight() < (getMaxPosition() - getMinPosition()) / 2;
            default:
                // With m 1080 and max 780 the threshold is 930; a left edge exactly on it is not
                // counted.
                return view.getLeft() > (behavior.m + getMaxPosition()) / 2;
        }
    }

    @Override
    public final boolean isFlingHorizontal(float velocityX, float velocityY) {
        // Horizontal speed must strictly exceed vertical speed and also exceed 500 in magnitude,
        // so equal speeds return false. Both branches apply the same test.
        switch (this.edge) {
            case 0:
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    float abs = Math.abs(velocityX);
                    this.behavior.getClass();
                    if (abs > 500) {
                        return true;
                    }
                }
                return false;
            default:
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    float abs = Math.abs(velocityX);
                    this.behavior.getClass();
                    if (abs > 500) {
                        return true;
                    }
                }
                return false;
        }
    }
}
