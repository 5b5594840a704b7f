package app.sidesheet;

import parcel.GenericCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Adds one int to the view's saved state; writeToParcel and the Parcel constructor must handle
 * fields in the same order.
 */
public final class SideSheetSavedState extends androidx.customview.view.AbsSavedState {
    /**
     * Parcelable needs a static field named CREATOR, and renaming it breaks restoring.
     */
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new GenericCreator(9);
    public final int lastState;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Read after super so the order matches what writeToParcel writes.
        this.lastState = parcel.readInt();
    }

    public SideSheetSavedState(AbsSavedState absSavedState, SideSheetBehavior sideSheetBehavior) {
        super(absSavedState);
        this.lastState = sideSheetBehavior.h;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.lastState);
    }
}
